package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 扫码入群: shows the group a QR code or an invitation leads to, and joins it.
 */
public interface ScanJoinGroupContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showGroupInfo(GroupVo groupVo);

        /** The group can't be shown (unknown or dissolved). */
        void showUnshowState();

        void onJoinResult(boolean joinResult);

        void onMembersAdded(List<MemberVo> members);

        void showMsg(String msg);
    }

    interface Presenter {
        void queryGroupByRUId(String ryGroupId);

        void joinGroup(Long groupId);
    }
}
