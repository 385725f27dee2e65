package com.ixvavio.app.biz.login;

/**
 * 登录 (LoginFragment) and its presenter: login by SMS code or by password.
 */
public interface LoginContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** Opens the agreement or privacy page at this address. */
        void openWebPage(String url);

        /** true: the number is not registered yet and will be by this login. */
        void showRegisterInfo(boolean isRegister);

        /** After the login: true when the user should set a gesture pattern first. */
        void navigateAfterLogin(boolean success);

        void setSmsCodeEnabled(boolean enable);

        void showMessage(String error);

        void startCountDown();

        void focusCode();

        void showInvalidCode();

        void showInvalidPhone();
    }

    interface Presenter {
        /** The phone number of the user stored on this device, "" when none. */
        String getSavedPhone();

        /**
         * @param smsMode       true: codeOrPwd is the SMS code, false: the password
         * @param refereesPhone the referee's phone of a new user, "" for none
         */
        void login(String phone, String codeOrPwd, boolean smsMode, String refereesPhone);

        /** Loads the page address kept under this system parameter key. */
        void requestProtocolUrl(String key);

        void sendSmsCode(String phone);

        void unsubscribe();
    }
}
