package com.ixvavio.app.biz.chat.share;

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
 * 分享 presenter: pages through the shares on the user's posts; a row opens the post or the reply
 * editor.
 */
public class SharePresenter implements ShareContract.Presenter {

    static final String TIP_TYPE = "SHARE";

    private final ShareContract.View2 view;
    private final PagedList<ArticleTipVo> shares = new PagedList<ArticleTipVo>() {
        @Override
        protected Observable<Response<List<ArticleTipVo>>> request(int page, int pageSize) {
            return FacadeCall.call("ArticleService.queryArticleTips", new TypeToken<List<ArticleTipVo>>() {
            }.getType(), TIP_TYPE, page, pageSize);
        }

        @Override
        protected void onLoaded(List<ArticleTipVo> all, boolean refresh, boolean end) {
            view.hideRefresh();
            view.showEmptyView(false);
            view.setCircleFabVisible(true);
            view.showArticles(all);
            if (end) {
                view.showLoadMoreEnd();
            } else {
                view.showLoadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.hideRefresh();
            view.showArticles(getItems());
            view.showEmptyView(true);
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.hideRefresh();
            view.showToast(e.getMessage());
            if (refresh) {
                view.showEmptyView(getItems().isEmpty());
            } else {
                view.showLoadMoreFail();
            }
        }
    };

    public SharePresenter(ShareContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadShares(boolean more) {
        if (!more) {
            view.showRefresh();
        }
        shares.load(!more);
    }

    @Override
    public void handleItemClick(ArticleTipVo articleTipVo, String action) {
        if ("toCirclePublishActivity".equals(action)) {
            view.openCirclePublish(articleTipVo);
        } else if ("toDynamicActivity".equals(action)) {
            ArticleOpener.load(articleTipVo.getArticleId(), new ArticleOpener.Callback() {
                @Override
                public void onArticle(ArticleVo articleVo) {
                    view.openDynamic(articleVo);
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
        shares.cancel();
    }
}
