/*
 * Shows the chat conversation list in a fragment and decides, from the launch intent and the IM
 * client's connection state, when to build it. initData2 sets up the toolbar and the contacts
 * shortcut, then passes the intent to handleIntent2. That method either reconnects with a stored
 * token, waits briefly behind a loading dialog, or adds the list at once. The right toolbar icon
 * opens an options dialog that starts the group-chat or add-friend screens and records analytics
 * events. Back presses post an ActivityBackEvent on the default EventBus before the normal back
 * handling.
 */
package com.ixvavio.app.biz.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.LaunchGroupChatActivity;
import com.ixvavio.app.biz.contacts.ContactsActivity;
import com.ixvavio.app.biz.contacts.addfriends.AddFriendsActivity;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.MoreOptionsDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ConversationListActivity extends ToolbarActivity {
    /**
     * Holds the fragment most recently created by showConversationList; each call replaces it with
     * a new instance.
     */
    private ConversationListFragmentEx conversationListFragment;

    /**
     * 展示会话列表
     */
    private void showConversationList() {
        // Each call builds a new fragment and adds it to conversationlist_content without removing
        // one added earlier.
        conversationListFragment = new ConversationListFragmentEx();
        Uri uri;
        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话，该会话非聚合显示
                .build();
        conversationListFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist_content, conversationListFragment);
        // This can run from a connect callback or a delayed runnable after the activity has saved
        // its state, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        setTitle("我的乡音");
        setHomeAsUpEnabled(true);
        setRightIconResource(R.drawable.conversation_right_icon);
        setRightIconVisible(true);

        // Tapping fl_click_layout opens the contacts screen with no extra data.
        findViewById(R.id.fl_click_layout).setOnClickListener(v -> startActivity(ContactsActivity.createIntent(ConversationListActivity.this, null)));
    }


    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        // All three analytics events fire on every tap of the icon, before the dialog appears and
        // whether or not an option is then chosen.
        AnalyticsUtils.onEvent(ConversationListActivity.this, ConversationListActivity.this.getString(R.string.um_square_voice_findfriend_click_event));
        AnalyticsUtils.onEvent(ConversationListActivity.this, "um_my_MyXY_Initiateschats_findfriends_click_event");
        AnalyticsUtils.onEvent(ConversationListActivity.this, ConversationListActivity.this.getString(R.string.um_square_more_click_event));
        // The dialog reports 1 for group chat and 2 for add friends; any other value is ignored.
        final MoreOptionsDialog dialog = new MoreOptionsDialog(ConversationListActivity.this, type -> {
            switch (type) {
                case 1:
                    AnalyticsUtils.onEvent(ConversationListActivity.this, ConversationListActivity.this.getString(R.string.um_square_voice_more_groupchat_click_event));
                    ConversationListActivity.this.startActivity(LaunchGroupChatActivity.newIntent(ConversationListActivity.this, null));
                    break;
                case 2://新的朋友
                    AnalyticsUtils.onEvent(ConversationListActivity.this, ConversationListActivity.this.getString(R.string.um_square_voice_more_addfriends_click_event));
                    ConversationListActivity.this.startActivity(AddFriendsActivity.createIntent(ConversationListActivity.this, null));
                    break;
                default:
                    break;
            }
        });
        // The dialog is positioned against the tapped icon view.
        dialog.showAtAnchor(v);
    }

    @Override
    protected void initData2() {
        super.initData2();
        initView();
        // The toolbar is configured before the intent is handled, so it is ready whichever branch
        // adds the list.
        handleIntent2(getIntent());
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed(), so subscribers receive it while this
        // activity is still active.
        EventBus.getDefault().post(new ActivityBackEvent());
        super.onBackPressed();
    }

    private void handleIntent2(Intent intent) {
        // Without a data URI, no conversation list is ever added and the content area stays empty.
        if (intent == null || intent.getData() == null) {
            return;
        }
        // There are three outcomes. A rong URI carrying isFromPush "true" shows the loading dialog
        // and connects with the stored token; the connect callbacks build the list. A disconnected
        // client shows the loading dialog, then the list 300 ms later. Any other state shows the
        // list at once.
        if (intent.getData().getScheme().equals("rong") &&
                intent.getData().getQueryParameter("isFromPush") != null) {

            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                // A rong URI whose isFromPush is present but is not "true" matches this branch and
                // does nothing, so no list is shown.
                LoadingDialog.show(this, "加载中...");
                // The token is read from preferences under RONG_YUN_TOKEN; the list is built only
                // from the connect callbacks.
                connectRongIM(PreferenceUtils.getString(this, "RONG_YUN_TOKEN"));
            }
        } else if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            LoadingDialog.show(this, "加载中...");
            // The Handler is bound to the calling thread's looper, so the runnable runs on that
            // thread 300 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                    showConversationList();
                }
            }, 300);

        } else {
            showConversationList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected BaseFragment createFragment() {
        // No base-class fragment is supplied; showConversationList adds the list itself.
        return null;
    }

    @Override
    protected int getContainerId() {
        // Zero is paired with the null fragment above; the real container is
        // conversationlist_content.
        return 0;
    }

    /**
     * 连接到融云服务器
     *
     * @param token 用户token
     */
    private void connectRongIM(String token) {
        /**
         * IMKit SDK调用第一步 建立与服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A connection error still dismisses the dialog and adds the list.
                LogUtils.log((Object) ("---onError--" + errorCode));
                LoadingDialog.dismiss();
                showConversationList();
            }

            @Override
            public void onTokenIncorrect() {
                // A rejected token dismisses the dialog but adds no list, so the screen stays
                // empty.
                LoadingDialog.dismiss();
                LogUtils.log((Object) "---onTokenIncorrect--");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                LogUtils.log((Object) ("---onSuccess--" + userid));
                LogUtils.log((Object) "ConversationListActivity pushpush4");
                LoadingDialog.dismiss();
                showConversationList();
            }
        });
    }

}
