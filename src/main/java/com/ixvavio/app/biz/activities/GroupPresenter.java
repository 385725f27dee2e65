package com.ixvavio.app.biz.activities;

/**
 * Contract of the home pop-up activities: the dialog is the view, the presenter reports to the
 * server what the user did with a pop-up.
 */
public interface GroupPresenter {

    interface GroupView {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        /**
         * The user opened the pop-up activity with this id (shown as showType): the server
         * records it for the current user.
         */
        void handleActivity(Integer showType, Integer id);
    }
}
