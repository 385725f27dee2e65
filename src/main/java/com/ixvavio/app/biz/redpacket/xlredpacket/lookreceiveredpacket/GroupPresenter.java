package com.ixvavio.app.biz.redpacket.xlredpacket.lookreceiveredpacket;

import android.app.Activity;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;

/**
 * 红包详情 (received) presenter: loads the red packet by its id.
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
                        view.showRedPacketInfo(vo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
