/*
 * Shows the conversation list in contentFrame and implements MessageView, exposing handleIntent2,
 * showConversationList and connectRongIM as public methods. initData2 sets up the toolbar and then
 * passes the launch intent to handleIntent2, which adds the list only when the intent carries a
 * data URI. connectRongIM connects with the given token and adds the list on success or on error,
 * dismissing the loading dialog in both cases. The plus icon opens a popup, built on first use,
 * offering find friends, group chat, feedback and scan; visitors are sent to login instead. Back
 * presses post an ActivityBackEvent first.
 */
package com.ixvavio.app.biz.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.LaunchGroupChatActivity;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;
import com.ixvavio.app.biz.home.scan.HomeScanActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.about.suggest.SuggestActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.popwindow.AddMenuPopupWindow;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends ToolbarActivity implements MessageView {
    /**
     * Kept across calls, so showConversationList reuses a single fragment instance.
     */
    private ConversationListFragmentEx conversationFragment;
    /**
     * Created on the first icon tap by initToolbar and reused afterwards.
     */
    private AddMenuPopupWindow popupWindow;

    private void initView() {
        setTitle(getString(R.string.message_title));
        setHomeAsUpEnabled(true);
        setRightIconResource(R.drawable.ic_add);
        setRightIconVisible(true);
    }

    private void initToolbar() {
        popupWindow = new AddMenuPopupWindow(this, v -> {
            // flag stays true for visitors and for the four matched ids; only the default branch
            // clears it, which leaves the popup open.
            boolean flag = true;
            if (UserManager.getInstance().getUserType()
                    .equalsIgnoreCase(Constant.UserType.visitor.name())) {
                LoginNavigator.startLogin(MessageActivity.this, null);
            } else {
                switch (v.getId()) {
                    case R.id.tv_find_friends:
                        AnalyticsUtils.onEvent(MessageActivity.this, getString(R.string.add_find_friend));
                        startActivity(FindFriendActivity.createIntent(MessageActivity.this, null));
                        break;
                    case R.id.tv_launch_group_chat:
                        AnalyticsUtils.onEvent(MessageActivity.this, getString(R.string.add_group_chat));
                        startActivity(LaunchGroupChatActivity.newIntent(MessageActivity.this, null));
                        break;
                    case R.id.tv_opinion_feedback:
                        AnalyticsUtils.onEvent(MessageActivity.this, getString(R.string.add_feedback));
                        startActivity(SuggestActivity.newIntent(MessageActivity.this, null));
                        break;
                    case R.id.msg_scan:
                        // Inside the lambda, this refers to MessageActivity. Unlike the other
                        // items, the scan item records no analytics event.
                        startActivity(HomeScanActivity.newIntent(this, null));
                        break;
                    default:
                        flag = false;
                        break;
                }
            }

            // The popup is dismissed only when it is showing and the click was handled.
            if (popupWindow != null &&
                    popupWindow.isShowing() && flag) {
                popupWindow.dismiss();
            }
        }, false);
    }

    @Override
    public void handleIntent2(Intent intent) {
        // A null intent or one with no data URI adds nothing.
        if (intent == null || intent.getData() == null) {
            return;
        }
        // Any data URI is enough here; neither the scheme nor isFromPush is examined.
        showConversationList();
    }

    /**
     * 展示会话列表
     */
    @Override
    public void showConversationList() {
        // The same instance is re-added on every call, so it must not still be attached when this
        // runs again.
        if (conversationFragment == null) {
            conversationFragment = new ConversationListFragmentEx();
        }
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话，该会话非聚合显示
                .build();
        conversationFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentFrame, conversationFragment);
        // This can run from a connect callback after state has been saved, where commit() would
        // throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        showPopupWindow(v);
    }

    @Override
    protected void initData2() {
        super.initData2();
        initView();
        handleIntent2(getIntent());
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed(), so subscribers receive it before the
        // activity finishes.
        EventBus.getDefault().post(new ActivityBackEvent());
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        // No base-class fragment is supplied; the list is added to contentFrame by
        // showConversationList.
        return null;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    /**
     * 显示
     *
     * @param anchor
     */
    public void showPopupWindow(View anchor) {
        if (popupWindow == null) {
            initToolbar();
        }
        // A tap while the popup is already showing does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchor(anchor);
        }
    }


    /**
     * 连接到融云服务器
     *
     * @param token 用户token
     */
    @Override
    public void connectRongIM(String token) {
        /**
         * IMKit SDK调用第一步 建立与服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.log((Object) ("---onError--" + errorCode));
                // A connection error still dismisses the dialog and adds the list.
                LoadingDialog.dismiss();
                showConversationList();
            }

            @Override
            public void onTokenIncorrect() {
                // A rejected token dismisses the dialog but adds no list.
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
