package com.ixvavio.app.biz.search;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 搜索 (SearchFragment) and its presenter (SearchPresenter): businesses and articles found by a
 * keyword, and what can be done with a found article (comments, replies, praise, follow, collect,
 * share, delete).
 */
public interface SearchInputConnection {

    interface View {
        void setPresenter(Presenter presenter);

        void showSearchResult(BusinessArticleVo businessArticleVo);

        void onLoadFinished();

        void resetAdapter();

        void onBusinessClick(BusinessVo businessVo);

        void requestLoanAuthorization();

        void onLoanAuthorized(AuthorizationResultDTO authorizationResultDTO);

        void openUrl(String url);

        void openAccountBook(String url);

        void openAccountant(String merchantOrderUrl, String merchantManageUrl);

        List<ArticleVo> getComments(Long articleId);

        void showComments(long articleId, List<ArticleBean> articleBeans, int pos, boolean isExpend, int addedPosition);

        void refreshItem(int pos, BaseQuickAdapter baseQuickAdapter);

        void onCommentDeleted(ArticleVo parent, ArticleVo item, int position);

        void onArticleDeleted(ArticleVo articleVo);

        void onPraiseChanged(ArticleVo articleVo, int position);

        void onCollectChanged(ArticleVo articleVo);

        void updateFollowStatus(Long partyId, String bothStatus, int position);

        void shareArticle(WechatShareInfo wechatShareInfo, ArticleVo articleVo);

        void share(WechatShareInfo wechatShareInfo);

        void onShareCountChanged(ArticleVo articleVo);

        void showTaskReward(String type, Integer quality);

        /** The article the reply being written answers; -1 for none. */
        Long getReplyArticleId();

        /** The id of the item the reply answers (article or comment); -1 for none. */
        Long getReplyId();

        Long getParentReplyId();

        int getReplyType();

        String getReplyContent();

        Uri getReplyMediaUri();

        void showToast(String msg);

        void showMessage(String msg);

        void showError(String msg);

        void showTip(String msg);

        void showNotice(String msg);
    }

    interface Presenter {
        /** Searches businesses and articles of this type ("ALL") for the key. */
        void search(String type, String key);

        void checkBusiness(BusinessVo businessVo);

        void loadFilofax();

        void loadMerchant();

        void loadMerchantBusiness();

        void queryLoanAuthorization();

        /** Loads the next page of the article's comments; reload starts again at the page that holds the newest reply. */
        void loadComments(ArticleVo articleVo, int position, boolean reload);

        /** The comments of the article loaded so far, null before the first load. */
        List<ArticleVo> getComments(Long articleId);

        /** The number of comment pages of the article loaded so far. */
        int getCommentCount(long articleId);

        void deleteComment(ArticleVo parent, ArticleVo item, int position);

        /** Publishes the reply the view is writing; publishId makes a retried publish count once. */
        void publishReply(String publishId);

        void praise(ArticleVo articleVo, int position);

        void praiseReply(ArticleVo articleVo, int position, BaseQuickAdapter adapter);

        void follow(ArticleVo articleVo, boolean follow, int position);

        void collect(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        void deleteArticle(ArticleVo articleVo);

        void getShareInfo(ArticleVo articleVo);

        void reportShare(ArticleVo articleVo);

        /** Reports a finished task (Constant.ActivityTaskType name) and shows its reward. */
        void completeTask(String taskType);
    }
}
