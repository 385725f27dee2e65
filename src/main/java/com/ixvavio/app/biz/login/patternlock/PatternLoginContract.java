package com.ixvavio.app.biz.login.patternlock;

/**
 * 划屏登录 (PatternLoginFragment) and its presenter.
 */
public interface PatternLoginContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The drawn pattern is not the user's. */
        void showPatternError();

        void showUserInfo(String phoneNumber, String headUrl);

        void openWebPage(String web);

        /** Logged in: true when the user must draw a new pattern first. */
        void navigateAfterCheck(boolean needReset);

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the phone number (and avatar) of the user stored on this device. */
        void loadUserInfo();

        /** Logs in with the hash of the drawn pattern. */
        void login(String phone, String patternHash);

        /** Loads the address of the user agreement. */
        void loadProtocolUrl();
    }
}
