package com.ixvavio.app.biz.chat.groupsetting.members;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 群成员: all members of a group.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void onGroupLoaded(GroupVo groupVo);

        void showMsg(String text);

        void showLoading();

        void dismissLoading();

        void showLoadError();

        void showNetworkError();

        void showEmptyView();
    }

    interface Presenter {
        void queryGroupByRUId(String ryGroupId);
    }
}
