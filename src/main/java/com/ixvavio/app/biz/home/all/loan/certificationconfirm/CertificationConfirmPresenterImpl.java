package com.ixvavio.app.biz.home.all.loan.certificationconfirm;

import com.ixvavio.app.biz.home.all.MultiNodeItem;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application confirmation's presenter (CertificationConfirmFragment): the applicant's info
 * the application holds, grouped (a header per group, then its key/value rows), submitting the
 * application, and the page of the partner's information form.
 */
public class CertificationConfirmPresenterImpl implements CertificationConfirmContract.CertificationConfirmPresenter {

    static final String SERVICE = "LoanApplyService.";

    private CertificationConfirmContract.CertificationConfirmView view;

    public CertificationConfirmPresenterImpl(CertificationConfirmContract.CertificationConfirmView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFieldList(String loanType) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryUserApply", UserApplyDTO.class,
                (UserApplyDTO apply) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    List<MultiNodeItem<UserFieldItemDTO>> nodes = new ArrayList<>();
                    if (apply != null && apply.getMap() != null) {
                        for (Map<String, List<UserFieldItemDTO>> group : apply.getMap()) {
                            for (Map.Entry<String, List<UserFieldItemDTO>> entry : group.entrySet()) {
                                nodes.add(new MultiNodeItem<UserFieldItemDTO>(null, 1, entry.getKey()));
                                if (entry.getValue() != null) {
                                    for (UserFieldItemDTO item : entry.getValue()) {
                                        nodes.add(new MultiNodeItem<>(item, 2, entry.getKey()));
                                    }
                                }
                            }
                        }
                    }
                    view.setContentState(true, false);
                    view.showFieldList(nodes);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.setContentState(false, true);
                    view.showToast(e.getMessage());
                }, loanType);
    }

    @Override
    public void submitApply(String loanType, String applyType) {
        view.showMessage("正在提交...");
        LoanApi.call(view, SERVICE + "submitApply", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onConfirmed();
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, loanType, applyType);
    }

    @Override
    public void loadApply(String loanType) {
        LoanApi.call(view, SERVICE + "queryUserApply", UserApplyDTO.class,
                (UserApplyDTO apply) -> {
                    if (view != null) view.onApplyLoaded(apply);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, loanType);
    }

    /** The page of one of the application's documents (XldConstant.LoanTimelyRainFileType). */
    @Override
    public void uploadFile(String fileType) {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryFileUrl", String.class,
                (String url) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.openHtmlPage(url);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showToast(e.getMessage());
                }, fileType);
    }

    @Override
    public void destroy() {
        view = null;
    }
}
