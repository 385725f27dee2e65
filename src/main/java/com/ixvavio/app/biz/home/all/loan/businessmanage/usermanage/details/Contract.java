package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.details;

/**
 * ManageDetailsFragment (the view) and its presenter GroupPresenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Contract.Presenter presenter);
    }

    interface Presenter {
    }
}
