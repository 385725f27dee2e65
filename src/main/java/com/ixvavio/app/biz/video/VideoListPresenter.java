package com.ixvavio.app.biz.video;

import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 我的视频 presenter: the user's videos of one kind page by page, through the article service.
 */
public class VideoListPresenter implements VideoContract.VideoPresenter {

    private final VideoContract.VideoView view;
    private final CommentPager pager = new CommentPager();

    public VideoListPresenter(VideoContract.VideoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadArticles(String videoType, boolean refresh) {
        pager.load("queryMyVideos", !refresh, videoType, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more) {
                view.hideRefreshing();
                view.showArticles(all);
                if (CommentPager.isLastPage(page)) {
                    view.onLoadMoreEnd();
                } else {
                    view.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                view.hideRefreshing();
                view.onLoadMoreFailed();
            }
        }, videoType);
    }
}
