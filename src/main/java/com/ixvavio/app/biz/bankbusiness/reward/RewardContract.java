package com.ixvavio.app.biz.bankbusiness.reward;

import java.util.List;
import java.util.Map;

/**
 * 打赏 received by a node (RewardListFragment) and its presenter (PublishAffairsContract, the name
 * the screen gives it).
 */
public interface RewardContract {

    interface RewardView {
        void setPresenter(RewardPresenter presenter);

        /** Each entry: nodeName (who rewarded), sendDate. */
        void showData(List<Map<String, Object>> data);

        void updateVisibility(boolean showNetworkError, boolean showEmpty, boolean showList);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();

        void showMsg(String msg);
    }

    interface RewardPresenter {
        void loadRewardList(String nodePartyId, String nodeManagerPartyId, boolean more);
    }
}
