package com.ixvavio.app.biz.settings;

import com.ixvavio.appserv.common.service.facade.model.vo.PersonalSetVo;

/**
 * 设置 (SettingsFragment) and its presenter, under the name the screen gives the contract.
 */
public interface Analytics {

    interface View {
        void setPresenter(Presenter presenter);

        /** Shows whether the login and transaction passwords are set. */
        void showPersonalSet(PersonalSetVo personalSetVo);

        /** Opens the transaction password page for this user. */
        void openTranPasswordPage(long partyId, String mobilePhone);

        void showLogoutDialog();

        /** Logged out: back to the login. */
        void goToLogin();

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the password settings of the user. */
        void start();

        void modifyTranPassword();

        void logout();
    }
}
