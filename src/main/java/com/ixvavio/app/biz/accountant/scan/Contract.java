package com.ixvavio.app.biz.accountant.scan;

import com.ixvavio.appserv.common.service.facade.model.vo.MerchantInfoVo;

/**
 * 收银台 amount form (ScanFragment) and its presenter (ScanPresenter): the merchant the user
 * collects for.
 */
public interface Contract {

    interface View {
        void setPresenter(Presenter presenter);

        void showMerchantInfo(MerchantInfoVo merchantInfoVo);

        void showMessage(String Errormsg);
    }

    interface Presenter {
        /** The user's default merchant (name, shop code). */
        void queryDefaultMerchant();
    }
}
