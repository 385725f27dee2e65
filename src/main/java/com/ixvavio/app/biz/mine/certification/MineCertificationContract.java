package com.ixvavio.app.biz.mine.certification;

import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;

/**
 * 实名认证 (MineCertificationFragment) and its presenter.
 */
public interface MineCertificationContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void closePage();

        void showToast(String toast);

        void setSubmitEnabled(boolean isEnabled);

        /** The name and ID number the user is certified with. */
        void showRealName(RealNameVo vo);
    }

    interface Presenter {
        void loadRealName();

        void submitRealName(String name, String idNumber);
    }
}
