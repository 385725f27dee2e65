package com.ixvavio.app.biz.villageaffairs;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 村务公开 presenter: pages through the group's notices of one type; switching the type starts
 * the list again.
 */
public class GroupPresenter implements Contract.Presenter {

    private final Contract.View2 view;
    private final List<ArticleVo> articles = new ArrayList<>();
    private String currentType;
    private int page;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadArticles(long groupId, final String type, boolean refresh) {
        final boolean restart = refresh || !type.equals(currentType);
        final int pageNo = restart ? 0 : page + 1;
        ArticleApi.articles("queryGroupArticles", groupId, type, pageNo, ArticleApi.PAGE_SIZE)
                .subscribe(ArticleApi.<List<ArticleVo>>observer(list -> {
                    if (restart) {
                        articles.clear();
                    }
                    currentType = type;
                    page = pageNo;
                    if (list != null) {
                        articles.addAll(list);
                    }
                    view.showArticles(new ArrayList<>(articles));
                    if (list == null || list.size() < ArticleApi.PAGE_SIZE) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }
                }, e -> {
                    view.hideRefreshing();
                    if (!restart) {
                        view.showLoadMoreFail();
                    }
                    view.showToast(e.getMessage());
                }));
    }
}
