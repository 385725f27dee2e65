package com.ixvavio.app.biz.mine.orginzation.concrete;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

/**
 * 组织详情 (DetailOrginzationFragment) and its presenter.
 */
public interface OrginzationContract {

    interface OrginzationView {
        void setPresenter(OrginzationPresenter presenter);

        void initListeners();

        /** The notices' auto scroll is paused. */
        void onScrollPaused();

        void showOrganize(OrganizeVo organizeVo);

        void showManualAddDialog(String orginId);

        void dismissManualAddDialog();

        /** The user left the organisation. */
        void closeActivity();

        void showMessage(String msg);
    }

    interface OrginzationPresenter {
        void loadOrganize(String orginId);

        void quitOrganize(String orginId);

        void removeMember(String orginId, String memberId);

        /** Adds a member by name and mobile number. */
        void addMember(String orginId, String userName, String userMobile);
    }
}
