package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 转让群主: the manager picks a member to hand the group over to.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showGroup(GroupVo groupVo);

        void setEmptyState(Boolean isEmpty);

        void navigateToGroupSetting();

        void showMsg(String text);

        void showLoading();

        void dismissLoading();

        void showLoadError();

        void showNetworkError();

        void showEmptyView();
    }

    interface Presenter {
        void queryGroupByRUId(String ryGroupId);

        void transferLeader(Long groupId, Long partyId);
    }
}
