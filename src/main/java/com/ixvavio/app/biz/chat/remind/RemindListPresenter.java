package com.ixvavio.app.biz.chat.remind;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.biz.chat.PagedList;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.List;

import io.reactivex.Observable;

/**
 * 提醒 presenter: pages through the user's reminders; a reply goes out through the publish
 * service as a comment on the reminder's post (its result comes back as a broadcast the screen
 * listens for).
 */
public class RemindListPresenter implements Analytics.Presenter {

    private final Analytics.View view;
    private final PagedList<ArticleTipV2> tips = new PagedList<ArticleTipV2>() {
        @Override
        protected Observable<Response<List<ArticleTipV2>>> request(int page, int pageSize) {
            return FacadeCall.call("ArticleService.queryArticleTipsV2", new TypeToken<List<ArticleTipV2>>() {
            }.getType(), page, pageSize);
        }

        @Override
        protected void onLoaded(List<ArticleTipV2> all, boolean refresh, boolean end) {
            view.stopRefreshing();
            view.showArticleTips(all);
            if (end) {
                view.onLoadMoreEnd();
            } else {
                view.onLoadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.stopRefreshing();
            view.showEmptyView();
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.stopRefreshing();
            ToastUtils.show(XLApplication.getInstance(), e.getMessage());
            if (refresh) {
                if (getItems().isEmpty()) {
                    view.showEmptyView();
                }
            } else {
                view.onLoadMoreFailed();
            }
        }
    };

    public RemindListPresenter(Analytics.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadTips(boolean refresh) {
        tips.load(refresh);
    }

    @Override
    public void sendReply(String uuid) {
        String text = view.getReplyText();
        if ((text == null || text.trim().isEmpty()) && view.getReplyUri() == null) {
            ToastUtils.show(XLApplication.getInstance(), "回复内容不能为空");
            return;
        }
        CirclePublishService.publishComment(uuid, XLApplication.getInstance(), text, view.getReplyUri(),
                view.getReplyInputType(), view.getReplyTipId(), view.getTipArticleId(), view.getReplyPartyId());
    }
}
