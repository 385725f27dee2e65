package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.RepayListDTO;
import com.ixvavio.app.data.loanbean.StLoanRepayPlanDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The repayment schedule's presenter (RepaymentFragment): the order's totals and one row per
 * term under a header row.
 */
public class GroupPresenter implements Contract.Presenter {

    static final String SERVICE = "LoanOrderService.";

    private Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRepayPlan(String orderNo) {
        LoanApi.call(view, SERVICE + "queryRepayPlan", StLoanRepayPlanDTO.class,
                (StLoanRepayPlanDTO plan) -> {
                    if (view == null || plan == null) return;
                    view.showRepayInfo(plan);
                    List<ApplyListItem<RepayListDTO>> rows = new ArrayList<>();
                    rows.add(new ApplyListItem<RepayListDTO>(null, 1, ""));
                    if (plan.getRepayList() != null) {
                        for (RepayListDTO term : plan.getRepayList()) {
                            rows.add(new ApplyListItem<>(term, 2, ""));
                        }
                    }
                    view.showRepayPlan(rows);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, orderNo);
    }

    @Override
    public void detach() {
        view = null;
    }
}
