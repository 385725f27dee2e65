package com.ixvavio.app.biz.mine.cancelaccount.result;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The result page shows the result it was opened with; its presenter holds the page's
 * subscriptions until the page goes away.
 */
public class CancelAccountResultPresenter implements CancelAccountResultContract.Presenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public CancelAccountResultPresenter(CancelAccountResultContract.View2 view) {
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
