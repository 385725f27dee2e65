package com.ixvavio.app.biz.home.all.loan.realmessage;

import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.LoanUserDTO;

/**
 * RealMessageFragment (the view) and its presenter RealMessagePresenter.
 */
public interface Constants2 {

    interface LoanRealMessageView {
        void onSaveSuccess();

        void setPresenter(Constants2.LoanRealMessagePresenter presenter);

        void dismiss();

        void showToast(String msg);

        void showLoadingMessage(String message);

        void onConstantLoaded(ConstantDTO constantDto);

        void onLoanUserLoaded(LoanUserDTO loanUser);
    }

    interface LoanRealMessagePresenter {
        /** The choices of the form's pickers. */
        void loadConstants();

        /** The applicant info saved so far for the product. */
        void loadLoanUser(String busiType);

        void saveLoanUser(LoanUserDTO loanUser);

        void detach();
    }
}
