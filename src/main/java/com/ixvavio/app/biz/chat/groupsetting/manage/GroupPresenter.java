package com.ixvavio.app.biz.chat.groupsetting.manage;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;

/**
 * 群管理 presenter: dissolves the group on the server; on success the view leaves the group.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void dismissGroup(Long groupId) {
        view.showLoading();
        FacadeCall.<Boolean>call("GroupService.dismissGroup", Boolean.class, groupId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        view.hideLoading();
                        if (Boolean.TRUE.equals(ok)) {
                            view.onDismissed();
                            view.exitGroup();
                        } else {
                            view.showMsg("解散群聊失败");
                            view.onReset();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                        view.onReset();
                    }
                });
    }
}
