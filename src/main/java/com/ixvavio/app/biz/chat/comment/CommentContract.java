package com.ixvavio.app.biz.chat.comment;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 评论: the comments on the user's posts, paged.
 */
public interface CommentContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showComments(List<ArticleTipVo> pojoList);

        void showEmptyView(boolean visible);

        void showLoadMoreEnd();

        void showLoadMoreComplete();

        void showLoadMoreFail();

        void showLoading();

        void hideLoading();

        void showToast(String content);

        void openArticle(ArticleVo articleVO);

        void openPublish(ArticleTipVo item);

        void stopVoice();

        void toggleFab(boolean show);
    }

    interface Presenter {
        /** more: the next page; else from the first. */
        void loadComments(boolean more);

        /** action "toCirclePublishActivity" (reply) or "toDynamicActivity" (open the post). */
        void handleItem(ArticleTipVo item, String action);

        void unsubscribe();
    }
}
