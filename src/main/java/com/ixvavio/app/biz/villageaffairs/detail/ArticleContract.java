package com.ixvavio.app.biz.villageaffairs.detail;

import android.net.Uri;

import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 详情 (broadcast, affairs, recruitment, microblog post): the post, its comments with their first
 * replies, and the post's actions.
 */
public interface ArticleContract {

    interface ArticleView {
        void setPresenter(ArticleService presenter);

        void showLoading();

        void hideLoading();

        void updateArticle(ArticleVo article);

        void setTitleVisible(boolean isVisible);

        void setSortText(String text);

        /** The first page of comments (the whole list). */
        void setArticles(List<ArticleVo> articles);

        /** The comments after a further page or an update (the whole list). */
        void replaceArticles(List<ArticleVo> replies);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void toggleZan(ArticleVo article);

        void updatePraise(Integer praise, int position, String action);

        void onCollectToggled(ArticleVo article);

        void share(WechatShareInfo shareInfo, ArticleVo shareArticle);

        void incrementShareCount(ArticleVo article);

        void updateArticleTask(String type, Integer awardCurrency);

        void removeItem(int position);

        void onDeleted();

        String getReplyContent();

        Uri getImageUri();

        int getReplyIndex();

        Long getReplyItemId();

        Long getReplyArticleId();

        Long getSourceId();

        void showToast(String msg);
    }

    interface ArticleService {
        /** publishType: BROADCAST, AFFAIRS, RECRUITMENT or the microblog's. */
        void loadArticleDetail(Long articleId, String publishType);

        /** Hot comments first. */
        void loadComments(boolean isLoadMore, Long articleId);

        /** Newest comments first. */
        void loadCommentsSorted(boolean isLoadMore, Long articleId);

        /** The replies of these comments changed: read their first replies again. */
        void updateComments(List<ArticleBean> comments);

        void togglePraise(ArticleVo article);

        void collect(ArticleVo article);

        void cancelCollect(ArticleVo article);

        /** Reads the share information and opens the share. */
        void recordShare(ArticleVo article);

        /** The share went out: count it. */
        void reportShare(ArticleVo article);

        void reportActivityTask(String type);

        void publishReply(String requestId);

        void deleteArticle(Long articleId);

        void detach();
    }
}
