package com.ixvavio.app.biz.circle.dynamic;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 动态详情: one microblog post with its hot or newest comments, and praise, collect, share and
 * delete of the post.
 */
public interface DynamicContract {

    interface View {
        void setPresenter(Contract presenter);

        void updateArticle(ArticleVo article);

        /** The first page of comments (the whole list). */
        void onArticlesLoaded(List<ArticleVo> dataList);

        /** The comments after a further page (the whole list). */
        void onMoreArticles(List<ArticleVo> dataList);

        void setSortLabel(String label);

        void setCommentVisible(boolean isHot);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showRefresh();

        void hideRefresh();

        void onPraiseChanged(ArticleVo article);

        void onPraiseUpdated(Integer replyCount, int position, String articleStatus);

        void onCollectChanged(ArticleVo article);

        void shareArticle(WechatShareInfo info, ArticleVo circleBean);

        void updateShareCount(ArticleVo article);

        void removeComment(int position);

        void onArticleDeleted();

        void showToast(String msg);
    }

    interface Contract {
        void queryArticle(Long id);

        void loadHotComments(boolean isLoadMore, Long articleId);

        void loadNewComments(boolean isLoadMore, Long articleId);

        void praise(ArticleVo article);

        void collect(ArticleVo article);

        void cancelCollect(ArticleVo article);

        void queryShareInfo(ArticleVo article);

        void reportShare(ArticleVo article);

        void deleteArticle(Long id);

        /** The screen ends: answers still on the way are dropped. */
        void unsubscribe();
    }
}
