package com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket;

import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * 红包详情 (sent): the red packet and who received it.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initViews();

        void showRedPacketDetail(RedPacketVo vo);

        /** Loads the receiver of the red packet shown. */
        void requestRedPacketDetail();

        void showUserInfo(UserVo userVo);

        void showToast(String msg);
    }

    interface Presenter {
        void loadDetail(long envelopesId);

        void loadUser(long partyId);
    }
}
