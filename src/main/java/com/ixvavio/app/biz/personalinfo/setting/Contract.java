package com.ixvavio.app.biz.personalinfo.setting;

/**
 * 个人设置 (PersonalSettingFragment) and its presenter: the user on the black list or not.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** Whether the user is on the black list. */
        void setBlackSwitch(boolean status);

        void showMessage(String message);
    }

    interface Presenter {
        void queryBlackStatus(String partyId);

        void blockUser(String partyId);

        void unblockUser(String partyId);
    }
}
