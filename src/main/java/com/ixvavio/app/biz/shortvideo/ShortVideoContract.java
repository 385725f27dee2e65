package com.ixvavio.app.biz.shortvideo;

import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 短视频: the short-video feed of a topic, of one person or of the user's collection, with praise,
 * share, collect and delete.
 */
public interface ShortVideoContract {

    interface ShortVideoView {
        void setPresenter(ShortVideoPresenter presenter);

        /** isClean: the list starts again with these videos. */
        void showVideos(List<ArticleVo> data, boolean isClean);

        void setRefreshing(boolean flag);

        void loadMoreComplete();

        void loadMoreEnd(boolean flag);

        void loadMoreFail();

        void showNoMore();

        /** Nothing could be loaded (network error row). */
        void DefalutView();

        void onPraised(ArticleVo e, int position);

        void onCollectChanged(ArticleVo articleVo);

        void onCollectCanceled(ArticleVo articleVo);

        void showShare(WechatShareInfo result, ArticleVo articleVo);

        void onShared(ArticleVo e);

        void onDeleted(ArticleVo e);

        void showTaskAward(String taskType, Integer award);

        void showToast(String message);
    }

    interface ShortVideoPresenter {
        void loadTopicVideos(String pageTitle, boolean refresh);

        void loadPartyVideos(boolean refresh, Long partyId);

        void loadCollectList(boolean refresh);

        void praise(ArticleVo articleVo, int position);

        void share(ArticleVo articleVo);

        void shareSuccess(ArticleVo articleVo);

        void collect(ArticleVo articleVo);

        /** Cancels the collect of a video. */
        void removeCollect(ArticleVo articleVo);

        /** Drops a deleted video from the collection. */
        void deleteCollect(ArticleVo articleVo);

        void delete(ArticleVo articleVo);
    }
}
