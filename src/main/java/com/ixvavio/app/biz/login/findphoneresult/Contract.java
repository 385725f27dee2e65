package com.ixvavio.app.biz.login.findphoneresult;

/**
 * 找回账号结果 (FindPhoneResultFragment) and its presenter.
 */
public interface Contract {

    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        /** Stops the work the page started. */
        void unsubscribe();
    }
}
