package com.ixvavio.app.biz.chat.privatesetting;

import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.rong.imlib.model.Conversation;

/**
 * 聊天设置 (private chat): the other user's profile, stick-to-top, do-not-disturb, clearing the
 * history and the blacklist.
 */
public interface ChatSettingContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initPresenter();

        void initData();

        void showUserInfo(UserVo userInfo);

        void showErrorAndDefaultHead(String msg);

        /** isMine false: the user switched it (to be saved); true: show the stored state. */
        void setStickMessageEnabled(boolean isMine, boolean enabled);

        void setShieldMessageEnabled(boolean isMine, boolean enabled);

        /** isAdd: whether the blacklist row shows; blockListStatus: its label. */
        void setBlackListState(boolean isAdd, String blockListStatus);

        void showClearChatDialog();

        void openPersonalInfo();

        void toggleBlackList();
    }

    interface Presenter {
        void loadUserInfo(String partyId);

        void loadConversationStatus(String partyId);

        void loadBlackListStatus(String partyId);

        void updateStickMessage(boolean enabled);

        void updateShieldMessage(boolean enabled);

        void clearChatRecord();

        void addToBlackList(String partyId, Conversation.ConversationType conversationType);

        void removeFromBlackList(String partyId);

        void destroy();
    }
}
