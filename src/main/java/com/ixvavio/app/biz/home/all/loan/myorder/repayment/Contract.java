package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.loanbean.RepayListDTO;
import com.ixvavio.app.data.loanbean.StLoanRepayPlanDTO;
import java.util.List;

/**
 * RepaymentFragment (the view) and its presenter GroupPresenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Contract.Presenter presenter);

        void showToast(String message);

        void showRepayInfo(StLoanRepayPlanDTO repayInfo);

        void showRepayPlan(List<ApplyListItem<RepayListDTO>> list);
    }

    interface Presenter {
        void loadRepayPlan(String orderNo);

        void detach();
    }
}
