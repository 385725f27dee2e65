package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

import android.net.Uri;

import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 学习资料详情: the slides of one study material, its comments with their first replies, replies,
 * share and delete.
 */
public interface StudyAreaDetailContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void updateArticle(ArticleVo article);

        void setHeaderVisible(boolean visible);

        /** The comments (the whole list) for the header's count. */
        void showComments(List<ArticleVo> articleVos);

        /** The comments (the whole list) for the list. */
        void showArticleList(List<ArticleVo> list);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void updatePraise(Integer praiseCount, int position, String articleStatus);

        void removeComment(int position);

        void toggleLike(ArticleVo articleVo);

        void toggleCollect(ArticleVo articleVo);

        void share(WechatShareInfo wechatShareInfo, ArticleVo articleVo);

        void addShareCount(ArticleVo articleVo);

        void showTaskReward(String taskType, Integer amount);

        void onArticleDeleted();

        void onPlaceholder(String msg);

        String getReplyText();

        Uri getShareUri();

        /** The voice length of the reply being written. */
        int getReplyIndex();

        Long getReplyId();

        Long getArticleId();

        Long getPartyId();

        void showToast(String msg);
    }

    interface Presenter {
        void loadArticle(long articleId, String type);

        void loadComments(boolean loadMore, long articleId);

        /** The comments again from the first page, with their first replies. */
        void loadSubReplies(boolean isRefresh, Long articleId);

        /** The replies of these comments changed: read their first replies again. */
        void refreshSubComments(List<ArticleBean> comments);

        void publishReply(String replyKey);

        void completeTask(String taskType);

        /** The share went out: count it. */
        void reportShare(ArticleVo articleVo);

        void deleteArticle(Long articleId);

        void detach();
    }
}
