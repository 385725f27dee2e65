package com.ixvavio.app.biz.chat.groupsetting.groupname;

import android.net.Uri;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * 修改群名称 presenter: saves the group with its new name, refreshes the IM's group cache and
 * closes the page.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updateGroup(final GroupVo groupVo) {
        view.showLoading();
        FacadeCall.<Boolean>call("GroupService.updateGroup", Boolean.class, groupVo)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        view.hideLoading();
                        if (!Boolean.TRUE.equals(ok)) {
                            view.showMsg("修改失败");
                            return;
                        }
                        if (groupVo.getRyGroupId() != null) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(groupVo.getRyGroupId(), groupVo.getName(),
                                    groupVo.getImageUrl() == null ? null : Uri.parse(groupVo.getImageUrl())));
                        }
                        view.showMsg("修改成功");
                        view.closePage();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
