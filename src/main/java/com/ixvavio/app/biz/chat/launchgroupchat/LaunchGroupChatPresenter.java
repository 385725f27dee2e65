package com.ixvavio.app.biz.chat.launchgroupchat;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.MemberContacts;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * 发起群聊 presenter: loads the user's friends as pickable rows and creates a group chat with the
 * picked ones (the creator joins as its manager on the server).
 */
public class LaunchGroupChatPresenter implements Contract.Presenter {

    private final Contract.View2 view;
    private final Activity activity;

    public LaunchGroupChatPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        view.showLoading();
        FacadeCall.<List<MemberVo>>call("UserRelationService.queryFriends", new TypeToken<List<MemberVo>>() {
        }.getType()).subscribe(new ResponseObserver<List<MemberVo>>() {
            @Override
            public void onSuccess(List<MemberVo> friends) {
                view.hideLoading();
                List<MyContactsModel> contacts = MemberContacts.toContacts(friends, true);
                view.setEmptyVisible(contacts.isEmpty());
                view.setContacts(contacts);
                view.onLoadMoreEnd();
            }

            @Override
            public void _onError(ApiException e) {
                view.hideLoading();
                view.showMsg(e.getMessage());
                view.setEmptyVisible(true);
                view.onLoadMoreFailed();
            }
        });
    }

    @Override
    public void createGroupChat(final List<MemberVo> members) {
        if (members == null || members.isEmpty()) {
            view.showMsg("请选择群成员");
            view.setConfirmEnabled(true);
            return;
        }
        view.showLoading();
        FacadeCall.<GroupVo>call("GroupService.createGroup", GroupVo.class, members)
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo groupVo) {
                        view.hideLoading();
                        view.setConfirmEnabled(true);
                        if (groupVo == null || TextUtils.isEmpty(groupVo.getRyGroupId())) {
                            view.showMsg("创建群聊失败");
                            return;
                        }
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupVo.getRyGroupId(), groupVo.getName(),
                                TextUtils.isEmpty(groupVo.getImageUrl()) ? null : Uri.parse(groupVo.getImageUrl())));
                        view.createGroup(groupVo, members);
                        if (activity != null && !activity.isFinishing()) {
                            view.openGroupConversation(groupVo);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.setConfirmEnabled(true);
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
