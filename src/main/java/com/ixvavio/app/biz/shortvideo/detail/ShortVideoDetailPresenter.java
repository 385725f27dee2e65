package com.ixvavio.app.biz.shortvideo.detail;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频详情 presenter: the video, its comments and the replies of each comment page by page
 * (kept per comment), and the actions, through the article and user services.
 */
public class ShortVideoDetailPresenter implements ShortVideoDetailContract.ShortVideoDetailPresenter {

    static final int TYPE_COMMENT = 0;
    static final int TYPE_REPLY = 1;

    private final ShortVideoDetailContract.ShortVideoDetailView view;
    private final Activity activity;
    /** Loaded comments (under the video's id) and replies (under each comment's id). */
    private final Map<Long, List<ArticleVo>> replies = new HashMap<>();
    private final Map<Long, Integer> pages = new HashMap<>();
    private long videoId;

    public ShortVideoDetailPresenter(ShortVideoDetailContract.ShortVideoDetailView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void queryArticle(long shortVideoId) {
        this.videoId = shortVideoId;
        view.setRefreshing(true);
        ArticleApi.article("queryArticle", shortVideoId).subscribe(ArticleApi.<ArticleVo>observer(article -> {
            if (gone()) return;
            view.setRefreshing(false);
            if (article == null || "Y".equals(article.getIsDeleted())) {
                view.showToast("该视频已删除");
                view.onLoadFailed();
                return;
            }
            view.updateArticle(article);
        }, e -> {
            if (gone()) return;
            view.showToast(e.getMessage());
            view.onLoadFailed();
        }));
    }

    @Override
    public void loadReplies(ArticleVo article, int position, boolean refresh) {
        if (article == null || article.getId() == null) {
            return;
        }
        final long key = article.getId();
        // The video's list holds its comments; a comment's holds its replies.
        final boolean comments = key == videoId || !ShortVideoDetailAdapter.ARTICLE_TYPE_COMMENT.equals(article.getArticleType());
        if (refresh) {
            replies.remove(key);
            pages.remove(key);
        }
        final int pageNo = pages.containsKey(key) ? pages.get(key) + 1 : 0;
        String method = comments ? "queryComments" : "queryReplies";
        io.reactivex.Observable<com.ixvavio.gateway.common.service.facade.model.Response<List<ArticleVo>>> call = comments
                ? ArticleApi.articles(method, key, "NEW", pageNo, ArticleApi.PAGE_SIZE)
                : ArticleApi.articles(method, key, pageNo, ArticleApi.PAGE_SIZE);
        call.subscribe(ArticleApi.<List<ArticleVo>>observer(list -> {
            if (gone()) return;
            view.setRefreshing(false);
            pages.put(key, pageNo);
            List<ArticleBean> page = new ArrayList<>();
            if (list != null) {
                for (ArticleVo item : list) {
                    page.add((ArticleBean) item);
                }
            }
            view.onCommentsLoaded(key, page, position, refresh, comments ? TYPE_COMMENT : TYPE_REPLY);
            getReplies(key).addAll(page);
            if (comments) {
                if (page.size() < ArticleApi.PAGE_SIZE) {
                    view.loadMoreEndWithState(false);
                } else {
                    view.loadMoreComplete();
                }
            }
        }, e -> {
            if (gone()) return;
            view.setRefreshing(false);
            if (comments) {
                view.loadMoreFailed();
            }
            view.showToast(e.getMessage());
        }));
    }

    @Override
    public List<ArticleVo> getReplies(long articleId) {
        List<ArticleVo> list = replies.get(articleId);
        if (list == null) {
            list = new ArrayList<>();
            replies.put(articleId, list);
        }
        return list;
    }

    /** How many pages of this key's list (a comment's id, or the video's) are loaded. */
    @Override
    public int getReplyTotal(long commentCount) {
        Integer page = pages.get(commentCount);
        return page == null ? 0 : page + 1;
    }

    @Override
    public void clearCache() {
        replies.clear();
        pages.clear();
    }

    @Override
    public void follow(ArticleVo article, boolean follow, int position) {
        String method = follow ? "UserRelationService.followUser" : "UserRelationService.cancelFollowUser";
        ArticleApi.<String>call(ArticleApi.FACADE + method, String.class, article.getPartyId())
                .subscribe(ArticleApi.<String>observer(bothStatus -> {
                    if (gone()) return;
                    view.updateBothStatus(article.getId(), bothStatus, position);
                    view.showToast(follow ? "关注成功" : "已取消关注");
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    private void action(String method, Long id, Runnable done) {
        ArticleApi.action(method, id).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) done.run();
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void praise(ArticleVo article, int position) {
        boolean praised = "Y".equals(article.getArticleStatus());
        action(praised ? "cancelPraiseArticle" : "praiseArticle", article.getId(), () -> {
            view.onPraiseToggled(article, position);
            if (!praised) {
                String task = Constant.ActivityTaskType.PRAISE_ARTICLE.name();
                ArticleApi.completeTask(task).subscribe(ArticleApi.<Integer>observer(reward -> {
                    if (!gone()) view.onTaskReward(task, reward == null ? 0 : reward);
                }, e -> {
                    // the praise stands; only the award is not shown
                }));
            }
        });
    }

    @Override
    public void praiseReply(ArticleVo articleVo, int position, BaseQuickAdapter adapter) {
        boolean praised = "Y".equals(articleVo.getArticleStatus());
        action(praised ? "cancelPraiseArticle" : "praiseArticle", articleVo.getId(), () -> {
            int count = articleVo.getPraiseCount() == null ? 0 : articleVo.getPraiseCount();
            articleVo.setArticleStatus(praised ? "N" : "Y");
            articleVo.setPraiseCount(praised ? Math.max(0, count - 1) : count + 1);
            view.notifyItemChanged(position, adapter);
        });
    }

    @Override
    public void collect(ArticleVo article) {
        action("collectArticle", article.getId(), () -> view.onCollectToggled(article));
    }

    @Override
    public void cancelCollect(ArticleVo article) {
        action("cancelCollectArticle", article.getId(), () -> view.onCollectToggled(article));
    }

    @Override
    public void share(ArticleVo article) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, article.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showToast("获取分享信息失败");
                        return;
                    }
                    view.shareArticle(info, article);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void reportShared(ArticleVo article) {
        action("shareArticle", article.getId(), () -> view.onShared(article));
    }

    @Override
    public void deleteArticle(ArticleVo article) {
        action("deleteArticle", article.getId(), () -> view.onArticleDeleted(article));
    }

    @Override
    public void publishReply(String requestId) {
        String text = view.getReplyContent() == null ? "" : view.getReplyContent().trim();
        Uri voice = view.getReplyImageUri();
        if (TextUtils.isEmpty(text) && voice == null) {
            view.showToast("请输入评论内容");
            return;
        }
        Long replyId = view.getReplyId();
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishComment(requestId, XLApplication.getInstance(), text, voice,
                ArticleApi.voiceSeconds(XLApplication.getInstance(), voice),
                replyId, view.getReplyArticleId(), view.getNoReplyId());
    }
}
