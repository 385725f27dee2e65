package com.ixvavio.app.biz.chat.share;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 分享: the shares of the user's posts, paged.
 */
public interface ShareContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showArticles(List<ArticleTipVo> articles);

        void showEmptyView(boolean isEmpty);

        void showLoadMoreEnd();

        void showLoadMoreComplete();

        void showLoadMoreFail();

        void showRefresh();

        void hideRefresh();

        void showToast(String msg);

        void openDynamic(ArticleVo articleVo);

        void openCirclePublish(ArticleTipVo articleTipVo);

        void setCircleFabVisible(boolean isVisible);
    }

    interface Presenter {
        /** more: the next page; else from the first. */
        void loadShares(boolean more);

        /** action "toCirclePublishActivity" (reply) or "toDynamicActivity" (open the post). */
        void handleItemClick(ArticleTipVo articleTipVo, String action);

        void unsubscribe();
    }
}
