package com.ixvavio.app.biz.home.all.loan.prattloan;

import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * PrattLoanFragment (the view) and its presenter PrattLoanPresenter.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void openWebView(String url, long partyId, String mobildPhone);

        void showMessage(String message);

        void dismiss();

        void showRestricted(boolean isRes);

        void setUserApply(UserApplyDTO userApply);

        void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter);

        void showToast(String message);

        void showCalculationResult(CalculationResultDTO result);

        void showProductInfo(ProductResDTO productInfo);

        void showDialogByType(boolean isShow, final int type);
    }

    interface PublishAffairsPresenter {
        void applyLoan();

        void detach();

        void refreshData();

        void gotoSetPassword();
    }
}
