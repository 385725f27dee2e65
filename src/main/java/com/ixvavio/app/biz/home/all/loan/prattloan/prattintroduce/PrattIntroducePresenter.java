package com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.biz.settings.SettingsActivity;
import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.widget.dialog.LoadingDialog;

/**
 * The Pratt loan introduction's presenter (PrattIntroduceFragment): the product's introduction
 * and the user's application state; starting a loan checks the quota and the trade password
 * before the loan form opens.
 */
public class PrattIntroducePresenter implements PrattIntroduceContract.Presenter {

    static final String SERVICE = "PrattLoanService.";
    static final String BUSI_TYPE = "03";

    private Activity activity;
    private PrattIntroduceContract.ContractView view;

    public PrattIntroducePresenter(Activity activity, PrattIntroduceContract.ContractView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryProduct", ProductResDTO.class,
                (ProductResDTO product) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (product != null) view.showProductIntroduce(product);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, BUSI_TYPE);
        LoanApi.call(view, "LoanApplyService.queryUserApply", UserApplyDTO.class,
                (UserApplyDTO apply) -> {
                    if (view != null && apply != null) view.showApplyStatus(apply);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, BUSI_TYPE);
    }

    @Override
    public void startApply() {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "calculate", CalculationResultDTO.class,
                (CalculationResultDTO result) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    if (result == null || Boolean.FALSE.equals(result.getPersonPermission())
                            || Boolean.FALSE.equals(result.getPersonRemainMoney())) {
                        view.showConfirmDialog(true, PrattIntroduceFragment.TYPE_LOAN_AMOUNT);
                        return;
                    }
                    LoanPassword.hasPassword(view,
                            (Boolean has) -> {
                                if (view == null) return;
                                if (Boolean.TRUE.equals(has)) {
                                    view.showLoanForm(result);
                                } else {
                                    view.showConfirmDialog(true, PrattIntroduceFragment.TYPE_SET_PASSWORD);
                                }
                            },
                            e -> {
                                if (view != null) view.showToast(e.getMessage());
                            });
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, BUSI_TYPE);
    }

    /** Closes the notice and opens the settings, where the trade password is set. */
    @Override
    public void goSetPassword() {
        LoadingDialog.dismiss();
        if (activity != null) {
            activity.startActivity(SettingsActivity.createIntent(activity, null));
        }
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
