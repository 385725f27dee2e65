package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import android.text.TextUtils;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 群二维码 presenter: loads the group by its RongIM id; a group without a QR code gets the
 * default picture.
 */
public class GroupScanPresenterImpl implements GroupScanContract.GroupScanPresenter {

    private final GroupScanContract.GroupScanView view;

    public GroupScanPresenterImpl(GroupScanContract.GroupScanView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getGroupInfo(String ryGroupId) {
        FacadeCall.<GroupVo>call("GroupService.queryGroupByRUId", GroupVo.class, ryGroupId)
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo vo) {
                        if (vo == null) {
                            view.showDefaultQrCode();
                            return;
                        }
                        view.showGroup(vo);
                        if (TextUtils.isEmpty(vo.getQrCode())) {
                            view.showDefaultQrCode();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                        view.showDefaultQrCode();
                    }
                });
    }
}
