package com.ixvavio.app.biz.chat.launchgroupchat;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 发起群聊: pick friends and create a group chat with them.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void setContacts(List<MyContactsModel> entities);

        void setEmptyVisible(boolean visible);

        void updateSelectedCount();

        void setConfirmEnabled(boolean clickable);

        /** Sends the group's create and add notices. */
        void createGroup(GroupVo groupVo, List<MemberVo> memberVos);

        void openGroupConversation(GroupVo groupVo);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();
    }

    interface Presenter {
        void loadData();

        void createGroupChat(List<MemberVo> members);
    }
}
