package com.ixvavio.app.biz.home.hotdynamic;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 首页热门动态 presenter: the article list and the praise / collect / share of an article, each
 * through the article service.
 */
public class HomeDynamicPresenter implements HomeDynamicContract.Presenter {

    static final String ARTICLE = "com.ixvavio.appserv.common.service.facade.app.ArticleService.";
    static final String QUERY_ARTICLES = ARTICLE + "queryArticles";
    static final String PRAISE = ARTICLE + "praiseArticle";
    static final String CANCEL_PRAISE = ARTICLE + "cancelPraiseArticle";
    static final String COLLECT = ARTICLE + "collectArticle";
    static final String CANCEL_COLLECT = ARTICLE + "cancelCollectArticle";
    static final String QUERY_SHARE_INFO = ARTICLE + "queryShareInfo";
    static final String SHARE = ARTICLE + "shareArticle";
    /** Articles per page. */
    static final int PAGE_SIZE = 10;

    private final HomeDynamicContract.View2 view;
    private final Activity activity;

    public HomeDynamicPresenter(HomeDynamicContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void loadArticles(final boolean firstLoad, Long minId, Long maxId, String articleType) {
        if (firstLoad) {
            view.showLoading();
        }
        ApiClient.getInstance().<List<ArticleVo>>request(RequestBuilder.build(QUERY_ARTICLES,
                Arrays.asList(minId, maxId, articleType, PAGE_SIZE)), new TypeToken<List<ArticleVo>>() {
                }.getType())
                .compose(RxTransformers.<List<ArticleVo>>ioToMain())
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> articles) {
                        if (gone()) return;
                        view.hideLoading();
                        if (articles == null || articles.isEmpty()) {
                            view.showEmpty();
                            view.onLoadMoreEnd();
                            return;
                        }
                        view.hideEmpty();
                        view.refreshArticles(articles);
                        view.onDataLoaded();
                        if (articles.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (gone()) return;
                        view.hideLoading();
                        view.onNetworkError();
                        view.onLoadMoreFail();
                        view.showError(e.getMessage());
                    }
                });
    }

    private void articleAction(String method, final ArticleVo articleVo, final Runnable onDone) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(method, Collections.singletonList(articleVo.getId())), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean done) {
                        if (gone()) return;
                        onDone.run();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (gone()) return;
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void praise(final ArticleVo articleVo) {
        articleAction("Y".equals(articleVo.getArticleStatus()) ? CANCEL_PRAISE : PRAISE, articleVo, () -> view.togglePraise(articleVo));
    }

    @Override
    public void collect(final ArticleVo articleVo) {
        articleAction(COLLECT, articleVo, () -> view.toggleCollect(articleVo));
    }

    @Override
    public void cancelCollect(final ArticleVo articleVo) {
        articleAction(CANCEL_COLLECT, articleVo, () -> view.toggleCollect(articleVo));
    }

    @Override
    public void requestShareInfo(final ArticleVo articleVo) {
        ApiClient.getInstance().<WechatShareInfo>request(RequestBuilder.build(QUERY_SHARE_INFO, Collections.singletonList(articleVo.getId())), WechatShareInfo.class)
                .compose(RxTransformers.<WechatShareInfo>ioToMain())
                .subscribe(new ResponseObserver<WechatShareInfo>() {
                    @Override
                    public void onSuccess(WechatShareInfo info) {
                        if (gone() || info == null) return;
                        view.shareArticle(info, articleVo);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (gone()) return;
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onShareSuccess(final ArticleVo articleVo) {
        articleAction(SHARE, articleVo, () -> view.incrementShareCount(articleVo));
    }
}
