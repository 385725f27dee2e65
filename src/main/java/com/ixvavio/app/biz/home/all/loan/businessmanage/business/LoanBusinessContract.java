package com.ixvavio.app.biz.home.all.loan.businessmanage.business;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import java.util.List;

/**
 * LoanBusinessFragment (the view) and its presenter LoanBusinessPresenterImpl.
 */
public interface LoanBusinessContract {

    interface LoanBusinessView {
        void showContentState(boolean showContent, boolean showEmpty, boolean showError);

        void showToast(String msg);

        void showLoading(boolean isShow);

        void showRecommendCount(int count);

        void setBusinessData(List<ApplyListItem<UserApplyDTO>> dataList);

        void setPresenter(LoanBusinessContract.LoanBusinessPresenter presenter);
    }

    interface LoanBusinessPresenter {
        void detach();

        void loadData();
    }
}
