package com.ixvavio.app.biz.mine.cancelaccount.result;

/**
 * 注销结果 (CancelAccountResultFragment) and its presenter.
 */
public interface CancelAccountResultContract {

    interface View2 {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        /** The page goes away: stops its work. */
        void onDestroy();
    }
}
