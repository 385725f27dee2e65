package com.ixvavio.app.biz.recruitment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * 招聘: the posts of an area page by page, the user's own posts and the user's profile.
 */
public class RecruitmentPresenter implements RecruitmentContract.Presenter {

    static final String ARTICLE = "com.ixvavio.appserv.common.service.facade.app.ArticleService.";
    static final String QUERY_AREA_ARTICLES = ARTICLE + "queryAreaArticles";
    static final String QUERY_MY_ARTICLES = ARTICLE + "queryMyArticles";
    static final String QUERY_USER_INFO = "com.ixvavio.appserv.common.service.facade.app.UserService.queryUserInfo";
    static final int PAGE_SIZE = 10;

    private final RecruitmentContract.View2 view;
    private final Context context;
    private final List<ArticleVo> articles = new ArrayList<>();
    private final List<ArticleVo> posts = new ArrayList<>();
    private int articlePage = 1;
    private int postPage = 1;

    public RecruitmentPresenter(RecruitmentContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    /** An ArticleService list, answered on the main thread. */
    private static Observable<Response<List<ArticleVo>>> articles(String method, List<?> args) {
        return ApiClient.getInstance().<List<ArticleVo>>request(RequestBuilder.build(method, args),
                new TypeToken<List<ArticleVo>>() {
                }.getType())
                .compose(RxTransformers.<List<ArticleVo>>ioToMain());
    }

    @Override
    public void loadArticles(String publishType, Long groupId, String provinceName, String cityName, String countyName,
                             String townName, String villageName, boolean refresh) {
        final int page = refresh ? 1 : articlePage + 1;
        if (refresh) {
            view.showLoading();
        }
        articles(QUERY_AREA_ARTICLES, Arrays.asList(publishType, groupId, provinceName, cityName,
                countyName, townName, villageName, page, PAGE_SIZE))
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> list) {
                        view.hideLoading();
                        if (refresh) {
                            articles.clear();
                        }
                        if (list != null) {
                            articles.addAll(list);
                        }
                        articlePage = page;
                        view.onListLoaded(new ArrayList<>(articles));
                        view.showStateViews(false, articles.isEmpty(), !articles.isEmpty(), articles.isEmpty() ? "暂无招聘信息" : "加载完成");
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.hideRefresh();
                        view.showToast(e.getMessage());
                        if (!refresh) {
                            view.onLoadMoreFailed();
                        } else if (articles.isEmpty()) {
                            view.showStateViews(true, false, false, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void queryMyArticles(String publishType, Long partyId, boolean refresh) {
        articles(QUERY_MY_ARTICLES, Arrays.asList(publishType, partyId, 1, PAGE_SIZE))
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> list) {
                        view.toggleReleaseButton(list);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.toggleReleaseButton(Collections.<ArticleVo>emptyList());
                    }
                });
    }

    @Override
    public void queryPersonal() {
        ApiClient.getInstance().<UserVo>request(RequestBuilder.build(QUERY_USER_INFO, Collections.emptyList()), UserVo.class)
                .compose(RxTransformers.<UserVo>ioToMain())
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSuccess(UserVo user) {
                        view.setUserVo(user);
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    @Override
    public void loadPosts(String publishType, Long partyId, boolean refresh) {
        final int page = refresh ? 1 : postPage + 1;
        if (refresh) {
            view.showLoading();
        }
        articles(QUERY_MY_ARTICLES, Arrays.asList(publishType, partyId, page, PAGE_SIZE))
                .subscribe(new ResponseObserver<List<ArticleVo>>() {
                    @Override
                    public void onSuccess(List<ArticleVo> list) {
                        view.hideLoading();
                        view.stopRefreshing();
                        if (refresh) {
                            posts.clear();
                        }
                        if (list != null) {
                            posts.addAll(list);
                        }
                        postPage = page;
                        view.showArticles(new ArrayList<>(posts));
                        view.showMyPosts(new ArrayList<>(posts));
                        view.updateEmptyState(false, posts.isEmpty(), !posts.isEmpty(), posts.isEmpty() ? "暂无发布" : "");
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.stopRefreshing();
                        view.showToast(e.getMessage());
                        if (!refresh) {
                            view.onLoadMoreFail();
                        } else if (posts.isEmpty()) {
                            view.updateEmptyState(true, false, false, e.getMessage());
                        }
                    }
                });
    }
}
