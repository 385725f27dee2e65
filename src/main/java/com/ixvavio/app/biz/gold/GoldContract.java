package com.ixvavio.app.biz.gold;

import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.act.common.service.facade.model.ActStepTotal;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.data.goldBean.SysConfigVauleDTO;

import java.util.List;

/**
 * 步步生金 (GoldFragment: steps of the day's four periods exchanged for 爱心值) and its presenter
 * (GoldPresenter).
 */
public interface GoldContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The least and most 爱心值 one exchange gives. */
        void showConfig(SysConfigVauleDTO dto);

        /** Today's exchanges, one per period (type FIRST..FOURTH). */
        void onStepDetailsLoaded(List<ActStepDetailDTO> list);

        void onRewardReceived(int reward, String period);

        void showTotal(ActStepTotal total);

        /** 达人榜: the users with the most steps today. */
        void showDarenList(List<ActStepDetailDTO> list);

        void onPlantShare(ActPlantShareDTO dto);

        void showToast(String message);
    }

    interface Presenter {
        /**
         * type "" loads the exchange settings, a period (FIRST..FOURTH) exchanges that period's
         * steps, DAREN_TYPE the talent list.
         */
        void loadRewards(int morningStep, int amStep, int pmStep, int eveningStep, String type);

        void queryStepDetails();

        /** Days taken part, exchanges and 爱心值 in all. */
        void queryStepTotail();

        /** The content of the share of the step page. */
        void queryContentShare();
    }
}
