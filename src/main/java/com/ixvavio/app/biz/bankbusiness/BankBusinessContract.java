package com.ixvavio.app.biz.bankbusiness;

import android.content.Intent;

import com.ixvavio.appserv.common.service.facade.model.vo.AgentDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.util.List;

/**
 * 银行业务 dashboard (BankBusinessFragment) and its presenter (BankBusinessPresenter).
 */
public interface BankBusinessContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initData();

        void initUi();

        void initChart();

        void bindListeners();

        /** Loads the node's figures, the financial record and the checked trend. */
        void loadData();

        void setNodePartyId(Long nodePartyId);

        void setAgentDetail(AgentDetailVo agentDetail);

        void showBankAchieve(BankAchieveVo bankAchieveVo);

        void showFinancialRecord(List<FinanceImportVo> financeImportVos);

        void hideFinancialRecord();

        void showChartData(List<NodeAchieveDetailVo> nodeAchieveDetailVos);

        void openWebUrl(String url);

        void startIntentActivity(Intent intent);

        void showToast(String msg);
    }

    interface Presenter {
        /** Finds the user's node and then loads the dashboard. */
        void start();

        /** The links of the dashboard (operation, earnings, my ranking). */
        void loadInitialData();

        void loadNodeData(long nodePartyId);

        /** The latest financial record. */
        void refreshData();

        /**
         * The trend of one figure; month 0 asks for the whole year.
         *
         * @param type Constant.NodeAchieveType: B balance, C cards, Y year average, M month average
         */
        void loadAchieveTrend(int year, int month, String type);
    }
}
