package com.ixvavio.app.biz.mine.collect;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 我的收藏 (CollectFragment) and its presenter.
 */
public interface CollectContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void initView();

        void setListeners();

        void showLoading();

        void hideRefreshing();

        /** The collected posts so far (the whole list). */
        void showArticles(List<ArticleVo> list);

        void showEmptyView(boolean toShow);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showError(String msg);

        /** The post tapped for deletion is deleted. */
        void removeDeletedItem();

        void onCollectChanged(ArticleVo articleVo);

        void onPraiseChanged(ArticleVo articleVo);

        void shareArticle(WechatShareInfo shareInfo, ArticleVo articleVo);

        void onShareSuccess(ArticleVo articleVo);

        void stopPlayer();

        /** A tap on a part of a post row (head, praise, collect, share, delete...). */
        void onItemChildClick(android.view.View view, ArticleVo articleVo, int position);
    }

    interface Presenter {
        /** The first page on refresh, else the next one. */
        void loadCollects(boolean refresh);

        void togglePraise(ArticleVo articleVo);

        void addCollect(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        void deleteCollect(ArticleVo articleVo);

        void requestShareInfo(ArticleVo articleVo);

        void reportShareSuccess(ArticleVo articleVo);
    }
}
