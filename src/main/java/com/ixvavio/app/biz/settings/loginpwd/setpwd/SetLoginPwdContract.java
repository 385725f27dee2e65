package com.ixvavio.app.biz.settings.loginpwd.setpwd;

/**
 * 设置登录密码 (SetLoginPwdFragment) and its presenter.
 */
public interface SetLoginPwdContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showToast(String msg);

        /** The password is saved: back to the settings. */
        void goToSettings();
    }

    interface Presenter {
        void savePassword(String password);
    }
}
