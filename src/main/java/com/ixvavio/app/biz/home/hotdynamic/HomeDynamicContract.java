package com.ixvavio.app.biz.home.hotdynamic;

import android.view.View;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 首页热门动态 (HomeDynamicFragment) and its presenter.
 */
public interface HomeDynamicContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showArticles(List<ArticleVo> articles);

        void refreshArticles(List<ArticleVo> articles);

        void onItemChildClick(View view, ArticleVo articleVo, int position);

        void shareArticle(WechatShareInfo wechatShareInfo, ArticleVo article);

        void toggleCollect(ArticleVo articleVo);

        void togglePraise(ArticleVo articleVo);

        void incrementShareCount(ArticleVo articleVo);

        void onArticleUpdated(ArticleVo articleUpdated);

        void showOrganize(OrganizeVo organizeVo);

        void stopVoicePlayback();

        void setRefreshing(boolean isRefreshing);

        void setLoadingVisible(boolean visible);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();

        void showError(String msg);

        void showToast(String msg);

        void onComplete();

        void onDataLoaded();

        void onNetworkError();

        void onRetry();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void onLoadMoreComplete();
    }

    interface Presenter {
        /**
         * Loads the articles of this type between the two ids (-1 for no bound); the first load of
         * the screen shows the loading state.
         */
        void loadArticles(boolean firstLoad, Long minId, Long maxId, String articleType);

        void praise(ArticleVo articleVo);

        void collect(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        void requestShareInfo(ArticleVo articleVo);

        void onShareSuccess(ArticleVo articleVo);
    }
}
