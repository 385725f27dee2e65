package com.ixvavio.app.biz.circlepublish.facepic;

/**
 * 选择表情图: the face pictures the server offers.
 */
public interface GroupPresenter {

    interface ViewCallback {
        void setPresenter(Presenter presenter);

        /** The pictures' addresses joined by ';'. */
        void showPics(String files);

        void showError(String error);
    }

    interface Presenter {
        void refresh();
    }
}
