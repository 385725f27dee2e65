package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** An organisation's posts, page by page, and the actions on them. */
public class OrganizationCirclePresenter implements OrganizationCircleContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_GROUP_ARTICLES = FACADE + "ArticleService.queryGroupArticles";
    static final String PRAISE = FACADE + "ArticleService.praiseArticle";
    static final String COLLECT = FACADE + "ArticleService.collectArticle";
    static final String CANCEL_COLLECT = FACADE + "ArticleService.cancelCollectArticle";
    static final String QUERY_SHARE_INFO = FACADE + "ArticleService.queryShareInfo";
    static final String SHARE = FACADE + "ArticleService.shareArticle";
    static final int PAGE_SIZE = 10;
    static final int STATUS_IDLE = 0;
    static final int STATUS_LOADING = 1;

    private final Activity activity;
    private final OrganizationCircleContract.View view;
    private final List<ArticleVo> articles = new ArrayList<>();
    private int pageNo = 1;
    private int loadStatus = STATUS_IDLE;

    public OrganizationCirclePresenter(Activity activity, OrganizationCircleContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    ToastUtils.show(activity, e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                ToastUtils.show(activity, e.getMessage());
            }
        });
    }

    private Observable<Response<String>> post(String method, Object... args) {
        return ApiClient.getInstance().post(RequestBuilder.build(method, Arrays.asList(args)));
    }

    @Override
    public void loadArticles(long areaLevel, long orgId, String type, boolean refresh) {
        int page = refresh ? 1 : pageNo + 1;
        loadStatus = STATUS_LOADING;
        ApiClient.getInstance().queryUserArticles(RequestBuilder.build(QUERY_GROUP_ARTICLES, Arrays.asList(areaLevel, orgId, type, page, PAGE_SIZE)))
                .compose(RxTransformers.<List<ArticleVo>>ioToMain())
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> result) {
                        loadStatus = STATUS_IDLE;
                        pageNo = page;
                        if (refresh) {
                            articles.clear();
                        }
                        if (result != null) {
                            articles.addAll(result);
                        }
                        view.setEmptyVisible(articles.isEmpty());
                        view.showArticles(new ArrayList<>(articles));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        loadStatus = STATUS_IDLE;
                        if (refresh) {
                            view.setEmptyVisible(articles.isEmpty());
                        } else {
                            view.onLoadMoreFail();
                        }
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    @Override
    public int getLoadStatus() {
        return loadStatus;
    }

    @Override
    public void praise(ArticleVo articleVo, int position) {
        call(post(PRAISE, articleVo.getId()), result -> view.togglePraise(articleVo, position));
    }

    @Override
    public void collect(ArticleVo articleVo) {
        call(post(COLLECT, articleVo.getId()), result -> view.toggleCollect(articleVo));
    }

    @Override
    public void cancelCollect(ArticleVo articleVo) {
        call(post(CANCEL_COLLECT, articleVo.getId()), result -> view.toggleCollect(articleVo));
    }

    @Override
    public void share(ArticleVo articleVo) {
        ApiClient.getInstance().queryShareInfo(RequestBuilder.build(QUERY_SHARE_INFO, Arrays.asList(articleVo.getId())))
                .compose(RxTransformers.ioToMain())
                .subscribe(new ResponseObserver<com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo>() {
                    @Override
                    public void onSuccess(com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo info) {
                        if (info != null) {
                            view.shareArticle(info, articleVo);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onShareError(e.getMessage());
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    @Override
    public void reportShare(ArticleVo articleVo) {
        call(post(SHARE, articleVo.getId()), result -> view.onShared(articleVo));
    }
}
