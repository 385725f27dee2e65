package com.ixvavio.app.biz.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.chat.groupsetting.GroupSettingActivity;
import com.ixvavio.app.biz.chat.privatesetting.ChatSettingActivity;
import com.ixvavio.app.biz.redpacket.sendredpacket.SendRedPacketActivity;
import com.ixvavio.app.biz.redpacket.sendredpacket.SendRedPacketFragment;
import com.ixvavio.app.biz.redpacket.xlredpacket.lookreceiveredpacket.LookReceiveRedPacketActivity;
import com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket.LookSendRedPacketActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RedPacketMessage;

/**
 * 会话: the screen the IM opens for a private or group chat
 * (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..). It shows who the chat is
 * with and its latest message; "设置" opens the chat settings (private) or the group settings.
 * In a private chat, 红包 (the IM kit's red packet plugin) opens the red packet page and sends the
 * packet it answers; a red packet message opens the packet's detail, as sent or as received.
 */
public class ConversationActivity extends ToolbarActivity {

    private static final int REQUEST_RED_PACKET = 21;

    private Conversation.ConversationType type;
    private String targetId;
    private Message latestMessage;

    @Override
    protected void initData2() {
        super.initData2();
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri != null) {
            type = typeOf(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
        }
        setHomeAsUpEnabled(true);
        setTitle(title(uri == null ? null : uri.getQueryParameter("title")));
        setRightText(getString(R.string.settings));
        setRightTextVisible(type != null && !TextUtils.isEmpty(targetId));
        View redPacket = findViewById(R.id.conversation_red_packet);
        redPacket.setVisibility(type == Conversation.ConversationType.PRIVATE ? View.VISIBLE : View.GONE);
        redPacket.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(SendRedPacketFragment.TARGET_ID_KEY, targetId);
            startActivityForResult(SendRedPacketActivity.createIntent(this, bundle), REQUEST_RED_PACKET);
        });
        findViewById(R.id.conversation_latest_message).setOnClickListener(v -> openRedPacket());
        showLatestMessage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RED_PACKET || resultCode != RESULT_OK || data == null) {
            return;
        }
        RedPacketMessage packet = RedPacketMessage.obtain(data.getStringExtra("envelopesID"),
                data.getStringExtra("envelopeMessage"), data.getStringExtra("envelopeName"));
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            packet.setUserInfo(new UserInfo(user.getPartyId(), user.getShowName(),
                    TextUtils.isEmpty(user.getHeadImg()) ? null : Uri.parse(user.getHeadImg())));
        }
        RongIM.getInstance().sendMessage(type, targetId, packet, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                showLatestMessage();
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(ConversationActivity.this, "发送失败");
            }
        });
    }

    /** The latest message, when it is a red packet: its detail as its sender or its receiver sees it. */
    private void openRedPacket() {
        if (latestMessage == null || !(latestMessage.getContent() instanceof RedPacketMessage)) {
            return;
        }
        RedPacketMessage packet = (RedPacketMessage) latestMessage.getContent();
        UserBean user = UserManager.getInstance().getUser();
        Bundle bundle = new Bundle();
        bundle.putString("en_id", packet.getEnvelopesId());
        bundle.putString("en_message", packet.getMessage());
        if (user != null && user.getPartyId().equals(latestMessage.getSenderUserId())) {
            startActivity(LookSendRedPacketActivity.createIntent(this, bundle));
            return;
        }
        UserInfo sender = packet.getUserInfo();
        bundle.putString("user_id", latestMessage.getSenderUserId());
        bundle.putString("user_name", sender == null ? null : sender.getName());
        bundle.putString("user_icon", sender == null || sender.getPortraitUri() == null ? null : sender.getPortraitUri().toString());
        startActivity(LookReceiveRedPacketActivity.createIntent(this, bundle));
    }

    private static Conversation.ConversationType typeOf(String name) {
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** The title given, else the name the IM has for the user or group. */
    private String title(String given) {
        if (!TextUtils.isEmpty(given)) {
            return given;
        }
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null && !TextUtils.isEmpty(group.getName())) {
                return group.getName();
            }
        } else if (targetId != null) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null && !TextUtils.isEmpty(user.getName())) {
                return user.getName();
            }
        }
        return getString(R.string.conversation_title);
    }

    private void showLatestMessage() {
        TextView latest = findViewById(R.id.conversation_latest_message);
        List<Conversation> conversations = RongIM.getInstance().getConversationList();
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                Message message = conversation.getLatestMessage();
                latestMessage = message;
                if (message != null && message.getContent() != null) {
                    String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getSentTime()));
                    latest.setText(time + "  " + message.getContent().getDigest());
                    return;
                }
            }
        }
        latest.setText(R.string.conversation_no_message);
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        if (type == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        if (type == Conversation.ConversationType.GROUP) {
            Bundle bundle = new Bundle();
            bundle.putString(GroupSettingActivity.TARGET_ID, targetId);
            startActivity(GroupSettingActivity.newIntent(this, bundle));
        } else {
            startActivity(ChatSettingActivity.createIntent(this, targetId, type.name()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }
}
