package com.ixvavio.app.biz.chat.comment;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.ArticleOpener;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.PagedList;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.List;

import io.reactivex.Observable;

/**
 * 评论 presenter: pages through the comments on the user's posts; a row opens the post or the
 * reply editor.
 */
public class CommentPresenter implements CommentContract.Presenter {

    static final String TIP_TYPE = "COMMENT";

    private final CommentContract.View view;
    private final PagedList<ArticleTipVo> comments = new PagedList<ArticleTipVo>() {
        @Override
        protected Observable<Response<List<ArticleTipVo>>> request(int page, int pageSize) {
            return FacadeCall.call("ArticleService.queryArticleTips", new TypeToken<List<ArticleTipVo>>() {
            }.getType(), TIP_TYPE, page, pageSize);
        }

        @Override
        protected void onLoaded(List<ArticleTipVo> all, boolean refresh, boolean end) {
            view.hideLoading();
            view.showEmptyView(false);
            view.toggleFab(true);
            view.showComments(all);
            if (end) {
                view.showLoadMoreEnd();
            } else {
                view.showLoadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.hideLoading();
            view.showComments(getItems());
            view.showEmptyView(true);
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.hideLoading();
            view.showToast(e.getMessage());
            if (refresh) {
                view.showEmptyView(getItems().isEmpty());
            } else {
                view.showLoadMoreFail();
            }
        }
    };

    public CommentPresenter(CommentContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadComments(boolean more) {
        if (!more) {
            view.showLoading();
        }
        comments.load(!more);
    }

    @Override
    public void handleItem(ArticleTipVo item, String action) {
        if ("toCirclePublishActivity".equals(action)) {
            view.stopVoice();
            view.openPublish(item);
        } else if ("toDynamicActivity".equals(action)) {
            view.stopVoice();
            ArticleOpener.load(item.getArticleId(), new ArticleOpener.Callback() {
                @Override
                public void onArticle(ArticleVo articleVo) {
                    view.openArticle(articleVo);
                }

                @Override
                public void onError(String msg) {
                    view.showToast(msg);
                }
            });
        }
    }

    @Override
    public void unsubscribe() {
        comments.cancel();
    }
}
