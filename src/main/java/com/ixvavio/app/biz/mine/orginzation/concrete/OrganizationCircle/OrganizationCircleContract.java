package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 组织圈 (OrganizationCircleFragment) and its presenter: the posts of an organisation.
 */
public interface OrganizationCircleContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The posts so far (the whole list). */
        void showArticles(List<ArticleVo> articles);

        /** true: no posts. */
        void setEmptyVisible(boolean isConcern);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void handleItemChildClick(android.view.View view, ArticleVo articleVo, int position);

        void togglePraise(ArticleVo article, int position);

        void toggleCollect(ArticleVo article);

        void shareArticle(WechatShareInfo data, ArticleVo article);

        void onShared(ArticleVo article);

        void onShareError(String cloudInfo);
    }

    interface Presenter {
        /**
         * @param areaLevel -1 for no area filter
         * @param orgId     the organisation
         * @param type      the post type, e.g. SUBJECT
         * @param refresh   the first page instead of the next one
         */
        void loadArticles(long areaLevel, long orgId, String type, boolean refresh);

        /** 1 while a page is loading, 0 otherwise. */
        int getLoadStatus();

        void praise(ArticleVo articleVo, int position);

        void collect(ArticleVo articleVo);

        void cancelCollect(ArticleVo articleVo);

        /** Loads what to share of the post. */
        void share(ArticleVo articleVo);

        /** Counts a finished share. */
        void reportShare(ArticleVo articleVo);
    }
}
