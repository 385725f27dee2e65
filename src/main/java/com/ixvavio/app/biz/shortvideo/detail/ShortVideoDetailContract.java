package com.ixvavio.app.biz.shortvideo.detail;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 短视频详情: the video, its comments and their replies page by page, follow, praise, collect,
 * share and delete.
 */
public interface ShortVideoDetailContract {

    interface ShortVideoDetailView {
        void setPresenter(ShortVideoDetailPresenter presenter);

        void updateArticle(ArticleVo newArticleVo);

        /** The video could not be loaded: the screen closes. */
        void onLoadFailed();

        void refreshData();

        void setRefreshing(boolean refreshing);

        void setLoadMoreEnabled(boolean enable);

        /**
         * A page of comments (commentType 0, key the video's id) or of a comment's replies
         * (commentType 1, key the comment's id), for the row at position.
         */
        void onCommentsLoaded(long commentCount, List<ArticleBean> comments, int position, boolean isRefresh, int commentType);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreEndWithState(boolean hasMore);

        void loadMoreFailed();

        List<ArticleVo> getArticleReplies(Long articleId);

        int getReplyTotal(long commentCount);

        void updateBothStatus(Long articleId, String status, int selectId);

        void onPraiseToggled(ArticleVo articleVo, int position);

        void notifyItemChanged(int position, BaseQuickAdapter adapter);

        void onCollectToggled(ArticleVo article);

        void shareArticle(WechatShareInfo shareInfo, ArticleVo targetArticle);

        void onShared(ArticleVo article);

        void onTaskReward(String ruleType, Integer rewardAmount);

        void onArticleDeleted(ArticleVo article);

        void onReplyDeleted(ArticleVo selectArticleBean, ArticleVo selectReplyArticleVo, int selectId);

        String getReplyContent();

        Uri getReplyImageUri();

        int getReplyType();

        Long getReplyId();

        Long getReplyArticleId();

        Long getNoReplyId();

        void showToast(String msg);
    }

    interface ShortVideoDetailPresenter {
        void queryArticle(long shortVideoId);

        /** Comments of the video, or replies of a comment (article is that comment). */
        void loadReplies(ArticleVo article, int position, boolean refresh);

        /** The replies held for this key (a comment's id, or the video's for its comments). */
        List<ArticleVo> getReplies(long articleId);

        int getReplyTotal(long commentCount);

        void clearCache();

        void follow(ArticleVo article, boolean follow, int position);

        void praise(ArticleVo article, int position);

        void praiseReply(ArticleVo articleVo, int position, BaseQuickAdapter adapter);

        void collect(ArticleVo article);

        void cancelCollect(ArticleVo article);

        void share(ArticleVo article);

        void reportShared(ArticleVo article);

        void deleteArticle(ArticleVo article);

        void publishReply(String requestId);
    }
}
