package com.ixvavio.app.biz.chat.groupsetting.add;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 添加群成员: the user's friends who are not yet in the group, to pick new members from.
 */
public interface AddMembersContract {

    interface MembersView {
        void setPresenter(MembersPresenter presenter);

        void showContacts(List<MyContactsModel> myGroups);

        void showEmptyState(Boolean result);

        void onMembersLoaded(List<MemberVo> members);

        void updateSelectedCount();

        void navigateToGroupSetting();

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        void onLoadError();

        void onRefresh();

        void onLoadComplete();
    }

    interface MembersPresenter {
        void loadGroupMembers(Long groupId);
    }
}
