package com.ixvavio.app.biz.shortvideo;

import android.app.Activity;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

/**
 * 短视频 presenter: the feeds page by page and the actions on a video, through the article
 * service; a praise also completes the praise task.
 */
public class ShortVideoPresenterImpl implements ShortVideoContract.ShortVideoPresenter {

    static final String SHORT_VIDEO = "SHORT_VIDEO";

    private final ShortVideoContract.ShortVideoView view;
    private final Activity activity;
    private final CommentPager pager = new CommentPager();

    public ShortVideoPresenterImpl(ShortVideoContract.ShortVideoView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    private void load(String method, boolean refresh, String key, Object... args) {
        if (refresh) {
            view.setRefreshing(true);
        }
        pager.load(method, !refresh, key, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more) {
                if (gone()) return;
                view.setRefreshing(false);
                view.showVideos(page, !more);
                if (CommentPager.isLastPage(page)) {
                    view.loadMoreEnd(false);
                    if (more) {
                        view.showNoMore();
                    }
                } else {
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                if (gone()) return;
                view.setRefreshing(false);
                if (more) {
                    view.loadMoreFail();
                } else {
                    view.DefalutView();
                }
                view.showToast(message);
            }
        }, args);
    }

    @Override
    public void loadTopicVideos(String pageTitle, boolean refresh) {
        load("queryTopicVideos", refresh, "topic:" + pageTitle, pageTitle == null ? "" : pageTitle);
    }

    @Override
    public void loadPartyVideos(boolean refresh, Long partyId) {
        load("queryPartyVideos", refresh, "party:" + partyId, partyId);
    }

    @Override
    public void loadCollectList(boolean refresh) {
        load("queryCollectArticles", refresh, "collect", SHORT_VIDEO);
    }

    private void action(String method, ArticleVo articleVo, Runnable done) {
        ArticleApi.action(method, articleVo.getId()).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) done.run();
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void praise(ArticleVo articleVo, int position) {
        boolean praised = "Y".equals(articleVo.getArticleStatus());
        action(praised ? "cancelPraiseArticle" : "praiseArticle", articleVo, () -> {
            view.onPraised(articleVo, position);
            if (!praised) {
                String task = Constant.ActivityTaskType.PRAISE_ARTICLE.name();
                ArticleApi.completeTask(task).subscribe(ArticleApi.<Integer>observer(reward -> {
                    if (!gone()) view.showTaskAward(task, reward == null ? 0 : reward);
                }, e -> {
                    // the praise stands; only the award is not shown
                }));
            }
        });
    }

    @Override
    public void share(ArticleVo articleVo) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, articleVo.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showToast("获取分享信息失败");
                        return;
                    }
                    view.showShare(info, articleVo);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void shareSuccess(ArticleVo articleVo) {
        action("shareArticle", articleVo, () -> view.onShared(articleVo));
    }

    @Override
    public void collect(ArticleVo articleVo) {
        action("collectArticle", articleVo, () -> view.onCollectChanged(articleVo));
    }

    @Override
    public void removeCollect(ArticleVo articleVo) {
        action("cancelCollectArticle", articleVo, () -> view.onCollectCanceled(articleVo));
    }

    @Override
    public void deleteCollect(ArticleVo articleVo) {
        action("cancelCollectArticle", articleVo, () -> view.onCollectCanceled(articleVo));
    }

    @Override
    public void delete(ArticleVo articleVo) {
        action("deleteArticle", articleVo, () -> view.onDeleted(articleVo));
    }
}
