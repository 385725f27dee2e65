package com.ixvavio.app.biz.villageaffairs.contacts;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 村通讯录: the members of a village group, and the manager handing the role to another member.
 */
public interface VillageContactsContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void setupItemListeners();

        void showMembers(List<MemberVo> members);

        void onRefreshDone();

        /** The role was handed over: load the list again. */
        void resetAndReload();

        void showTip(String tip);

        void showToast(String tip);
    }

    interface Presenter {
        void loadMembers(long groupId);

        void transferManager(String partyId, String groupId);
    }
}
