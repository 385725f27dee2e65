package com.ixvavio.app.biz.villageaffairs;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 村务公开: the finance and government notices of a village group, page by page.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initListeners();

        /** The whole list of the tab so far (a refresh starts it again). */
        void showArticles(List<ArticleVo> vos);

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void hideRefreshing();

        void showToast(String msg);
    }

    interface Presenter {
        /** type FINANCE or GOVERNMENT; refresh: the first page again, else the next page. */
        void loadArticles(long groupId, String type, boolean refresh);
    }
}
