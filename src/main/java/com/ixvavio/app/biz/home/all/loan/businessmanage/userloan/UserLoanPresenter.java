package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan;

/**
 * The customer loans page's presenter (UserLoanFragment): the page only holds its two order tabs,
 * which have their own presenters, so this one only introduces itself to it.
 */
public class UserLoanPresenter implements UserLoanContract.Presenter {

    private final UserLoanContract.View2 view;

    public UserLoanPresenter(UserLoanContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }
}
