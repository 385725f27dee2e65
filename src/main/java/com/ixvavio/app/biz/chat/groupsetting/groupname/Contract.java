package com.ixvavio.app.biz.chat.groupsetting.groupname;

import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

/**
 * 修改群名称: the manager renames the group.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void closePage();

        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void updateGroup(GroupVo groupVo);
    }
}
