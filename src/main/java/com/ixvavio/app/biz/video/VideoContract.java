package com.ixvavio.app.biz.video;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 我的视频: the user's videos of one kind, page by page.
 */
public interface VideoContract {

    interface VideoView {
        void setPresenter(VideoPresenter presenter);

        /** The videos of this page; a refresh's page starts the list again. */
        void showArticles(List<ArticleVo> articleVos);

        void hideRefreshing();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();
    }

    interface VideoPresenter {
        void loadArticles(String videoType, boolean refresh);
    }
}
