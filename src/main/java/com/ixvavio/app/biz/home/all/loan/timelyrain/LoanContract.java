package com.ixvavio.app.biz.home.all.loan.timelyrain;

import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * TimelyRainFragment (the view) and its presenter LoanPresenter.
 */
public interface LoanContract {

    interface View2 {
        void setPresenter(LoanContract.Presenter presenter);

        void showApplyInfo(UserApplyDTO applyInfo);

        void openLink(String url);

        void showToast(String message);
    }

    interface Presenter {
        void onReturnedApplyClick();

        void onCompletedApplyClick();

        void detach();

        void refreshApply();
    }
}
