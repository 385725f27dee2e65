package com.ixvavio.app.biz.chat.privatesetting;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 聊天设置 presenter. The other user's profile and the blacklist live on the server;
 * stick-to-top and do-not-disturb are settings of the IM conversation, which the conversation
 * list follows; clearing the history drops the IM conversation.
 */
public class ChatSettingPresenter implements ChatSettingContract.Presenter {

    private final ChatSettingContract.View2 view;
    private final Activity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String partyId;

    public ChatSettingPresenter(ChatSettingContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadUserInfo(String partyId) {
        this.partyId = partyId;
        FacadeCall.<UserVo>call("UserService.queryUserInfo", UserVo.class, partyId)
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserVo user) {
                        if (user == null) {
                            view.showErrorAndDefaultHead("");
                            return;
                        }
                        RongIM.getInstance().refreshUserInfoCache(UserManager.getInstance().toRongUserInfo(user));
                        view.showUserInfo(user);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showErrorAndDefaultHead(e.getMessage());
                    }
                });
    }

    @Override
    public void loadConversationStatus(String partyId) {
        this.partyId = partyId;
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, partyId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                view.setStickMessageEnabled(true, conversation != null && conversation.isTop());
                view.setShieldMessageEnabled(true, conversation != null && conversation.getNotificationStatus()
                        == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                view.setStickMessageEnabled(true, false);
                view.setShieldMessageEnabled(true, false);
            }
        });
    }

    @Override
    public void loadBlackListStatus(String partyId) {
        this.partyId = partyId;
        if (TextUtils.isEmpty(partyId)) {
            view.setBlackListState(false, null);
            return;
        }
        FacadeCall.<Boolean>call("UserRelationService.queryBlackStatus", Boolean.class, partyId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Boolean black) {
                        showBlackState(Boolean.TRUE.equals(black));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.setBlackListState(false, null);
                    }
                });
    }

    private void showBlackState(boolean black) {
        view.setBlackListState(true, activity.getString(black ? R.string.chatsetting_regain_back_lists
                : R.string.chatsetting_add_back_lists));
    }

    @Override
    public void updateStickMessage(boolean enabled) {
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, partyId, enabled, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(activity, "设置失败");
            }
        });
    }

    @Override
    public void updateShieldMessage(boolean enabled) {
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, partyId, enabled
                        ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show(activity, "设置失败");
                    }
                });
    }

    @Override
    public void clearChatRecord() {
        if (TextUtils.isEmpty(partyId)) {
            return;
        }
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, partyId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                ToastUtils.show(activity, "聊天记录已清空");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(activity, "清空聊天记录失败");
            }
        });
    }

    @Override
    public void addToBlackList(final String partyId, final Conversation.ConversationType conversationType) {
        FacadeCall.<Boolean>call("UserRelationService.addBlackList", Boolean.class, partyId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Boolean ok) {
                        if (Boolean.TRUE.equals(ok)) {
                            showBlackState(true);
                            // A blocked user's conversation leaves the list.
                            RongIM.getInstance().removeConversation(conversationType == null
                                    ? Conversation.ConversationType.PRIVATE : conversationType, partyId, null);
                        } else {
                            ToastUtils.show(activity, "操作失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    @Override
    public void removeFromBlackList(String partyId) {
        FacadeCall.<Boolean>call("UserRelationService.removeBlackList", Boolean.class, partyId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Boolean ok) {
                        showBlackState(!Boolean.TRUE.equals(ok));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
