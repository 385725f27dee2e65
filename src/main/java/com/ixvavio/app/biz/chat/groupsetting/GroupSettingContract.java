package com.ixvavio.app.biz.chat.groupsetting;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 群聊设置: the group settings screen and its presenter.
 */
public interface GroupSettingContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showGroupInfo(GroupVo groupVo);

        /** flag true: show the stored state; false: the user switched it and it is to be saved. */
        void setShieldChecked(boolean flag, boolean isCheck);

        void showGroupHead(String url);

        void onUpdateAvatarFailed(String msg);

        void clearChatHistory();

        void showProgress();

        void hideProgress();

        void showMsg(String msg);
    }

    interface Presenter {
        void queryGroupByRUId(String ryGroupId);

        void updateGroupInfo(GroupVo groupVo);

        void quitGroup(Long groupId);

        void clearHistory(String ryGroupId);

        void uploadGroupHead(String path);

        void setMessageShield(String ryGroupId, boolean shield);
    }
}
