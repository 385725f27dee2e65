package com.ixvavio.app.biz.bankbusiness.history;

import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;

import java.util.List;

/**
 * 历史记录 of the bank or 众邦宝 figures (HistoryListFragment) and its presenter
 * (HistoryListPresenter).
 */
public interface HistoryListContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showData(List<BankAchieveVo> list);

        void setEmptyState(boolean emptyState);

        void showRefreshing();

        void hideRefreshing();

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void showNoMoreData();

        void setFabVisible(boolean visible);

        void showMessage(String msg);
    }

    interface Presenter {
        /** The bank figures of earlier imports; more asks for the next page. */
        void loadBankHistory(boolean more);

        /** The 众邦宝 figures of earlier imports; more asks for the next page. */
        void loadZbbHistory(boolean more);
    }
}
