package com.ixvavio.app.biz.microblog;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.circle.CommentPager;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微博 presenter: the feeds page by page, the replies of each comment (kept per comment), and the
 * actions on posts, through the article and user services; a comment goes to the publish
 * service.
 */
public class MicroBlogPresenter implements MicroBlogContract.Presenter {

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;

    private final MicroBlogContract.View view;
    private final Activity activity;
    private final CommentPager feed = new CommentPager();
    private final Map<Long, List<ArticleVo>> replies = new HashMap<>();
    private final Map<Long, Integer> replyPages = new HashMap<>();
    private String filterType;
    private int state = STATE_IDLE;

    public MicroBlogPresenter(MicroBlogContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    /** Loads a feed page; the view gets the whole list so far. */
    private void loadFeed(String method, boolean refresh, String key, final boolean search, Object... args) {
        state = STATE_LOADING;
        if (refresh) {
            view.startRefreshing();
        }
        feed.load(method, !refresh, key, new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more) {
                state = STATE_IDLE;
                if (gone()) return;
                view.stopRefreshing();
                if (search && all.isEmpty()) {
                    view.showNoSearchResult();
                }
                view.setArticles(all, !more);
                if (CommentPager.isLastPage(page)) {
                    view.finishLoadMore(false);
                } else {
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                state = STATE_IDLE;
                if (gone()) return;
                view.stopRefreshing();
                if (more) {
                    view.loadMoreFail();
                } else {
                    view.showLoadError();
                }
                view.showToast(message);
            }
        }, args);
    }

    @Override
    public void queryNewestArticles(boolean isRefresh, long minId, long maxId, String articleType) {
        loadFeed("queryNewestArticles", isRefresh, "newest:" + articleType, false, minId, maxId, articleType);
    }

    @Override
    public void queryArticles(String articleType, boolean refresh) {
        loadFeed("queryArticles", refresh, "type:" + articleType, false, articleType);
    }

    @Override
    public void refreshByFilter(String filterType) {
        this.filterType = filterType;
        loadFeed("queryArticlesByFilter", true, "filter:" + filterType, false, filterType);
    }

    @Override
    public void loadMoreByFilter() {
        if (filterType == null) {
            view.finishLoadMore(false);
            return;
        }
        loadFeed("queryArticlesByFilter", false, "filter:" + filterType, false, filterType);
    }

    @Override
    public void queryPartyArticles(Long partyId) {
        ArticleApi.<UserVo>call(ArticleApi.FACADE + "UserService.queryUserInfo", UserVo.class, partyId)
                .subscribe(ArticleApi.<UserVo>observer(user -> {
                    if (!gone() && user != null) view.updateUserInfo(user);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void queryRecommendArticle() {
        ArticleApi.articles("queryRecommendArticles").subscribe(ArticleApi.<List<ArticleVo>>observer(list -> {
            if (!gone()) view.showArticles(list == null ? new ArrayList<>() : list);
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void searchArticles(String type, String key, boolean refresh) {
        loadFeed("searchArticles", refresh, "search:" + type + ":" + key, true, type, key);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void followUser(ArticleVo articleVo, boolean follow, int position) {
        ArticleApi.<String>call(ArticleApi.FACADE + "UserRelationService.follow", String.class, articleVo.getPartyId(), follow)
                .subscribe(ArticleApi.<String>observer(bothStatus -> {
                    if (gone()) return;
                    view.updateFollowStatus(articleVo.getPartyId(), bothStatus, position);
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
    public void praise(ArticleVo articleVo, int position, MicroBlogAdapter adapter) {
        boolean praised = "Y".equals(articleVo.getArticleStatus());
        action(praised ? "cancelPraiseArticle" : "praiseArticle", articleVo.getId(), () -> {
            view.togglePraise(articleVo, position);
            view.notifyItemChanged(position, adapter);
        });
    }

    @Override
    public void collectArticle(ArticleVo articleVo) {
        action("collectArticle", articleVo.getId(), () -> view.toggleCollect(articleVo));
    }

    @Override
    public void cancelCollectArticle(ArticleVo articleVo) {
        action("cancelCollectArticle", articleVo.getId(), () -> view.toggleCollect(articleVo));
    }

    @Override
    public void deleteArticle(ArticleVo articleVo) {
        action("deleteArticle", articleVo.getId(), () -> {
            feed.remove(articleVo.getId());
            view.removeArticle(articleVo);
            view.showToast("删除成功");
        });
    }

    @Override
    public void shareArticle(ArticleVo articleVo) {
        ArticleApi.<WechatShareInfo>call(ArticleApi.ARTICLE + "queryShareInfo", WechatShareInfo.class, articleVo.getId())
                .subscribe(ArticleApi.<WechatShareInfo>observer(info -> {
                    if (gone()) return;
                    if (info == null) {
                        view.showToast("获取分享信息失败");
                        return;
                    }
                    view.shareToCircle(info, articleVo);
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public void recordShare(ArticleVo vo) {
        action("shareArticle", vo.getId(), () -> view.increaseShareCount(vo));
    }

    @Override
    public void openLive(ArticleVo articleVo, int position) {
        // The like button (item_user_live_ll, with its heart animation): praise or take it back.
        boolean praised = "Y".equals(articleVo.getArticleStatus());
        action(praised ? "cancelPraiseArticle" : "praiseArticle", articleVo.getId(), () -> view.togglePraise(articleVo, position));
    }

    @Override
    public void reportActivityTask(String taskType) {
        ArticleApi.completeTask(taskType).subscribe(ArticleApi.<Integer>observer(reward -> {
            if (!gone()) view.showTaskReward(taskType, reward == null ? 0 : reward);
        }, e -> {
            if (!gone()) view.showTaskReward(taskType, 0);
        }));
    }

    @Override
    public void loadMoreReplies(ArticleVo article, int position, boolean refresh) {
        if (article == null || article.getId() == null) {
            return;
        }
        final long key = article.getId();
        if (refresh) {
            replies.remove(key);
            replyPages.remove(key);
        }
        final int pageNo = replyPages.containsKey(key) ? replyPages.get(key) + 1 : 0;
        ArticleApi.articles("queryReplies", key, pageNo, ArticleApi.PAGE_SIZE)
                .subscribe(ArticleApi.<List<ArticleVo>>observer(list -> {
                    if (gone()) return;
                    replyPages.put(key, pageNo);
                    List<ArticleBean> page = new ArrayList<>();
                    if (list != null) {
                        for (ArticleVo item : list) {
                            page.add((ArticleBean) item);
                        }
                    }
                    // Kept before the view reads them: it places the page after the replies so far.
                    if (!replies.containsKey(key)) {
                        replies.put(key, new ArrayList<>());
                    }
                    replies.get(key).addAll(page);
                    view.showReplies(key, page, position, refresh, page.size());
                }, e -> {
                    if (!gone()) view.showToast(e.getMessage());
                }));
    }

    @Override
    public List<ArticleVo> getReplies(long articleId) {
        // null until the first page is asked for: the view then loads instead of unfolding.
        return replies.get(articleId);
    }

    @Override
    public int getReplyPosition(long id) {
        List<ArticleVo> items = feed.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void deleteReply(ArticleVo topArticle, ArticleVo articleVo, int position) {
        action("deleteReply", articleVo.getId(), () -> {
            if (topArticle != null && topArticle.getId() != null && getReplies(topArticle.getId()) != null) {
                getReplies(topArticle.getId()).remove(articleVo);
            }
            view.removeReply(topArticle, articleVo, position);
        });
    }

    @Override
    public void sendComment(String uuid) {
        String text = view.getContentText() == null ? "" : view.getContentText().trim();
        Uri voice = view.getVoiceUri();
        if (TextUtils.isEmpty(text) && voice == null) {
            view.showToast("请输入评论内容");
            return;
        }
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishComment(uuid, XLApplication.getInstance(), text, voice,
                view.getVoiceDuration(), view.getReplyId(), view.getReplyArticleId(), view.getNoId());
    }
}
