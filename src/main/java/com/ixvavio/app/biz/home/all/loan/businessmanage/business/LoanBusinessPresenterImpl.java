package com.ixvavio.app.biz.home.all.loan.businessmanage.business;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The node manager's business overview presenter (LoanBusinessFragment): the applicants waiting
 * for a recommendation, and the node's application of each product (one row each, then the
 * service phone row).
 */
public class LoanBusinessPresenterImpl implements LoanBusinessContract.LoanBusinessPresenter {

    static final String SERVICE = "LoanManageService.";

    private LoanBusinessContract.LoanBusinessView view;

    public LoanBusinessPresenterImpl(LoanBusinessContract.LoanBusinessView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        view.showLoading(true);
        LoanApi.call(view, SERVICE + "queryRecommendCount", Integer.class,
                (Integer count) -> {
                    if (view != null) view.showRecommendCount(count == null ? 0 : count);
                },
                e -> {
                });
        LoanApi.call(view, SERVICE + "queryBusinessList", LoanApi.listOf(UserApplyDTO.class),
                (List<UserApplyDTO> list) -> {
                    if (view == null) return;
                    view.showLoading(false);
                    List<ApplyListItem<UserApplyDTO>> rows = new ArrayList<>();
                    if (list != null) {
                        for (UserApplyDTO apply : list) {
                            rows.add(new ApplyListItem<>(apply, 2, ""));
                        }
                    }
                    boolean empty = rows.isEmpty();
                    rows.add(new ApplyListItem<UserApplyDTO>(null, 1, ""));
                    view.showContentState(!empty, empty, false);
                    view.setBusinessData(rows);
                },
                e -> {
                    if (view == null) return;
                    view.showLoading(false);
                    view.showContentState(false, false, true);
                    view.showToast(e.getMessage());
                });
    }

    @Override
    public void detach() {
        view = null;
    }
}
