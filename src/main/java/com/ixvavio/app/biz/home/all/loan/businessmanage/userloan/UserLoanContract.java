package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan;

/**
 * UserLoanFragment (the view) and its presenter UserLoanPresenter.
 */
public interface UserLoanContract {

    interface View2 {
        void setPresenter(UserLoanContract.Presenter presenter);
    }

    interface Presenter {
    }
}
