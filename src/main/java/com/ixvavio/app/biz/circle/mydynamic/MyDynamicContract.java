package com.ixvavio.app.biz.circle.mydynamic;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 我的动态: one user's posts, page by page, with praise, collect and share.
 */
public interface MyDynamicContract {

    interface View {
        void setPresenter(Presenter presenter);

        void initView();

        void setListeners();

        void refreshData();

        /** The whole list loaded so far. */
        void showDynamics(List<ArticleVo> dynamics);

        void showEmptyView(boolean isEmpty);

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void hideRefresh();

        void showError(String message);

        void togglePraise(ArticleVo articleVo);

        void toggleCollect(ArticleVo articleVo);

        void shareDynamic(WechatShareInfo wechatShareInfo, ArticleVo article);

        void increaseShareCount(ArticleVo articleVo);

        void stopVoicePlayer();

        void handleItemChildClick(android.view.View view, ArticleVo articleVo, int position);
    }

    interface Presenter {
        void loadDynamics(boolean refresh, long userId);

        void praise(ArticleVo articleVo);

        void collect(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        void requestShareInfo(ArticleVo articleVo);

        void reportShareSuccess(ArticleVo article);
    }
}
