package com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket;

import android.app.Activity;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * 红包详情 (sent) presenter: loads the red packet by its id and the user who received it.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;

    /** activity: the host screen (the pages ask nothing of it). */
    public GroupPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadDetail(long envelopesId) {
        FacadeCall.<RedPacketVo>call("RedPacketService.queryRedPacket", RedPacketVo.class, envelopesId)
                .subscribe(new ResponseObserver<RedPacketVo>() {
                    @Override
                    public void onSuccess(RedPacketVo vo) {
                        if (vo == null) {
                            view.showToast("红包不存在");
                            return;
                        }
                        view.showRedPacketDetail(vo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadUser(long partyId) {
        FacadeCall.<UserVo>call("UserService.queryUserInfo", UserVo.class, String.valueOf(partyId))
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSuccess(UserVo userVo) {
                        if (userVo != null) {
                            view.showUserInfo(userVo);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
