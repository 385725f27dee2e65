package com.ixvavio.app.biz.chat.groupsetting.delete;

import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 删除群成员: the manager ticks members and removes them from the group.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showMsg(String msg);

        void setEmptyState(Boolean show);

        void showLoadMoreComplete();

        void showLoadMoreFail();

        void showLoadMoreEnd();

        void onMembersRemoved(List<MemberVo> members);

        void finishPage();

        void onLoadMore();

        void onRetry();
    }

    interface Presenter {
        void removeMembers(List<MemberVo> members, Long groupId);
    }
}
