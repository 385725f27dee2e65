package com.ixvavio.app.biz.earn;

import android.view.View;

import com.ixvavio.app.data.bean.pojo.EarnOpenStateBean;
import com.ixvavio.appserv.common.service.facade.model.BusinessDTO;
import com.ixvavio.appserv.common.service.facade.model.EarningDTO;

import java.util.List;

/**
 * 赚钱 / other businesses (MakeMoneyFragment: the month's profits and the businesses' entries)
 * and its presenter (MakeMoneyPresenterImpl).
 */
public interface MakeMoneyContract {

    interface MakeMoneyView {
        void setPresenter(MakeMoneyPresenter presenter);

        void initSwipeRefresh();

        void initBusinessItems(View view);

        void bindBusinessClick(View view);

        void setNodePartyId(Long partyId);

        void setOrgPartyId(Long partyId);

        /** The user's businesses (type, status, H5 address). */
        void handleBusinessList(List<BusinessDTO> businessList);

        void setOpenState(EarnOpenStateBean openState);

        void showEarnOpen();

        void updateBusinessVisibility();

        void showEarnings(EarningDTO earningDTO);

        void refreshData();

        void openEarningDetail();

        void setRefreshing(boolean isRefresh);

        void hideRefresh();

        void showError(String message);
    }

    interface MakeMoneyPresenter {
        /** The node and organisation the user's profits belong to. */
        void start();

        /** Which businesses the user has opened. */
        void loadOpenState();

        /** The profits of this month. */
        void loadEarnings();
    }
}
