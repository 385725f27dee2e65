package com.ixvavio.app.biz.microblog;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 微博: the feeds (follow, area, hotspot, newest, one person, search), comments and replies, and
 * the actions on a post.
 */
public interface MicroBlogContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The whole list so far; refresh: it starts again. */
        void setArticles(List<ArticleVo> articles, boolean refresh);

        /** The recommended posts shown when the user follows nobody. */
        void showArticles(List<ArticleVo> articles);

        void startRefreshing();

        void stopRefreshing();

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void finishLoadMore(boolean gone);

        void showLoadError();

        void showEmptyState();

        void showNoSearchResult();

        void updateUserInfo(UserVo userVo);

        void updateFollowCount();

        void updateFollowStatus(Long partyId, String bothStatus, int initialType);

        void togglePraise(ArticleVo articleVo, int position);

        void notifyItemChanged(int position, BaseQuickAdapter adapter);

        void toggleCollect(ArticleVo articleVo);

        void removeArticle(ArticleVo articleVo);

        void shareInfo(WechatShareInfo info);

        void shareToCircle(WechatShareInfo info, ArticleVo vo);

        void increaseShareCount(ArticleVo vo);

        void showTaskReward(String taskType, Integer rewardCoin);

        /** A page of a comment's replies for the row at position. */
        void showReplies(long articleId, List<ArticleBean> data, int position, boolean refresh, int currentPageCount);

        List<ArticleVo> getReplies(Long articleId);

        void removeReply(ArticleVo topArticle, ArticleVo itemArticle, int position);

        void openUrl(String url);

        void releaseAll();

        String getContentText();

        Uri getVoiceUri();

        int getVoiceDuration();

        Long getReplyId();

        Long getReplyArticleId();

        Long getNoId();

        void showToast(String msg);
    }

    interface Presenter {
        /** The newest posts of a type, between two ids (-1: no bound). */
        void queryNewestArticles(boolean isRefresh, long minId, long maxId, String articleType);

        void queryArticles(String articleType, boolean refresh);

        /** The follow or hotspot feed under a filter (follow, city, county, town, day...). */
        void refreshByFilter(String filterType);

        void loadMoreByFilter();

        void queryPartyArticles(Long partyId);

        void queryRecommendArticle();

        void searchArticles(String type, String key, boolean refresh);

        /** 1 while a page is loading, else 0. */
        int getState();

        void followUser(ArticleVo articleVo, boolean follow, int position);

        void praise(ArticleVo articleVo, int position, MicroBlogAdapter adapter);

        void collectArticle(ArticleVo articleVo);

        void cancelCollectArticle(ArticleVo articleVo);

        void deleteArticle(ArticleVo articleVo);

        void shareArticle(ArticleVo articleVo);

        void recordShare(ArticleVo vo);

        void openLive(ArticleVo articleVo, int position);

        void reportActivityTask(String taskType);

        void loadMoreReplies(ArticleVo article, int position, boolean refresh);

        List<ArticleVo> getReplies(long articleId);

        int getReplyPosition(long id);

        void deleteReply(ArticleVo topArticle, ArticleVo articleVo, int position);

        /** Sends the comment written in the dialog. */
        void sendComment(String uuid);
    }
}
