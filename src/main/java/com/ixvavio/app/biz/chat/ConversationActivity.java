package com.ixvavio.app.biz.chat;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.chat.groupsetting.GroupSettingActivity;
import com.ixvavio.app.biz.chat.privatesetting.ChatSettingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 会话: the screen the IM opens for a private or group chat
 * (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..). It shows who the chat is
 * with and its latest message; "设置" opens the chat settings (private) or the group settings.
 */
public class ConversationActivity extends ToolbarActivity {

    private Conversation.ConversationType type;
    private String targetId;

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
        showLatestMessage();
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
