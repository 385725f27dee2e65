package com.ixvavio.app.biz.login.findphoneresult;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The result page's presenter (the name FindPhoneResultActivity gives it). The page shows the
 * result it was opened with; the presenter only holds the page's subscriptions.
 */
public class GroupPresenter implements Contract.Presenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public GroupPresenter(Contract.View view) {
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
