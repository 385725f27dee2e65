package com.ixvavio.app.biz.home.all.loan.prattloan.loanform;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;

/**
 * The loan form's presenter (LoanFormFragment): the choices of the form (products, terms, uses,
 * repayment modes) and the trial calculation of the loan the user filled in, which opens the
 * order confirmation.
 */
public class LoanFormPresenterImpl implements LoanFormContract.LoanFormPresenter {

    static final String SERVICE = "PrattLoanService.";

    private LoanFormContract.LoanFormView view;

    public LoanFormPresenterImpl(LoanFormContract.LoanFormView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showMessage("加载中...");
        LoanApi.call(view, SERVICE + "queryLoanPageParam", LoanPageParamDTO.class,
                (LoanPageParamDTO param) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (param != null) view.showPageData(param);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, "03");
    }

    @Override
    public void trialCalculation(LoanTrialCalculationDTO request) {
        view.showMessage("正在试算...");
        LoanApi.call(view, SERVICE + "trialCalculation", LoanTrialCalculationDTO.class,
                (LoanTrialCalculationDTO result) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (result != null) view.openLoanData(result);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, request);
    }

    @Override
    public void destroy() {
        view = null;
    }
}
