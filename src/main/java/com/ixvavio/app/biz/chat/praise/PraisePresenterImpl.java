package com.ixvavio.app.biz.chat.praise;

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
 * 赞 presenter: pages through the likes on the user's posts; a row opens the post or the reply
 * editor.
 */
public class PraisePresenterImpl implements PraiseContract.PraisePresenter {

    static final String TIP_TYPE = "PRAISE";

    private final PraiseContract.PraiseView view;
    private final PagedList<ArticleTipVo> praises = new PagedList<ArticleTipVo>() {
        @Override
        protected Observable<Response<List<ArticleTipVo>>> request(int page, int pageSize) {
            return FacadeCall.call("ArticleService.queryArticleTips", new TypeToken<List<ArticleTipVo>>() {
            }.getType(), TIP_TYPE, page, pageSize);
        }

        @Override
        protected void onLoaded(List<ArticleTipVo> all, boolean refresh, boolean end) {
            view.hideRefreshing();
            view.setEmptyVisible(false);
            view.toggleFab(true);
            view.showData(all);
            if (end) {
                view.loadMoreEnd();
            } else {
                view.loadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.hideRefreshing();
            view.showData(getItems());
            view.setEmptyVisible(true);
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.hideRefreshing();
            view.showToast(e.getMessage());
            if (refresh) {
                view.setEmptyVisible(getItems().isEmpty());
            } else {
                view.loadMoreFail();
            }
        }
    };

    public PraisePresenterImpl(PraiseContract.PraiseView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadPraiseList(boolean more) {
        if (!more) {
            view.showRefreshing();
        }
        praises.load(!more);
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
        praises.cancel();
    }
}
