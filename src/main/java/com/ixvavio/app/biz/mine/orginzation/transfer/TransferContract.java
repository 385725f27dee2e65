package com.ixvavio.app.biz.mine.orginzation.transfer;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 转让管理员 (TransferFragment) and its presenter.
 */
public interface TransferContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setItemClickListener();

        void showMembers(List<MemberVo> members);

        void closeView();

        void showToast(String msg);
    }

    interface Presenter {
        /** Makes the member the organisation's manager. */
        void transferManager(String partyId, String orginId);
    }
}
