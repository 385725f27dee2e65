package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import java.util.List;

/**
 * 我的群聊: the group chats the user is in.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showGroups(List<GroupVo> groups);

        void showEmptyView(boolean isEmpty);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void loadGroups();
    }
}
