package com.ixvavio.app.biz.mine.collect;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** The posts the user collected, page by page, and the actions on them. */
public class CollectPresenter implements CollectContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_COLLECTS = FACADE + "ArticleService.queryMyCollects";
    static final String PRAISE = FACADE + "ArticleService.praiseArticle";
    static final String COLLECT = FACADE + "ArticleService.collectArticle";
    static final String CANCEL_COLLECT = FACADE + "ArticleService.cancelCollectArticle";
    static final String DELETE_COLLECT = FACADE + "ArticleService.deleteCollect";
    static final String QUERY_SHARE_INFO = FACADE + "ArticleService.queryShareInfo";
    static final String SHARE = FACADE + "ArticleService.shareArticle";
    static final int PAGE_SIZE = 10;

    private final CollectContract.View2 view;
    private final Activity activity;
    private final List<ArticleVo> articles = new ArrayList<>();
    private int pageNo = 1;

    public CollectPresenter(CollectContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                view.showError(e.getMessage());
            }
        });
    }

    private Observable<Response<String>> post(String method, Object... args) {
        return ApiClient.getInstance().post(RequestBuilder.build(method, Arrays.asList(args)));
    }

    @Override
    public void loadCollects(boolean refresh) {
        int page = refresh ? 1 : pageNo + 1;
        ApiClient.getInstance().queryUserArticles(RequestBuilder.build(QUERY_COLLECTS, Arrays.asList(page, PAGE_SIZE)))
                .compose(RxTransformers.<List<ArticleVo>>ioToMain())
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> result) {
                        pageNo = page;
                        if (refresh) {
                            articles.clear();
                        }
                        if (result != null) {
                            articles.addAll(result);
                        }
                        if (articles.isEmpty()) {
                            view.hideRefreshing();
                            view.showEmptyView(true);
                            return;
                        }
                        view.showArticles(new ArrayList<>(articles));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (!refresh) {
                            view.onLoadMoreFail();
                        }
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void togglePraise(ArticleVo articleVo) {
        call(post(PRAISE, articleVo.getId()), result -> view.onPraiseChanged(articleVo));
    }

    @Override
    public void addCollect(ArticleVo articleVo) {
        call(post(COLLECT, articleVo.getId()), result -> view.onCollectChanged(articleVo));
    }

    @Override
    public void cancelCollect(ArticleVo articleVo) {
        call(post(CANCEL_COLLECT, articleVo.getId()), result -> view.onCollectChanged(articleVo));
    }

    @Override
    public void deleteCollect(ArticleVo articleVo) {
        call(post(DELETE_COLLECT, articleVo.getId()), result -> {
            articles.remove(articleVo);
            view.removeDeletedItem();
            if (articles.isEmpty()) {
                view.showEmptyView(true);
            }
        });
    }

    @Override
    public void requestShareInfo(ArticleVo articleVo) {
        call(ApiClient.getInstance().queryShareInfo(RequestBuilder.build(QUERY_SHARE_INFO, Arrays.asList(articleVo.getId()))),
                info -> {
                    if (info != null) {
                        view.shareArticle(info, articleVo);
                    }
                });
    }

    @Override
    public void reportShareSuccess(ArticleVo articleVo) {
        call(post(SHARE, articleVo.getId()), result -> view.onShareSuccess(articleVo));
    }
}
