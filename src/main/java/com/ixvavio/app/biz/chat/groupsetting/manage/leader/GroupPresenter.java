package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 转让群主 presenter: loads the group's members and makes the picked member the manager.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryGroupByRUId(String ryGroupId) {
        view.showLoading();
        FacadeCall.<GroupVo>call("GroupService.queryGroupByRUId", GroupVo.class, ryGroupId)
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo groupVo) {
                        view.dismissLoading();
                        if (groupVo == null) {
                            view.showEmptyView();
                            return;
                        }
                        view.showGroup(groupVo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.dismissLoading();
                        view.showMsg(e.getMessage());
                        view.showLoadError();
                    }
                });
    }

    @Override
    public void transferLeader(Long groupId, Long partyId) {
        view.showLoading();
        FacadeCall.<Boolean>call("GroupService.transferManager", Boolean.class, groupId, partyId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        view.dismissLoading();
                        if (Boolean.TRUE.equals(ok)) {
                            view.showMsg("转让成功");
                            view.navigateToGroupSetting();
                        } else {
                            view.showMsg("转让失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.dismissLoading();
                        view.showMsg(e.getMessage());
                    }
                });
    }
}
