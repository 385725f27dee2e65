package com.ixvavio.app.biz.mine.about.service;

/**
 * 客服中心 (CustomerServiceFragment) and its presenter.
 */
public interface CustomerServiceContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** Offers to dial the hotline number. */
        void showHotline(String hotline);

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the hotline number. */
        void onHotlineClick();
    }
}
