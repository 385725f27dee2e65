package com.ixvavio.app.biz.earn.performance;

import android.view.View;

import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;

/**
 * 业绩 (PerformanceFragment: entries of the businesses' rankings) and its presenter
 * (PerformancePresenter).
 */
public interface PerformanceContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void loadData();

        void setNodePartyId(Long nodePartyId);

        void setOpenState(EarnOpenStateBean openState);

        /** The addresses and ranks of the business entries. */
        void setBusiVisit(BusiVisitDTO busiVisit);

        void updateBusinessEntries();

        void bindClickListener(View bussinessEntry);

        void bindBusinessItem(View businessEntry, int position);

        void showEmptyState(boolean empty);

        void showToast(String toastStr);
    }

    interface Presenter {
        /** Finds the user's node, then loads the entries. */
        void start();

        void requestData();
    }
}
