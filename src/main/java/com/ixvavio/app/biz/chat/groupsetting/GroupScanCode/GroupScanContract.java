package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 群二维码: shows a group's QR code; the group is passed in or loaded by its RongIM id.
 */
public interface GroupScanContract {

    interface GroupScanView {
        void setPresenter(GroupScanPresenter presenter);

        void showGroup(GroupVo vo);

        void showDefaultQrCode();

        void showMessage(String msg);
    }

    interface GroupScanPresenter {
        void getGroupInfo(String ryGroupId);
    }
}
