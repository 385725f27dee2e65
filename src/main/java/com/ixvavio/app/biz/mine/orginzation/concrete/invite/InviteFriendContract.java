package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

/**
 * 邀请好友 (InviteFriendFragment) and its presenter: the user's friends to add to an
 * organisation.
 */
public interface InviteFriendContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The friends, in index order. */
        void setContacts(List<MyContactsModel> contacts);

        void onRefreshStart();

        void onRefreshComplete();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void updateSelectedCount();

        /** The members are added. */
        void showCreateSuccess();

        void showMsg(String msg);
    }

    interface Presenter {
        /** The user's friends (the users he follows). */
        void loadContacts();

        /** Adds the picked people (each with the organisation's id) to the organisation. */
        void addMembers(List<MemberVo> members);
    }
}
