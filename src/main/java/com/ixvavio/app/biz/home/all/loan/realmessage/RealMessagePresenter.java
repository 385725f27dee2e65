package com.ixvavio.app.biz.home.all.loan.realmessage;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.LoanUserDTO;

/**
 * The applicant info form's presenter (RealMessageFragment): the choices of the form's pickers,
 * the info saved so far for the product, and saving the form.
 */
public class RealMessagePresenter implements Constants2.LoanRealMessagePresenter {

    static final String SERVICE = "LoanUserService.";

    private Constants2.LoanRealMessageView view;

    public RealMessagePresenter(Constants2.LoanRealMessageView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadConstants() {
        view.showLoadingMessage("加载中...");
        LoanApi.call(view, SERVICE + "queryConstants", ConstantDTO.class,
                (ConstantDTO constants) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onConstantLoaded(constants);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                });
    }

    @Override
    public void loadLoanUser(String busiType) {
        LoanApi.call(view, SERVICE + "queryLoanUser", LoanUserDTO.class,
                (LoanUserDTO user) -> {
                    if (view != null) view.onLoanUserLoaded(user);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, busiType);
    }

    @Override
    public void saveLoanUser(LoanUserDTO loanUser) {
        view.showLoadingMessage("正在保存...");
        LoanApi.call(view, SERVICE + "saveLoanUser", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onSaveSuccess();
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, loanUser);
    }

    @Override
    public void detach() {
        view = null;
    }
}
