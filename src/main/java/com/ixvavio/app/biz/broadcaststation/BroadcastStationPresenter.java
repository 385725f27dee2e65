package com.ixvavio.app.biz.broadcaststation;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播站 presenter: pages through the group's broadcasts (article type BROADCAST).
 */
public class BroadcastStationPresenter implements BroadcastStationContract.BroadcastStationContractPresenter {

    private final BroadcastStationContract.BroadcastStationContractView view;
    private final List<ArticleVo> articles = new ArrayList<>();
    private int page;

    public BroadcastStationPresenter(BroadcastStationContract.BroadcastStationContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(long groupId, final boolean refresh) {
        final int pageNo = refresh ? 0 : page + 1;
        ArticleApi.articles("queryGroupArticles", groupId, "BROADCAST", pageNo, ArticleApi.PAGE_SIZE)
                .subscribe(ArticleApi.<List<ArticleVo>>observer(list -> {
                    if (refresh) {
                        articles.clear();
                    }
                    page = pageNo;
                    if (list != null) {
                        articles.addAll(list);
                    }
                    view.setData(new ArrayList<>(articles));
                    if (list == null || list.size() < ArticleApi.PAGE_SIZE) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }
                }, e -> {
                    view.hideRefreshing();
                    if (!refresh) {
                        view.showLoadMoreFail();
                    }
                    view.showMessage(e.getMessage());
                }));
    }
}
