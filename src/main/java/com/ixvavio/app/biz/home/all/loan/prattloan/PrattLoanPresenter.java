package com.ixvavio.app.biz.home.all.loan.prattloan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.biz.settings.SettingsActivity;
import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

/**
 * The Pratt loan page's presenter (PrattLoanFragment): the product, whether the user may borrow
 * now, and the check before the loan form: a quota left (else the quota notice) and a trade
 * password set (else the notice that leads to setting one).
 */
public class PrattLoanPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    static final String SERVICE = "PrattLoanService.";
    static final String BUSI_TYPE = "03";

    private PublishAffairsContract.PublishAffairsView view;

    public PrattLoanPresenter(PublishAffairsContract.PublishAffairsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refreshData() {
        LoanApi.call(view, SERVICE + "queryProduct", ProductResDTO.class,
                (ProductResDTO product) -> {
                    if (view != null) view.showProductInfo(product);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, BUSI_TYPE);
        LoanApi.call(view, "LoanApplyService.queryUserApply", UserApplyDTO.class,
                (UserApplyDTO apply) -> {
                    if (view == null || apply == null) return;
                    view.setUserApply(apply);
                    view.showRestricted(!"Y".equals(apply.getApplyPermission()));
                },
                e -> {
                }, BUSI_TYPE);
    }

    @Override
    public void applyLoan() {
        view.showMessage("加载中...");
        LoanApi.call(view, SERVICE + "calculate", CalculationResultDTO.class,
                (CalculationResultDTO result) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (result == null || Boolean.FALSE.equals(result.getPersonPermission())
                            || Boolean.FALSE.equals(result.getPersonRemainMoney())) {
                        view.showDialogByType(true, PrattLoanFragment.TYPE_LOAN_AMOUNT);
                        return;
                    }
                    LoanPassword.hasPassword(view,
                            (Boolean has) -> {
                                if (view == null) return;
                                if (Boolean.TRUE.equals(has)) {
                                    view.showCalculationResult(result);
                                } else {
                                    view.showDialogByType(true, PrattLoanFragment.TYPE_SET_PASSWORD);
                                }
                            },
                            e -> {
                                if (view != null) view.showToast(e.getMessage());
                            });
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, BUSI_TYPE);
    }

    /** Closes the notice and opens the settings, where the trade password is set. */
    @Override
    public void gotoSetPassword() {
        view.dismiss();
        FragmentActivity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        if (activity != null) {
            activity.startActivity(SettingsActivity.createIntent(activity, null));
        }
    }

    @Override
    public void detach() {
        view = null;
    }
}
