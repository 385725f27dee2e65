package com.ixvavio.app.biz.home.all.loan.prattloan.loanform;

import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;

/**
 * LoanFormFragment (the view) and its presenter LoanFormPresenterImpl.
 */
public interface LoanFormContract {

    interface LoanFormView {
        void showMessage(String msg);

        void dismiss();

        void setPresenter(LoanFormContract.LoanFormPresenter presenter);

        void showPageData(LoanPageParamDTO pageParamDTO);

        void showToast(String toast);

        void openLoanData(LoanTrialCalculationDTO loanTrialCalculation);
    }

    interface LoanFormPresenter {
        void destroy();

        void start();

        void trialCalculation(LoanTrialCalculationDTO loanTrialCalculationDTO);
    }
}
