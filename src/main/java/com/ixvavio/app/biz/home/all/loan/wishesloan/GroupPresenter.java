package com.ixvavio.app.biz.home.all.loan.wishesloan;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * The wishes-loan page's presenter (WishesLoanFragment): the user's application of the product.
 */
public class GroupPresenter implements Contract.Presenter {

    static final String BUSI_TYPE = "10";

    private Activity activity;
    private Contract.View2 view;

    public GroupPresenter(Activity activity, Contract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refreshApply() {
        LoanApi.call(view, "LoanApplyService.queryUserApply", UserApplyDTO.class,
                (UserApplyDTO result) -> {
                    if (view != null && result != null) view.showApplyInfo(result);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, BUSI_TYPE);
    }

    @Override
    public void detach() {
        view = null;
        activity = null;
    }
}
