package com.ixvavio.app.biz.home.all.loan.increase;

import android.support.v7.app.AppCompatActivity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;

/**
 * The credit increase page's presenter (IncreaseCreditFragment): whether the photos asked for an
 * increase are still due (the authorization's picture flag), and the increase application; the
 * server's answer to it is shown in a dialog that closes the page.
 */
public class IncreasePresenterImpl implements IncreaseContract.IncreasePresenter {

    static final String SERVICE = "XlLoanService.";

    private IncreaseContract.IncreaseView view;

    public IncreasePresenterImpl(IncreaseContract.IncreaseView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryStatus(AppCompatActivity activity) {
        LoanApi.call(view, SERVICE + "queryLoanAuthorization", AuthorizationResultDTO.class,
                (AuthorizationResultDTO result) -> {
                    if (view != null && result != null) view.showAuthorizationStatus(result);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void submitApply() {
        LoanApi.call(view, SERVICE + "applyIncreaseCredit", String.class,
                (String message) -> {
                    if (view != null) view.showLoading(message == null || message.isEmpty() ? "提额申请已提交，请耐心等待审核" : message);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }
}
