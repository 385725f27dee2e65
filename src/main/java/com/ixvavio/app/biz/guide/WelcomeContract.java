package com.ixvavio.app.biz.guide;

/**
 * 引导页 (WelcomeFragment) and its presenter.
 */
public interface WelcomeContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The guide pages, each a layout resource id; the last one has the enter button. */
        void updateImages(Integer[] integers);

        /** Leaves the guide for the main page, as a visitor. */
        void enterMain();
    }

    interface Presenter {
        /** Hands the guide pages to the view. */
        void start();
    }
}
