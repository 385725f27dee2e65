package com.ixvavio.app.biz.circle.mydynamic;

import android.app.Activity;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 我的动态 presenter: the user's posts page by page, and praise, collect and share of a post,
 * through the article service.
 */
public class MyDynamicPresenter implements MyDynamicContract.Presenter {

    private final MyDynamicContract.View view;
    private final Activity activity;
    private final CommentPager pager = new CommentPager();

    public MyDynamicPresenter(MyDynamicContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void loadDynamics(boolean refresh, long userId) {
        pager.load("queryPartyArticles", !refresh, String.valueOf(userId), new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more) {
                if (gone()) return;
                view.hideRefresh();
                view.showEmptyView(all.isEmpty());
                view.showDynamics(all);
                if (CommentPager.isLastPage(page)) {
                    view.showLoadMoreEnd();
                } else {
                    view.showLoadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                if (gone()) return;
                view.hideRefresh();
                if (more) {
                    view.showLoadMoreFail();
                }
                view.showError(message);
            }
        }, userId);
    }

    private void action(String method, ArticleVo articleVo, Runnable done) {
        ArticleApi.action(method, articleVo.getId()).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) done.run();
        }, e -> {
            if (!gone()) view.showError(e.getMessage());
        }));
    }

    @Override
    public void praise(ArticleVo articleVo) {
        action("Y".equals(articleVo.getArticleStatus()) ? "cancelPraiseArticle" : "praiseArticle", articleVo,
                () -> view.togglePraise(articleVo));
    }

    @Override
    public void collect(ArticleVo articleVo) {
        action("collectArticle", articleVo, () -> view.toggleCollect(articleVo));
    }

    @Override
    public void cancelCollect(ArticleVo articleVo) {
        action("cancelCollectArticle", articleVo, () -> view.toggleCollect(articleVo));
    }

    @Override
    public void requestShareInfo(ArticleVo articleVo) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, articleVo.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showError("获取分享信息失败");
                        return;
                    }
                    view.shareDynamic(info, articleVo);
                }, e -> {
                    if (!gone()) view.showError(e.getMessage());
                }));
    }

    @Override
    public void reportShareSuccess(ArticleVo article) {
        action("shareArticle", article, () -> view.increaseShareCount(article));
    }
}
