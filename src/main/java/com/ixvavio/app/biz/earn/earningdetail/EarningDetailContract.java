package com.ixvavio.app.biz.earn.earningdetail;

import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;

import java.util.List;

/**
 * 收益明细 (EarningDetailFragment) and its presenter (EarningDetailPresenter).
 */
public interface EarningDetailContract {

    interface DetailView {
        void setPresenter(Presenter presenter);

        /** All the months loaded so far. */
        void showData(List<ProfitDetailDTO> item);

        void showState(boolean networkErr, boolean emptyShow, boolean data);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showMsg(String msg);
    }

    interface Presenter {
        /** Page 1 loads the list again, a later page adds to it. */
        void loadProfitDetails(String month, String type, int page, int size);
    }
}
