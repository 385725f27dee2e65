/*
 * Hosts the conversation list in contentFrame as a plain screen reached through newIntent, with a
 * plus icon that opens a menu. initData2 sets up the toolbar and adds the list at once, skipping
 * the add when a fragment already occupies the container. The popup is built on the first icon tap
 * and then reused. Its handler sends visitors to login and sends other users to the find-friends,
 * group-chat or feedback screens. The popup closes except when a signed-in user taps an id the
 * switch does not match.
 */
package com.ixvavio.app.biz.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.LaunchGroupChatActivity;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.about.suggest.SuggestActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.widget.popwindow.AddMenuPopupWindow;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import io.rong.imlib.model.Conversation;

public class HomeMsgActivity extends ToolbarActivity {
    private AddMenuPopupWindow popupWindow;

    /**
     * The bundle argument is ignored; the intent carries no extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        return new Intent(context, HomeMsgActivity.class);
    }

    /**
     * 展示会话列表
     */
    private void showConversationList() {
        // The fragment and its URI are prepared before the existence check, so they are discarded
        // whenever that check returns early.
        ConversationListFragmentEx fragment = new ConversationListFragmentEx();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话，该会话非聚合显示
                .build();
        fragment.setUri(uri);
        // After recreation, the FragmentManager restores the saved fragment into contentFrame, and
        // this check keeps a second one from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentFrame, fragment);
        // A fragment is added only when the container has none. commitAllowingStateLoss avoids
        // the exception commit() throws after state is saved.
        transaction.commitAllowingStateLoss();
    }


    private void initToolbar() {
        popupWindow = new AddMenuPopupWindow(this, v -> {
            // flag stays true for visitors and for the three known items; only the default branch
            // clears it, which keeps the popup open.
            boolean flag = true;
            // The user type is compared with the visitor enum name, ignoring case.
            if (UserManager.getInstance().getUserType()
                    .equalsIgnoreCase(Constant.UserType.visitor.name())) {
                LoginNavigator.startLogin(HomeMsgActivity.this, null);
            } else {
                switch (v.getId()) {
                    case R.id.tv_find_friends:
                        AnalyticsUtils.onEvent(HomeMsgActivity.this, getString(R.string.add_find_friend));
                        startActivity(FindFriendActivity.
                                createIntent(HomeMsgActivity.this, null));
                        break;
                    case R.id.tv_launch_group_chat:
                        AnalyticsUtils.onEvent(HomeMsgActivity.this, getString(R.string.add_group_chat));
                        startActivity(LaunchGroupChatActivity.newIntent(HomeMsgActivity.this, null));
                        break;
                    case R.id.tv_opinion_feedback:
                        AnalyticsUtils.onEvent(HomeMsgActivity.this, getString(R.string.add_feedback));
                        startActivity(SuggestActivity.newIntent(HomeMsgActivity.this, null));
                        break;
                    default:
                        flag = false;
                        break;
                }
            }

            // The popup is dismissed only if it is showing and the click was handled.
            if (popupWindow != null &&
                    popupWindow.isShowing() && flag) {
                popupWindow.dismiss();
            }
        }, false);
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        showPopupWindow(v);
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.message_title));
        setHomeAsUpEnabled(true);
        setRightIconVisible(true);
        setRightIconResource(R.drawable.ic_add);
        // The list is added unless one was restored, with no check of the intent or the connection.
        showConversationList();
    }



    /**
     * 显示
     *
     * @param anchor
     */
    public void showPopupWindow(View anchor) {
        // The popup is created on the first tap and the same instance is reused on later taps.
        if (popupWindow == null) {
            initToolbar();
        }
        // A tap while the popup is already showing does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchor(anchor);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        // No base-class fragment is used; showConversationList adds the list to contentFrame
        // itself.
        return null;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }
}
