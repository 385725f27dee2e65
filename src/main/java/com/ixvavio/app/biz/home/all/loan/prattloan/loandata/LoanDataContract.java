package com.ixvavio.app.biz.home.all.loan.prattloan.loandata;

import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;

/**
 * LoanDataFragment (the view) and its presenter LoanDataPresenter.
 */
public interface LoanDataContract {

    interface View {
        void openContract(String url, long partyId, String mobilePhone);

        void showLoading(String msg);

        void dismiss();

        void openSignContract(String url);

        void showSmsDialog(String mobilePhone);

        void onSmsConfirmed();

        void setPresenter(LoanDataContract.Presenter presenter);

        void setLoanPageParam(LoanPageParamDTO dto);

        void showToast(String content);
    }

    interface Presenter {
        void unsubscribe();

        void start();

        void resendSmsCode(String mobile);

        void verifySmsCode(String mobilePhone, String wdmsCod);

        void placeOrder(OrderDTO order);

        void forgetPassword();

        void confirmPassword(String password);
    }
}
