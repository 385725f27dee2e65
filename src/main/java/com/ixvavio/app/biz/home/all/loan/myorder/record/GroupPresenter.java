package com.ixvavio.app.biz.home.all.loan.myorder.record;

import com.ixvavio.app.data.loanbean.RepaymentRecordDTO;
import java.util.List;

/**
 * LoanRecordFragment (the view) and its presenter PublishAffairsContract.
 */
public interface GroupPresenter {

    interface View {
        void setPresenter(GroupPresenter.Presenter presenter);

        void showViewState(boolean isShowErrorView, boolean isShowEmptyView, boolean isShowList);

        void showRefreshing(boolean show);

        void showMessage(String message);

        void showRecords(List<RepaymentRecordDTO> records);
    }

    interface Presenter {
        void loadRecords(String orderNo);

        void detach();
    }
}
