package com.ixvavio.app.biz.discovery.studyarea;

import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 学习园地 presenter: the study materials (article type LEARNING_PPT) page by page.
 */
public class GroupPresenter implements Contract.Presenter {

    static final String TYPE_LEARNING_PPT = "LEARNING_PPT";

    private final Contract.View2 view;
    private final CommentPager pager = new CommentPager();

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadArticles(long page, boolean refresh) {
        pager.load("queryArticlesByType", !refresh, TYPE_LEARNING_PPT, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> pageItems, boolean more) {
                view.stopRefreshing();
                view.showArticles(all);
                if (CommentPager.isLastPage(pageItems)) {
                    view.loadMoreEnd();
                } else {
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                view.stopRefreshing();
                if (more) {
                    view.loadMoreFail();
                }
                view.showMessage(message);
            }
        }, TYPE_LEARNING_PPT);
    }
}
