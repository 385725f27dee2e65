package com.ixvavio.app.biz.villageaffairs.detail;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情 presenter: the post, its comments (hot or newest, page by page, each with its first
 * replies) and the post's actions, through the article service; a comment goes to the publish
 * service.
 */
public class ArticlePresenter implements ArticleContract.ArticleService {

    static final String SORT_HOT = "HOT";
    static final String SORT_NEW = "NEW";
    /** Replies shown under a comment. */
    static final int SUB_REPLIES = 3;

    private final ArticleContract.ArticleView view;
    private final Activity activity;
    private final CommentPager comments = new CommentPager();
    private boolean detached;

    public ArticlePresenter(ArticleContract.ArticleView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return detached || activity == null || activity.isFinishing();
    }

    @Override
    public void loadArticleDetail(Long articleId, String publishType) {
        view.showLoading();
        ArticleApi.article("queryArticleDetail", articleId, publishType).subscribe(ArticleApi.<ArticleVo>observer(article -> {
            if (gone()) return;
            view.hideLoading();
            if (article == null || "Y".equals(article.getIsDeleted())) {
                view.showToast("内容已删除");
                return;
            }
            view.setTitleVisible(!TextUtils.isEmpty(article.getTitle()));
            view.updateArticle(article);
        }, e -> {
            if (gone()) return;
            view.hideLoading();
            view.showToast(e.getMessage());
        }));
    }

    @Override
    public void loadComments(boolean isLoadMore, Long articleId) {
        load(isLoadMore, articleId, SORT_HOT);
    }

    @Override
    public void loadCommentsSorted(boolean isLoadMore, Long articleId) {
        load(isLoadMore, articleId, SORT_NEW);
    }

    private void load(boolean more, Long articleId, final String sort) {
        comments.load("queryComments", more, sort + articleId, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean wasMore) {
                if (gone()) return;
                view.setSortText(SORT_HOT.equals(sort) ? "最热评论" : "最新评论");
                if (wasMore) {
                    view.replaceArticles(all);
                } else {
                    view.setArticles(all);
                }
                if (CommentPager.isLastPage(page)) {
                    view.onLoadMoreEnd();
                } else {
                    view.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean wasMore) {
                if (gone()) return;
                if (wasMore) {
                    view.onLoadMoreFail();
                }
                view.showToast(message);
            }
        }, articleId, sort);
    }

    @Override
    public void updateComments(List<ArticleBean> changed) {
        for (final ArticleBean comment : changed) {
            ArticleApi.articles("queryReplies", comment.getId(), 0, SUB_REPLIES)
                    .subscribe(ArticleApi.<List<ArticleVo>>observer(replies -> {
                        if (gone()) return;
                        List<ArticleBean> subs = new ArrayList<>();
                        if (replies != null) {
                            for (ArticleVo reply : replies) {
                                subs.add((ArticleBean) reply);
                            }
                        }
                        comment.setSubArticleVo(subs);
                        view.replaceArticles(new ArrayList<>(comments.getItems()));
                    }, e -> {
                        if (!gone()) view.showToast(e.getMessage());
                    }));
        }
    }

    private void action(String method, Long id, Runnable done) {
        ArticleApi.action(method, id).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) done.run();
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void togglePraise(ArticleVo article) {
        action("Y".equals(article.getArticleStatus()) ? "cancelPraiseArticle" : "praiseArticle",
                article.getId(), () -> view.toggleZan(article));
    }

    @Override
    public void collect(ArticleVo article) {
        action("collectArticle", article.getId(), () -> view.onCollectToggled(article));
    }

    @Override
    public void cancelCollect(ArticleVo article) {
        action("cancelCollectArticle", article.getId(), () -> view.onCollectToggled(article));
    }

    @Override
    public void recordShare(ArticleVo article) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, article.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showToast("获取分享信息失败");
                        return;
                    }
                    view.share(info, article);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void reportShare(ArticleVo article) {
        action("shareArticle", article.getId(), () -> view.incrementShareCount(article));
    }

    @Override
    public void reportActivityTask(String type) {
        ArticleApi.completeTask(type).subscribe(ArticleApi.<Integer>observer(reward -> {
            if (!gone()) view.updateArticleTask(type, reward == null ? 0 : reward);
        }, e -> {
            if (!gone()) view.updateArticleTask(type, 0);
        }));
    }

    @Override
    public void publishReply(String requestId) {
        String text = view.getReplyContent() == null ? "" : view.getReplyContent().trim();
        Uri voice = view.getImageUri();
        if (TextUtils.isEmpty(text) && voice == null) {
            view.showToast("请输入评论内容");
            return;
        }
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishComment(requestId, XLApplication.getInstance(), text, voice,
                ArticleApi.voiceSeconds(XLApplication.getInstance(), voice),
                view.getReplyItemId(), view.getReplyArticleId(), view.getSourceId());
    }

    @Override
    public void deleteArticle(Long articleId) {
        action("deleteArticle", articleId, view::onDeleted);
    }

    @Override
    public void detach() {
        detached = true;
    }
}
