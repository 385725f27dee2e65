package com.ixvavio.app.biz.personalinfo;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

/**
 * 个人主页: the user and his posts from the server, page by page, and the actions on both.
 */
public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String QUERY_USER_ARTICLES = FACADE + "ArticleService.queryUserArticles";
    static final String FOLLOW = FACADE + "UserRelationService.follow";
    static final String QUERY_BLACK_STATUS = FACADE + "UserRelationService.queryBlackStatus";
    static final String UPDATE_BLACK_STATUS = FACADE + "UserRelationService.updateBlackStatus";
    static final String COLLECT = FACADE + "ArticleService.collectArticle";
    static final String CANCEL_COLLECT = FACADE + "ArticleService.cancelCollectArticle";
    static final String PRAISE = FACADE + "ArticleService.praiseArticle";
    static final String QUERY_SHARE_INFO = FACADE + "ArticleService.queryShareInfo";
    static final String SHARE = FACADE + "ArticleService.shareArticle";
    static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final PersonalInfoContract.View2 view;
    private final String partyId;
    private final List<ArticleVo> articles = new ArrayList<>();
    private int pageNo = 1;
    private UserVo user;

    public PersonalInfoPresenter(Activity activity, PersonalInfoContract.View2 view, String partyId) {
        this.activity = activity;
        this.view = view;
        this.partyId = partyId;
        view.setPresenter(this);
    }

    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                view.showMessage(e.getMessage());
            }
        });
    }

    private Observable<Response<String>> post(String method, Object... args) {
        return ApiClient.getInstance().post(RequestBuilder.build(method, Arrays.asList(args)));
    }

    @Override
    public void start() {
        call(ApiClient.getInstance().queryUserInfo(RequestBuilder.build(QUERY_USER_INFO, Arrays.asList(Long.parseLong(partyId)))),
                result -> {
                    user = result;
                    view.showUser(result);
                });
    }

    @Override
    public void loadArticles(boolean refresh, long partyId) {
        int page = refresh ? 1 : pageNo + 1;
        ApiClient.getInstance().queryUserArticles(RequestBuilder.build(QUERY_USER_ARTICLES, Arrays.asList(partyId, page, PAGE_SIZE)))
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
                            view.setEmptyState(true);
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
                        view.hideRefreshing();
                        if (!refresh) {
                            view.onLoadMoreFailed();
                        }
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void followUser() {
        call(post(FOLLOW, Long.parseLong(partyId), true), view::updateFollowButton);
    }

    @Override
    public void unfollowUser() {
        call(post(FOLLOW, Long.parseLong(partyId), false), status -> view.setFollowButtonToFollow());
    }

    @Override
    public void startChat() {
        String name = user == null ? "" : !TextUtils.isEmpty(user.getShowName()) ? user.getShowName() : user.getNikerName();
        RongIM.getInstance().startPrivateChat(activity, partyId, name);
    }

    @Override
    public void openMoreMenu() {
        call(post(QUERY_BLACK_STATUS, Long.parseLong(partyId)), blocked -> view.showMoreMenu(Boolean.parseBoolean(blocked)));
    }

    @Override
    public void onSecondMenuItemClick() {
        call(post(UPDATE_BLACK_STATUS, Long.parseLong(partyId), true), result -> view.showMessage("已加入黑名单"));
    }

    @Override
    public void onFourthMenuItemClick() {
        call(post(UPDATE_BLACK_STATUS, Long.parseLong(partyId), false), result -> view.showMessage("已移出黑名单"));
    }

    @Override
    public void collectArticle(ArticleVo articleVo) {
        call(post(COLLECT, articleVo.getId()), result -> view.toggleCollect(articleVo));
    }

    @Override
    public void cancelCollect(ArticleVo articleVo) {
        call(post(CANCEL_COLLECT, articleVo.getId()), result -> view.toggleCollect(articleVo));
    }

    @Override
    public void enterLive(ArticleVo articleVo) {
        call(post(PRAISE, articleVo.getId()), result -> view.togglePraise(articleVo));
    }

    @Override
    public void prepareShare(ArticleVo articleVo) {
        call(ApiClient.getInstance().queryShareInfo(RequestBuilder.build(QUERY_SHARE_INFO, Arrays.asList(articleVo.getId()))),
                info -> {
                    if (info != null) {
                        view.share(info, articleVo);
                    }
                });
    }

    @Override
    public void recordShare(ArticleVo articleVo) {
        call(post(SHARE, articleVo.getId()), result -> view.onShareCountChanged(articleVo));
    }
}
