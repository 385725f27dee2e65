/*
 * DynamicFragment subclass that adds only a static factory and inherits all behaviour unchanged.
 */
package com.ixvavio.app.biz.circle.dynamic.manager;

import com.ixvavio.app.biz.circle.dynamic.DynamicFragment;

/**
 * 描述：业务经理的动态
 *
 */
public class DynamicFragment_M  extends DynamicFragment {
    public static DynamicFragment_M newInstance() {
        DynamicFragment_M oneFragment = new DynamicFragment_M();
        return oneFragment;
    }

}
