package com.ixvavio.app.biz.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The send listener the invite pages put on RongIM while they send their messages: each message
 * carries the sender's card (party id, name, avatar), so the receiver sees who invites him.
 */
public class ChargeContract implements RongIM.OnSendMessageListener {

    @Override
    public Message onSend(Message message) {
        MessageContent content = message == null ? null : message.getContent();
        UserBean user = UserManager.getInstance().getUser();
        if (content != null && content.getUserInfo() == null && user != null) {
            Uri portrait = TextUtils.isEmpty(user.getHeadImg()) ? null : Uri.parse(user.getHeadImg());
            content.setUserInfo(new UserInfo(user.getPartyId(), user.getShowName(), portrait));
        }
        return message;
    }
}
