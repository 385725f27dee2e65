package com.ixvavio.app.biz.home.all.loan.wishesloan;

import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * WishesLoanFragment (the view) and its presenter GroupPresenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Contract.Presenter presenter);

        void showApplyInfo(UserApplyDTO applyInfo);

        void showToast(String message);
    }

    interface Presenter {
        void detach();

        void refreshApply();
    }
}
