package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 扫码入群 presenter: loads the group by its RongIM id (a dissolved or unknown group shows the
 * "can't be shown" state) and joins it.
 */
public class GroupInvitePresenter implements ScanJoinGroupContract.Presenter {

    private final ScanJoinGroupContract.View2 view;

    public GroupInvitePresenter(ScanJoinGroupContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void queryGroupByRUId(String ryGroupId) {
        FacadeCall.<GroupVo>call("GroupService.queryGroupByRUId", GroupVo.class, ryGroupId)
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo groupVo) {
                        if (groupVo == null || groupVo.getId() == null || groupVo.getIsExist() == null) {
                            view.showUnshowState();
                        } else {
                            view.showGroupInfo(groupVo);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                        view.showUnshowState();
                    }
                });
    }

    @Override
    public void joinGroup(Long groupId) {
        FacadeCall.<Boolean>call("GroupService.joinGroup", Boolean.class, groupId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean joined) {
                        boolean ok = Boolean.TRUE.equals(joined);
                        if (!ok) {
                            view.showMsg("加入群聊失败");
                        }
                        view.onJoinResult(ok);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                        view.onJoinResult(false);
                    }
                });
    }
}
