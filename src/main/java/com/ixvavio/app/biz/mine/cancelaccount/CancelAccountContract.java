package com.ixvavio.app.biz.mine.cancelaccount;

/**
 * 注销账号 (CancelAccountFragment) and its presenter.
 */
public interface CancelAccountContract {

    interface View {
        void setPresenter(Presenter presenter);

        void startCountdown();

        void focusInput();

        void showInvalidCodeTip();

        void setSendButtonEnabled(boolean isEnabled);

        void showToast(String msg);

        /** Opens the result page. */
        void showResult(Boolean isSuccess, String msg);
    }

    interface Presenter {
        void sendVerifyCode(String mobile);

        void cancelAccount(String mobile, String code);
    }
}
