package com.ixvavio.app.biz.mine.orginzation;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

/**
 * 我的组织 (MineOrginizationFragment) and its presenter.
 */
public interface OrginizationContract {

    interface OrginizationView {
        void setPresenter(OrginizationPresenter presenter);

        void setItemClickListener();

        void showOrginizations(List<OrganizeVo> data);

        void showEmptyView();

        /** Loads the list again. */
        void retryLoad();

        void showError(String message);
    }

    interface OrginizationPresenter {
        /** The organisations the user belongs to. */
        void loadOrginizations();

        /** Creates an organisation of this name (3 to 10 characters), the user its manager. */
        void createOrginization(String name);
    }
}
