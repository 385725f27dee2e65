package com.ixvavio.app.biz.circle.dynamic;

import android.app.Activity;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 动态详情 presenter: the post, its comments (hot or newest, page by page) and the post's
 * actions, through the article service.
 */
public class DynamicPresenter implements DynamicContract.Contract {

    static final String SORT_HOT = "HOT";
    static final String SORT_NEW = "NEW";

    private final DynamicContract.View view;
    private final Activity activity;
    private final CommentPager comments = new CommentPager();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DynamicPresenter(DynamicContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing() || disposables.isDisposed();
    }

    @Override
    public void queryArticle(Long id) {
        ArticleApi.article("queryArticle", id).subscribe(ArticleApi.<ArticleVo>observer(article -> {
            if (gone()) return;
            if (article == null || "Y".equals(article.getIsDeleted())) {
                view.showToast("该动态已删除");
                return;
            }
            view.updateArticle(article);
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void loadHotComments(boolean isLoadMore, Long articleId) {
        loadComments(isLoadMore, articleId, SORT_HOT);
    }

    @Override
    public void loadNewComments(boolean isLoadMore, Long articleId) {
        loadComments(isLoadMore, articleId, SORT_NEW);
    }

    private void loadComments(boolean more, Long articleId, final String sort) {
        if (!more) {
            view.showRefresh();
        }
        comments.load("queryComments", more, sort + articleId, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean wasMore) {
                if (gone()) return;
                view.hideRefresh();
                boolean hot = SORT_HOT.equals(sort);
                view.setCommentVisible(hot);
                view.setSortLabel(hot ? "热门评论" : "最新评论");
                if (wasMore) {
                    view.onMoreArticles(all);
                } else {
                    view.onArticlesLoaded(all);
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
                view.hideRefresh();
                if (wasMore) {
                    view.onLoadMoreFail();
                }
                view.showToast(message);
            }
        }, articleId, sort);
    }

    private void action(String method, Long id, Runnable done) {
        ArticleApi.action(method, id).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) done.run();
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void praise(ArticleVo article) {
        action("praiseArticle", article.getId(), () -> view.onPraiseChanged(article));
    }

    @Override
    public void collect(ArticleVo article) {
        action("collectArticle", article.getId(), () -> view.onCollectChanged(article));
    }

    @Override
    public void cancelCollect(ArticleVo article) {
        action("cancelCollectArticle", article.getId(), () -> view.onCollectChanged(article));
    }

    @Override
    public void queryShareInfo(ArticleVo article) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, article.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showToast("获取分享信息失败");
                        return;
                    }
                    view.shareArticle(info, article);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void reportShare(ArticleVo article) {
        action("shareArticle", article.getId(), () -> view.updateShareCount(article));
    }

    @Override
    public void deleteArticle(Long id) {
        action("deleteArticle", id, view::onArticleDeleted);
    }

    @Override
    public void unsubscribe() {
        disposables.dispose();
    }
}
