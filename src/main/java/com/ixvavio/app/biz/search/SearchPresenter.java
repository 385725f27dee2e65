package com.ixvavio.app.biz.search;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.home.HomeRepository;
import com.ixvavio.app.common.injection.ServiceLocator;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 搜索 presenter: the search itself, the business entries that need the server, and the article
 * actions of the found articles. The comments loaded per article are kept here, page by page (10
 * a page), for the view to fold and unfold.
 */
public class SearchPresenter implements SearchInputConnection.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String SEARCH = FACADE + "SearchService.search";
    static final String ARTICLE = FACADE + "ArticleService.";
    static final String QUERY_REPLIES = ARTICLE + "queryReplies";
    static final String PUBLISH_REPLY = ARTICLE + "publishReply";
    static final String DELETE_REPLY = ARTICLE + "deleteReply";
    static final String DELETE_ARTICLE = ARTICLE + "deleteArticle";
    static final String PRAISE = ARTICLE + "praiseArticle";
    static final String CANCEL_PRAISE = ARTICLE + "cancelPraiseArticle";
    static final String PRAISE_REPLY = ARTICLE + "praiseReply";
    static final String COLLECT = ARTICLE + "collectArticle";
    static final String CANCEL_COLLECT = ARTICLE + "cancelCollectArticle";
    static final String QUERY_SHARE_INFO = ARTICLE + "queryShareInfo";
    static final String SHARE = ARTICLE + "shareArticle";
    static final String FOLLOW = FACADE + "UserRelationService.follow";
    static final String COMPLETE_TASK = FACADE + "ActivityTaskService.completeTask";
    /** Comments per page. */
    static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final SearchInputConnection.View view;
    private final HomeRepository repository;
    private final Map<Long, List<ArticleVo>> comments = new HashMap<>();

    public SearchPresenter(Activity activity, SearchInputConnection.View view) {
        this.activity = activity;
        this.view = view;
        this.repository = ServiceLocator.provideRepository(activity);
        if (view != null) {
            view.setPresenter(this);
        }
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    private static <T> Observable<Response<T>> call(Type resultType, String method, Object... args) {
        return ApiClient.getInstance().<T>request(RequestBuilder.build(method, Arrays.asList(args)), resultType);
    }

    /** Runs the call; the answer reaches onSuccess on the main thread, an error becomes a toast. */
    private <T> void request(Observable<Response<T>> call, final Answer<T> answer) {
        call.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                if (gone()) return;
                answer.onSuccess(result);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showError(e.getMessage());
            }
        });
    }

    private interface Answer<T> {
        void onSuccess(T result);
    }

    @Override
    public void search(String type, String key) {
        comments.clear();
        view.resetAdapter();
        SearchPresenter.<BusinessArticleVo>call(BusinessArticleVo.class, SEARCH, type, key).compose(RxTransformers.<BusinessArticleVo>ioToMain())
                .subscribe(new ResponseObserver<BusinessArticleVo>() {
                    @Override
                    public void onSuccess(BusinessArticleVo result) {
                        if (gone()) return;
                        view.showSearchResult(result);
                        view.onLoadFinished();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (gone()) return;
                        view.showError(e.getMessage());
                        view.onLoadFinished();
                    }
                });
    }

    @Override
    public void checkBusiness(final BusinessVo businessVo) {
        if (businessVo == null) {
            return;
        }
        if (!TextUtils.isEmpty(businessVo.getBusiCode())) {
            repository.clickBusiness(businessVo.getBusiCode()).compose(RxTransformers.<Boolean>ioToMain())
                    .subscribe(new ResponseObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                        }

                        @Override
                        public void _onError(ApiException e) {
                        }
                    });
        }
        view.onBusinessClick(businessVo);
    }

    @Override
    public void loadFilofax() {
        request(repository.queryAccountBook(), view::openAccountBook);
    }

    @Override
    public void loadMerchant() {
        request(repository.queryAccountant(), (Map<String, String> urls) -> {
            if (urls == null) {
                view.showNotice("您还未开通帐房功能");
                return;
            }
            view.openAccountant(urls.get("merchantOrderUrl"), urls.get("merchantManageUrl"));
        });
    }

    @Override
    public void loadMerchantBusiness() {
        request(repository.queryMerchantBusiness(), view::openUrl);
    }

    @Override
    public void queryLoanAuthorization() {
        request(repository.queryLoanAuthorization(), (AuthorizationResultDTO result) -> {
            if (result != null) {
                view.onLoanAuthorized(result);
            }
        });
    }

    @Override
    public void loadComments(final ArticleVo articleVo, final int position, final boolean reload) {
        final Long articleId = articleVo.getId();
        if (articleId == null) {
            return;
        }
        List<ArticleVo> cached = comments.get(articleId);
        int loaded = cached == null ? 0 : cached.size();
        // A reload fetches again the page the newest reply falls on, dropping the part of it
        // already held.
        if (reload && cached != null) {
            int keep = loaded - loaded % PAGE_SIZE;
            while (cached.size() > keep) {
                cached.remove(cached.size() - 1);
            }
            loaded = keep;
        }
        final int pageNo = loaded / PAGE_SIZE + 1;
        final int addedPosition = loaded;
        request(SearchPresenter.<List<ArticleBean>>call(new TypeToken<List<ArticleBean>>() {
        }.getType(), QUERY_REPLIES, articleId, pageNo, PAGE_SIZE), (List<ArticleBean> page) -> {
            List<ArticleBean> newComments = page == null ? new ArrayList<ArticleBean>() : page;
            List<ArticleVo> list = comments.get(articleId);
            if (list == null) {
                list = new ArrayList<>();
                comments.put(articleId, list);
            }
            list.addAll(newComments);
            view.showComments(articleId, newComments, position, true, addedPosition);
        });
    }

    @Override
    public List<ArticleVo> getComments(Long articleId) {
        return comments.get(articleId);
    }

    /** The number of comment pages of the article loaded so far (10 comments a page). */
    @Override
    public int getCommentCount(long articleId) {
        List<ArticleVo> list = comments.get(articleId);
        return list == null ? 0 : (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public void deleteComment(final ArticleVo parent, final ArticleVo item, final int position) {
        request(SearchPresenter.<Boolean>call(Boolean.class, DELETE_REPLY, item.getId()), (Boolean deleted) -> {
            if (Boolean.TRUE.equals(deleted)) {
                view.onCommentDeleted(parent, item, position);
            } else {
                view.showToast("删除失败");
            }
        });
    }

    @Override
    public void publishReply(String publishId) {
        String content = view.getReplyContent();
        Uri media = view.getReplyMediaUri();
        if (TextUtils.isEmpty(content) && media == null) {
            view.showToast("请输入评论内容");
            return;
        }
        SearchPresenter.<Object>call(Object.class, PUBLISH_REPLY, publishId, view.getReplyArticleId(), view.getReplyId(), view.getParentReplyId(),
                view.getReplyType(), content, media == null ? null : media.toString())
                .compose(RxTransformers.<Object>ioToMain())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null flag tells the subscribers the reply was published.
                        EventBus.getDefault().post(new PublishedDataEven(null, PublishedDataEven.PUBLISHED_COMMENT_TYPE));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        EventBus.getDefault().post(new PublishedDataEven(e.getMessage(), PublishedDataEven.PUBLISHED_COMMENT_TYPE));
                    }
                });
    }

    @Override
    public void praise(final ArticleVo articleVo, final int position) {
        request(SearchPresenter.<Boolean>call(Boolean.class, "Y".equals(articleVo.getArticleStatus()) ? CANCEL_PRAISE : PRAISE, articleVo.getId()),
                (Boolean done) -> view.onPraiseChanged(articleVo, position));
    }

    /** The reply's praise flag (articleStatus "Y"/"N") and count follow the server's answer. */
    @Override
    public void praiseReply(final ArticleVo articleVo, final int position, final BaseQuickAdapter adapter) {
        request(SearchPresenter.<Boolean>call(Boolean.class, PRAISE_REPLY, articleVo.getId()), (Boolean done) -> {
            int count = articleVo.getPraiseCount() == null ? 0 : articleVo.getPraiseCount();
            if ("Y".equals(articleVo.getArticleStatus())) {
                articleVo.setArticleStatus("N");
                articleVo.setPraiseCount(count > 0 ? count - 1 : 0);
            } else {
                articleVo.setArticleStatus("Y");
                articleVo.setPraiseCount(count + 1);
            }
            view.refreshItem(position, adapter);
        });
    }

    /** The server answers the new relation (bothStatus) between the user and the author. */
    @Override
    public void follow(final ArticleVo articleVo, boolean follow, final int position) {
        final Long partyId = articleVo.getPartyId();
        request(SearchPresenter.<String>call(String.class, FOLLOW, partyId, follow), (String bothStatus) -> view.updateFollowStatus(partyId, bothStatus, position));
    }

    @Override
    public void collect(final ArticleVo articleVo) {
        request(SearchPresenter.<Boolean>call(Boolean.class, COLLECT, articleVo.getId()), (Boolean done) -> view.onCollectChanged(articleVo));
    }

    @Override
    public void cancelCollect(final ArticleVo articleVo) {
        request(SearchPresenter.<Boolean>call(Boolean.class, CANCEL_COLLECT, articleVo.getId()), (Boolean done) -> view.onCollectChanged(articleVo));
    }

    @Override
    public void deleteArticle(final ArticleVo articleVo) {
        request(SearchPresenter.<Boolean>call(Boolean.class, DELETE_ARTICLE, articleVo.getId()), (Boolean deleted) -> {
            if (Boolean.TRUE.equals(deleted)) {
                view.onArticleDeleted(articleVo);
            } else {
                view.showToast("删除失败");
            }
        });
    }

    @Override
    public void getShareInfo(final ArticleVo articleVo) {
        request(SearchPresenter.<WechatShareInfo>call(WechatShareInfo.class, QUERY_SHARE_INFO, articleVo.getId()), (WechatShareInfo info) -> {
            if (info != null) {
                view.shareArticle(info, articleVo);
            }
        });
    }

    @Override
    public void reportShare(final ArticleVo articleVo) {
        request(SearchPresenter.<Boolean>call(Boolean.class, SHARE, articleVo.getId()), (Boolean done) -> view.onShareCountChanged(articleVo));
    }

    @Override
    public void completeTask(final String taskType) {
        SearchPresenter.<Integer>call(Integer.class, COMPLETE_TASK, taskType).compose(RxTransformers.<Integer>ioToMain())
                .subscribe(new ResponseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer giveNum) {
                        if (gone()) return;
                        view.showTaskReward(taskType, giveNum == null ? 0 : giveNum);
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }
}
