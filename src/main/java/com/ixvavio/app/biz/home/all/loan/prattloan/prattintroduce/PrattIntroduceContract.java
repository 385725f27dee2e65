package com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce;

import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * PrattIntroduceFragment (the view) and its presenter PrattIntroducePresenter.
 */
public interface PrattIntroduceContract {

    interface ContractView {
        void setPresenter(PrattIntroduceContract.Presenter presenter);

        void showLoanForm(CalculationResultDTO calculationResultDTO);

        void showLoading(boolean isShow);

        void showApplyStatus(UserApplyDTO userApply);

        void showToast(String message);

        void showProductIntroduce(ProductResDTO productResDTO);

        void openWebPage(String productUrl, long partyId, String mobilePhone);

        void showConfirmDialog(boolean isShow, int type);
    }

    interface Presenter {
        void startApply();

        void destroy();

        void loadData();

        void goSetPassword();
    }
}
