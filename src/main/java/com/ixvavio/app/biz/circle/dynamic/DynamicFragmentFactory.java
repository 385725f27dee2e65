package com.ixvavio.app.biz.circle.dynamic;

import com.ixvavio.app.biz.circle.dynamic.manager.DynamicFragment_M;
import com.ixvavio.app.biz.circle.dynamic.user.DynamicFragment_U;
import com.ixvavio.app.biz.circle.dynamic.visitor.DynamicFragment_V;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * The post screen's fragment for the user type: visitor, station manager or ordinary user.
 */
public final class DynamicFragmentFactory {

    private DynamicFragmentFactory() {
    }

    public static DynamicFragment create(String userType) {
        if (userType == null || Constant.UserType.visitor.name().equals(userType)) {
            return DynamicFragment_V.newInstance();
        }
        if (Constant.UserType.nodeManager.name().equals(userType)) {
            return DynamicFragment_M.newInstance();
        }
        return new DynamicFragment_U();
    }
}
