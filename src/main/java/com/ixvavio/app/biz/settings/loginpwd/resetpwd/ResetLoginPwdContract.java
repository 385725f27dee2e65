package com.ixvavio.app.biz.settings.loginpwd.resetpwd;

/**
 * 短信验证 (ResetLoginPwdFragment) and its presenter: proves the phone by an SMS code before the
 * login password or the gesture pattern is set anew.
 */
public interface ResetLoginPwdContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showToast(String msg);

        void setSmsCodeEnabled(boolean enabled);

        void showCodeLengthError();

        void requestCodeFocus();

        void startCountdown();

        /** The code was sent; isRegister tells whether the number has an account. */
        void showCodeTip(boolean isRegister);

        /** The code is right: on to the next step. */
        void navigateNext();

        void showPhoneError();
    }

    interface Presenter {
        void requestSmsCode(String phone);

        /** Checks the SMS code of the phone. */
        void resetPassword(String phone, String code);
    }
}
