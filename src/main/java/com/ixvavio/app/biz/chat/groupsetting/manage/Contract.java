package com.ixvavio.app.biz.chat.groupsetting.manage;

/**
 * 群管理: the manager dissolves the group or goes on to hand it over.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showMsg(String msg);

        /** The group is gone: drop its conversation and leave. */
        void exitGroup();

        void onRefresh();

        void onDismissed();

        void onReset();
    }

    interface Presenter {
        void dismissGroup(Long groupId);
    }
}
