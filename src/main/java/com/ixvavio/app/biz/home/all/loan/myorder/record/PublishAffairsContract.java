package com.ixvavio.app.biz.home.all.loan.myorder.record;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.RepaymentRecordDTO;

import java.util.List;

/**
 * The payment records' presenter (LoanRecordFragment; its host names it so): every payment made
 * on the order, the empty state, or the network error.
 */
public class PublishAffairsContract implements GroupPresenter.Presenter {

    static final String SERVICE = "LoanOrderService.";

    private Activity activity;
    private GroupPresenter.View view;

    public PublishAffairsContract(Activity activity, GroupPresenter.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRecords(String orderNo) {
        view.showRefreshing(true);
        LoanApi.call(view, SERVICE + "queryRepayRecords", LoanApi.listOf(RepaymentRecordDTO.class),
                (List<RepaymentRecordDTO> records) -> {
                    if (view == null) return;
                    view.showRefreshing(false);
                    boolean empty = records == null || records.isEmpty();
                    view.showViewState(false, empty, !empty);
                    if (!empty) {
                        view.showRecords(records);
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showRefreshing(false);
                    view.showViewState(true, false, false);
                    view.showMessage(e.getMessage());
                }, orderNo);
    }

    @Override
    public void detach() {
        view = null;
        activity = null;
    }
}
