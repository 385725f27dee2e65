package com.ixvavio.app.biz.chat.praise;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 赞: the likes on the user's posts, paged.
 */
public interface PraiseContract {

    interface PraiseView {
        void setPresenter(PraisePresenter presenter);

        void showData(List<ArticleTipVo> praiseList);

        void setEmptyVisible(boolean isEmpty);

        void loadMoreEnd();

        void loadMoreComplete();

        void loadMoreFail();

        void showRefreshing();

        void hideRefreshing();

        void showToast(String msg);

        void openDynamic(ArticleVo articleVo);

        void openCirclePublish(ArticleTipVo articleTipVo);

        void toggleFab(boolean toggle);
    }

    interface PraisePresenter {
        /** more: the next page; else from the first. */
        void loadPraiseList(boolean more);

        /** action "toCirclePublishActivity" (reply) or "toDynamicActivity" (open the post). */
        void handleItemClick(ArticleTipVo articleTipVo, String action);

        void unsubscribe();
    }
}
