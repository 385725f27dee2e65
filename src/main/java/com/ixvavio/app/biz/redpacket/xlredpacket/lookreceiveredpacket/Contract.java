package com.ixvavio.app.biz.redpacket.xlredpacket.lookreceiveredpacket;

import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;

/**
 * 红包详情 (received): the red packet opened and where its money went.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initViews();

        void showRedPacketInfo(RedPacketVo vo);

        void openPayUrl(String phoneNum);

        void showToast(String msg);
    }

    interface Presenter {
        void loadDetail(long envelopesId);
    }
}
