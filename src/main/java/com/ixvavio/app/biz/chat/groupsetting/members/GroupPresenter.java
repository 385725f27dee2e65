package com.ixvavio.app.biz.chat.groupsetting.members;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 群成员 presenter: loads the group with its members by its RongIM id.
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
                        view.onGroupLoaded(groupVo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.dismissLoading();
                        view.showMsg(e.getMessage());
                        view.showLoadError();
                    }
                });
    }
}
