package com.ixvavio.app.biz.contacts.addfriends;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;

import java.util.List;

/**
 * 添加好友: the hub leading to finding friends, fans and phone contacts.
 */
public interface AddFriendsContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showArticleTips(List<ArticleTipVo> articleTipVoList);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();

        void showError();

        void showMsg(String msg);
    }

    /** The hub's rows are plain links, so the screen asks nothing of its presenter. */
    interface Presenter {
    }
}
