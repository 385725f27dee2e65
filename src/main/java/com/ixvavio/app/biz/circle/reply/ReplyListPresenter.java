package com.ixvavio.app.biz.circle.reply;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 回复列表 presenter: the comment's replies page by page, praise and delete through the article
 * service; a reply goes to the publish service like any comment.
 */
public class ReplyListPresenter implements ReplyContract.ReplyListPresenter {

    private final ReplyContract.ReplyListView view;
    private final CommentPager pager = new CommentPager();
    private boolean stopped;

    public ReplyListPresenter(ReplyContract.ReplyListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReplies(boolean more, Long commentId) {
        if (!more) {
            view.showRefreshing();
        }
        pager.load("queryReplies", more, String.valueOf(commentId), new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean wasMore) {
                if (stopped) return;
                view.hideRefreshing();
                view.showReplies(all);
                if (CommentPager.isLastPage(page)) {
                    view.showLoadMoreEnd();
                } else {
                    view.showLoadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean wasMore) {
                if (stopped) return;
                view.hideRefreshing();
                if (wasMore) {
                    view.showLoadMoreFailed();
                }
                view.showToast(message);
            }
        }, commentId);
    }

    @Override
    public void praiseReply(Long replyId, int position, String articleStatus, Integer praiseCount) {
        String method = "Y".equals(articleStatus) ? "cancelPraiseArticle" : "praiseArticle";
        ArticleApi.action(method, replyId).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!stopped) view.updatePraise(praiseCount == null ? 0 : praiseCount, position, articleStatus);
        }, e -> {
            if (!stopped) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void praiseArticle(Long commentId, int praiseCount, boolean praise) {
        ArticleApi.action(praise ? "praiseArticle" : "cancelPraiseArticle", commentId)
                .subscribe(ArticleApi.<Boolean>observer(ok -> {
                    if (!stopped) view.onPraiseChanged(praiseCount, praise);
                }, e -> {
                    if (!stopped) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void deleteReply(Long replyId, int index) {
        ArticleApi.action("deleteReply", replyId).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (stopped) return;
            pager.remove(replyId);
            view.onCommentDeleted(index);
            view.showToast("删除成功");
        }, e -> {
            if (!stopped) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void sendReply(String requestId) {
        String text = view.getReplyText() == null ? "" : view.getReplyText().trim();
        Uri voice = view.getReplyUri();
        if (TextUtils.isEmpty(text) && voice == null) {
            view.showToast("请输入回复内容");
            return;
        }
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishComment(requestId, XLApplication.getInstance(), text, voice,
                view.getReplyPosition(), view.getReplyId(), view.getReplyArticleId(), view.getReplyPartyId());
    }

    @Override
    public void unsubscribe() {
        stopped = true;
    }
}
