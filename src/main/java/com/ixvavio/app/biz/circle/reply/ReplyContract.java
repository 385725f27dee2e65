package com.ixvavio.app.biz.circle.reply;

import android.net.Uri;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 回复列表: the replies of one comment, with praise, reply and delete.
 */
public interface ReplyContract {

    interface ReplyListView {
        void setPresenter(ReplyListPresenter presenter);

        /** The whole list of replies loaded so far. */
        void showReplies(List<ArticleVo> replies);

        void showRefreshing();

        void hideRefreshing();

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFailed();

        void updatePraise(Integer praiseCount, int index, String articleStatus);

        /** The comment's own praise; praiseCount is the count before the change. */
        void onPraiseChanged(int praiseCount, boolean isPraised);

        /** position -1: the comment itself was deleted. */
        void onCommentDeleted(int position);

        void onReplyDialogDismissed();

        void onInputStateChanged(boolean show);

        String getReplyText();

        Uri getReplyUri();

        /** The voice length of the reply being written. */
        int getReplyPosition();

        Long getReplyId();

        Long getReplyArticleId();

        Long getReplyPartyId();

        void showToast(String message);
    }

    interface ReplyListPresenter {
        void loadReplies(boolean more, Long commentId);

        void praiseReply(Long replyId, int position, String articleStatus, Integer praiseCount);

        void praiseArticle(Long commentId, int praiseCount, boolean praise);

        void deleteReply(Long replyId, int index);

        /** Sends the reply written in the dialog. */
        void sendReply(String requestId);

        void unsubscribe();
    }
}
