package com.ixvavio.app.biz.discovery.studyarea;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 学习园地: the study materials, page by page.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The whole list loaded so far. */
        void showArticles(List<ArticleVo> beanList);

        void stopRefreshing();

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void showMessage(String msg);
    }

    interface Presenter {
        /** page 0 with refresh starts again; else the next page. */
        void loadArticles(long page, boolean refresh);
    }
}
