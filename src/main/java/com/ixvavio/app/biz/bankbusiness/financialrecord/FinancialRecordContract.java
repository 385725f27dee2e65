package com.ixvavio.app.biz.bankbusiness.financialrecord;

import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;

import java.util.List;

/**
 * 理财记录 (FinancialRecordListFragment) and its presenter (FinancialRecordPresenter).
 */
public interface FinancialRecordContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showFinanceList(List<FinanceImportVo> financeImport);

        void setEmptyViewVisible(boolean visible);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showNoMoreData();

        void setFabVisible(boolean visible);

        void showMsg(String msg);
    }

    interface Presenter {
        /**
         * Loads the records: the next page while the last one was full, else the list again from
         * the first page.
         */
        void loadData();
    }
}
