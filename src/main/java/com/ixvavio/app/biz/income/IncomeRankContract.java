package com.ixvavio.app.biz.income;

import com.ixvavio.appserv.common.service.facade.model.BusiVisitDTO;

/**
 * 收益 & 业绩排行 (RecordAndIncomeRankFragment) and its presenter (RecordAndIncomeRankPresenter).
 */
public interface IncomeRankContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The user's ranks and the addresses of the ranking pages. */
        void showRankData(BusiVisitDTO rankDTO);

        void setRefreshing(boolean refreshing);

        void showError(boolean show, String msg);
    }

    interface Presenter {
        /** Finds the user's node and loads the ranks. */
        void subscribe();

        /** Stops the requests under way. */
        void unsubscribe();

        void loadRankData(boolean refresh);

        /** The user's node, -1 while unknown. */
        Long getNodePartyId();
    }
}
