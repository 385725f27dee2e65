package com.ixvavio.app.biz.home.all.loan.certification;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.data.loanbean.ContactorsDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;

import java.util.List;

/**
 * Loads the checklist's states from the server (the identity check and the product's
 * application) and uploads the phone book the user allows the loan to read.
 */
public class CertificationPresenter implements CertificationContract.Presenter {

    private CertificationContract.View view;

    public CertificationPresenter(CertificationContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(String busiType) {
        LoanApi.call(view, "XlLoanService.queryLoanAuthorization", AuthorizationResultDTO.class,
                new ResponseObserver<AuthorizationResultDTO>() {
                    @Override
                    public void onSuccess(AuthorizationResultDTO result) {
                        if (view != null) {
                            view.showAuthorization(result);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (view != null) {
                            view.showToast(e.getMessage());
                        }
                    }
                });
        view.showLoading(true);
        LoanApi.call(view, "LoanApplyService.queryUserApply", UserApplyDTO.class,
                new ResponseObserver<UserApplyDTO>() {
                    @Override
                    public void onSuccess(UserApplyDTO result) {
                        if (view != null) {
                            view.showLoading(false);
                            view.showApplyInfo(result);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (view != null) {
                            view.showLoading(false);
                            view.showToast(e.getMessage());
                        }
                    }
                }, busiType);
    }

    @Override
    public void uploadContacts(String busiType, List<ContactorsDTO> contacts) {
        view.showLoading(true);
        LoanApi.call(view, "LoanApplyService.uploadContacts", Boolean.class,
                new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (view != null) {
                            view.showLoading(false);
                            view.onContactsUploaded();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (view != null) {
                            view.showLoading(false);
                            view.showToast(e.getMessage());
                        }
                    }
                }, busiType, contacts);
    }

    @Override
    public void detach() {
        view = null;
    }
}
