package com.ixvavio.app.biz.home.all.loan.faceid.scannerresult;

import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * ScannerIDCardResultFragment (the view) and its presenter ScannerIDCardResultPresenter.
 */
public interface ScannerIDCardResultContract {

    interface View {
        void onVerifyCodeResult(boolean valid);

        void setPresenter(ScannerIDCardResultContract.Presenter presenter);

        String getStringById(int strId);

        void showLoading(String msg);

        void dismiss();

        void onUserInfoLoaded(UserVo userInfo);

        void onNextClicked();

        void submitWithoutSms();

        void onSmsSent(boolean success);

        void showToast(String msg);
    }

    interface Presenter {
        void sendSmsCode(String loginName);

        void submitForScan(String name, String idnum);

        void submitWithSms(String name, String idnum);

        void verifySmsCode(String loginName, String smsCode);

        void detachView();

        void submitWithoutSms(String name, String idnum);
    }
}
