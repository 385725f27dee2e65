package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * 我的群聊 presenter: loads the user's groups, and keeps the IM's group names and avatars in step
 * with them.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadGroups() {
        view.showLoading();
        FacadeCall.<List<GroupVo>>call("GroupService.queryMyGroups", new TypeToken<List<GroupVo>>() {
        }.getType()).subscribe(new ResponseObserver<List<GroupVo>>() {
            @Override
            public void onSuccess(List<GroupVo> groups) {
                view.hideLoading();
                boolean empty = groups == null || groups.isEmpty();
                view.showEmptyView(empty);
                if (!empty) {
                    for (GroupVo group : groups) {
                        if (!TextUtils.isEmpty(group.getRyGroupId())) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(group.getRyGroupId(), group.getName(),
                                    TextUtils.isEmpty(group.getImageUrl()) ? null : Uri.parse(group.getImageUrl())));
                        }
                    }
                    view.showGroups(groups);
                }
            }

            @Override
            public void _onError(ApiException e) {
                view.hideLoading();
                view.showMsg(e.getMessage());
                view.showEmptyView(true);
            }
        });
    }
}
