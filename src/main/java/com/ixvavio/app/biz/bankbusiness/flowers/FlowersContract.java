package com.ixvavio.app.biz.bankbusiness.flowers;

import java.util.List;
import java.util.Map;

/**
 * 鲜花 received by a node (FlowersListFragment) and its presenter (FlowersPresenter).
 */
public interface FlowersContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initSwipeRefresh();

        /** Titles the list as the user's own when partyId is the node's. */
        void updateTitle(Long partyId);

        /** Each entry: nodeName (who sent), sendDate. */
        void showList(List<Map<String, Object>> list);

        void updateViewsVisibility(boolean showNetworkError, boolean showEmpty, boolean showList);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showMsg(String msg);
    }

    interface Presenter {
        void start();

        void loadFlowerList(String nodePartyId, String nodeManagerPartyId, boolean more);
    }
}
