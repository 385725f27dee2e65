package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习资料详情 presenter: the material and its comments through the article service; a reply goes
 * to the publish service.
 */
public class StudyAreaDetailPresenter implements StudyAreaDetailContract.Presenter {

    static final int SUB_REPLIES = 3;

    private final StudyAreaDetailContract.View2 view;
    private final Activity activity;
    private final CommentPager comments = new CommentPager();
    private boolean detached;

    public StudyAreaDetailPresenter(StudyAreaDetailContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    private boolean gone() {
        return detached || activity == null || activity.isFinishing();
    }

    @Override
    public void loadArticle(long articleId, String type) {
        view.showLoading();
        ArticleApi.article("queryArticleDetail", articleId, type).subscribe(ArticleApi.<ArticleVo>observer(article -> {
            if (gone()) return;
            view.hideLoading();
            if (article == null || "Y".equals(article.getIsDeleted())) {
                view.showToast("该资料已删除");
                return;
            }
            view.updateArticle(article);
        }, e -> {
            if (gone()) return;
            view.hideLoading();
            view.showToast(e.getMessage());
        }));
    }

    @Override
    public void loadComments(boolean loadMore, long articleId) {
        comments.load("queryComments", loadMore, String.valueOf(articleId), new CommentPager.Callback() {
            @Override
            public void onPage(List<ArticleVo> all, List<ArticleVo> page, boolean more) {
                if (gone()) return;
                view.setHeaderVisible(!all.isEmpty());
                view.showComments(all);
                view.showArticleList(all);
                if (CommentPager.isLastPage(page)) {
                    view.onLoadMoreEnd();
                } else {
                    view.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(String message, boolean more) {
                if (gone()) return;
                if (more) {
                    view.onLoadMoreFail();
                }
                view.showToast(message);
            }
        }, articleId, "NEW");
    }

    @Override
    public void loadSubReplies(boolean isRefresh, Long articleId) {
        if (articleId != null) {
            loadComments(!isRefresh, articleId);
        }
    }

    @Override
    public void refreshSubComments(List<ArticleBean> changed) {
        for (final ArticleBean comment : changed) {
            ArticleApi.articles("queryReplies", comment.getId(), 0, SUB_REPLIES)
                    .subscribe(ArticleApi.<List<ArticleVo>>observer(replies -> {
                        if (gone()) return;
                        List<ArticleBean> subs = new ArrayList<>();
                        if (replies != null) {
                            for (ArticleVo reply : replies) {
                                subs.add((ArticleBean) reply);
                            }
                        }
                        comment.setSubArticleVo(subs);
                        view.showArticleList(new ArrayList<>(comments.getItems()));
                    }, e -> {
                        if (!gone()) view.showToast(e.getMessage());
                    }));
        }
    }

    @Override
    public void publishReply(String replyKey) {
        String text = view.getReplyText() == null ? "" : view.getReplyText().trim();
        Uri voice = view.getShareUri();
        if (TextUtils.isEmpty(text) && voice == null) {
            view.showToast("请输入评论内容");
            return;
        }
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishComment(replyKey, XLApplication.getInstance(), text, voice,
                view.getReplyIndex(), view.getReplyId(), view.getArticleId(), view.getPartyId());
    }

    @Override
    public void completeTask(String taskType) {
        ArticleApi.completeTask(taskType).subscribe(ArticleApi.<Integer>observer(reward -> {
            if (!gone()) view.showTaskReward(taskType, reward == null ? 0 : reward);
        }, e -> {
            if (!gone()) view.showTaskReward(taskType, 0);
        }));
    }

    @Override
    public void reportShare(ArticleVo articleVo) {
        ArticleApi.action("shareArticle", articleVo.getId()).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) view.addShareCount(articleVo);
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void deleteArticle(Long articleId) {
        ArticleApi.action("deleteArticle", articleId).subscribe(ArticleApi.<Boolean>observer(ok -> {
            if (!gone()) view.onArticleDeleted();
        }, e -> {
            if (!gone()) view.showToast(e.getMessage());
        }));
    }

    @Override
    public void detach() {
        detached = true;
    }
}
