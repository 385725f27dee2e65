package com.ixvavio.app.biz.gold.MyVault;

import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;

import java.util.List;

/**
 * 我的金库 (MyVaultDialog: the 爱心值 rewards received) and its presenter (GroupPresenter, the
 * name the screen gives it).
 */
public interface MyVaultContract {

    interface MyVaultView {
        void setPresenter(MyVaultPresenter presenter);

        /** All the rewards loaded so far. */
        void showVaultList(List<ActStepDetailDTO> data);

        void showEmpty();

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void setLoadMoreEnd(boolean gone);

        void showLoadMoreFailed();

        void showShare(ActPlantShareDTO object);

        void showError(String errorMsg);
    }

    interface MyVaultPresenter {
        /** The next page of rewards (the first on the first call). */
        void loadVaultList();

        void queryContentShare();
    }
}
