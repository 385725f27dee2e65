package com.ixvavio.app.biz.mine.orginzation.announce;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

import java.util.List;

/**
 * 组织公告 (AnnounceFragment) and its presenter.
 */
public interface AnnounceContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initListeners();

        /** Called when the page first becomes visible. */
        void onLazyLoad();

        /** The notices so far (the whole list). */
        void showNotices(List<OrganizeNoticeVo> data);

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void hideRefreshing();

        void showError(String msg);
    }

    interface Presenter {
        /** The first page on refresh, else the next one. */
        void loadNotices(String orginId, boolean refresh);
    }
}
