/*
 * Shows one short video with its comment thread: a player at the top, a list whose first row is
 * the video and whose following rows are replies, and a bar for reply, praise, collect, share and
 * report or delete. The arguments supply either the video itself or only its id; loadArticleData
 * fills the adapter, asks the presenter for the first page of replies, sets up the player and
 * draws the action states. The presenter reports back through the view callbacks here, such as
 * onCommentsLoaded, onCollectToggled, onPraiseToggled, onShared and shareArticle, and each
 * callback changes the shared article or adapter and then redraws. Reply publishing completes
 * through an EventBus event. Turning the screen switches between a scrollable portrait layout and
 * a locked full-screen landscape layout.
 */
package com.ixvavio.app.biz.shortvideo.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circle.reply.ReplyListActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.microblog.MicroBlogFragment;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.biz.shortvideo.MineShortVideoActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.data.bean.pojo.ViewTypeArticle;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.video.controller.VideoPlayerController;
import com.ixvavio.app.video.manager.VideoPlaybackManager;
import com.ixvavio.app.video.player.VideoPlayer;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the contract view driven by the presenter and as the adapter's load-more listener.
 * setPresenter must run before initView, because initData and the refresh listener call the
 * presenter straight away.
 */
public class ShortVideoDetailFragment extends BaseFragment implements ShortVideoDetailContract.ShortVideoDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.item_detail_header)
    ConstraintLayout item_detail_header;
    @BindView(R.id.item_group)
    Group itemGroup;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.short_video_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fixed_top_comment_count_tv)
    TextView fixedTopTv;

    @BindView(R.id.bottom_reply_layout)
    RelativeLayout bottomReplyLayout;

    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;

    @BindView(R.id.item_detail_collect_iv)
    ImageView collectIv;
    @BindView(R.id.item_detail_collect_tv)
    TextView collectTv;
    @BindView(R.id.item_detail_praise_iv)
    ImageView praiseIv;
    @BindView(R.id.item_detail_praise_tv)
    TextView praiseTv;
    @BindView(R.id.item_detail_share_tv)
    TextView shareTv;
    @BindView(R.id.item_detail_report_iv)
    ImageView reportIv;

    /**
     * Holds the delete confirmation so that both button callbacks can dismiss the same dialog
     * instance.
     */
    protected ConfirmDialog3 confirmDialog;

    /**
     * Kept so that landscape mode can switch vertical scrolling off through
     * setLayoutScrollEnabled.
     */
    private CustomLinearLayoutManager layoutManager;
    private ShortVideoDetailContract.ShortVideoDetailPresenter presenter;


    private ReplyDialogFragment replyDialog;
    private ShortVideoDetailAdapter adapter;
    /**
     * Single-element list whose only item is the video; the adapter treats position 0 as the video
     * row, and replies are inserted after it.
     */
    private List<ArticleVo> articleList;
    private ArticleVo article;
    /**
     * List position of this video in the screen that opened it; onBackPressed sends it back in the
     * ArticleUpdateEvent. It stays -1 when no arguments are given.
     */
    private int selectId = -1;
    /**
     * Idempotency key for the current comment. It is created on the first send and reused on every
     * resend until a successful publish clears it in onPublished.
     */
    public String requestId;
    /**
     * 表示是否还有更多评论数据
     */
    private boolean hasMore = false;
    /**
     * Party id of the signed-in user, or -1 when there is no user or the id is empty.
     * refreshArticleState compares it with the author to choose between the delete icon and the
     * report icon.
     */
    private long currentPartyId = -1;
    /**
     * Kept as a field because the share-board callback in shareArticle sets content and platform
     * on this same action after openShareBoard returns it.
     */
    private ShareAction shareAction;

    /**
     * Heights of the adapter header views, recorded the first time each one is the first visible
     * item; getScrollDistance adds them up once the list has scrolled past them.
     */
    private Integer[] headerHeights;

    /**
     * Id read from the arguments when no serialized video was passed; it is used only to fetch the
     * video.
     */
    private long shortVideoId;


    /**
     * Linear layout manager whose vertical scrolling can be switched off, so the list stays still
     * while the player fills the screen in landscape.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        // 是否可以垂直滚动
        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * 设置当前布局是否可滚动
         *
         * @param flag true 可以 false 不可以
         */
        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // 先执行scrollEnabled变量，再执行super.canScrollVertically()
            return scrollEnabled && super.canScrollVertically();
        }
    }

    public
    static ShortVideoDetailFragment newInstance(Bundle bundle) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化VideoPlayer
     */
    private void initVideoPlayer() {
        // Needs a non-null article. It is called from loadArticleData each time the video data
        // arrives or is replaced.
        mVideoPlayer.setPlayerType(111);
        mVideoPlayer.setUp(article.getVideoUrl(), null);
        //true--循环播放。
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setSpeed(1.0f);
        VideoPlayerController controller = new VideoPlayerController(activity);
        controller.setTitle(article.getTitle());
        controller.setLoadingType(2);

        controller.setTopVisibility(false);
        // The video length arrives in seconds and the controller expects milliseconds, so a
        // 15-second clip becomes 15000.
        controller.setLength(article.getVideoLength() * 1000L);
        controller.getCoverView().setBackgroundResource(R.color.black);
        // The controller's back button goes through the activity's back handling, which lets
        // onBackPressed leave landscape first.
        controller.setOnVideoBackListener(() -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        mVideoPlayer.setController(controller);
        // 仅在网络类型为1时自动播放
        if (NetworkUtils.getNetworkType(XLApplication.getInstance()) == 1) {
            mVideoPlayer.start();
        }

    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Pull-to-refresh turns load-more back on, clears every cached reply in the adapter and
        // the presenter, and then reloads replies from the video row at position 0.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            setLoadMoreEnabled(true);
            refreshData();
            presenter.loadReplies(article, 0, false);
        });
        bottomReplyLayout.setVisibility(View.VISIBLE);
        itemGroup.setVisibility(View.VISIBLE);
        item_detail_header.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Without arguments nothing is loaded and the list stays empty.
        Bundle args = getArguments();
        if (args != null) {
            selectId = args.getInt("selectId");
            article = (ArticleVo) args.getSerializable("shortVideoVo");
            // When only an id was passed, shows the spinner and asks the presenter for the video.
            // loadArticleData still runs right away with a null article, and it skips the player
            // and state setup until updateArticle supplies the fetched video.
            if (article == null) {
                shortVideoId = args.getLong("shortVideoID");
                setRefreshing(true);
                presenter.queryArticle(shortVideoId);
            }
            loadArticleData();
        }
    }

    private void setBottomMargin(int bottomMargin) {
        // Changes the bottom margin on the refresh layout's current params object. When the view
        // has no params yet, a fresh MATCH_PARENT by WRAP_CONTENT object receives the margin.
        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.bottomMargin = bottomMargin;
    }

    /**
     * 赞、收藏、分享等状态修改
     */
    public void refreshArticleState() {
        // The delete icon appears only when the author's party id equals the signed-in user's id.
        // With no user, currentPartyId is -1 and the report icon is shown.
        if (article.getPartyId() != null && article.getPartyId() == currentPartyId) {
            reportIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_delete));
        } else {
            reportIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_report));
        }

        // "Y" marks the video as collected and gets the highlighted icon and colour; "N", any
        // other value, null or empty all get the plain look.
        if (!TextUtils.isEmpty(article.getIsCollect())) {
            if (article.getIsCollect().equals("Y")) {
                collectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect2_circle));
                collectTv.setTextColor(getResources().getColor(R.color.tip_text_color));
            } else {
                collectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect1_circle));
                collectTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        } else {
            collectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect1_circle));
            collectTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }
        // A null count is shown as "0" rather than the text "null".
        if (article.getCollectCount() == null) {
            collectTv.setText("0");
        } else {
            collectTv.setText(article.getCollectCount() + "");
        }

        if (article.getShareCount() == null) {
            shareTv.setText("0");
        } else {
            shareTv.setText(article.getShareCount() + "");
        }

        // The praise state is kept in articleStatus, using the same "Y" rule as collection.
        if (!TextUtils.isEmpty(article.getArticleStatus())) {
            if (article.getArticleStatus().equals("Y")) {
                praiseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_praised_home));
                praiseTv.setTextColor(getResources().getColor(R.color.tip_text_color));
            } else {
                praiseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_home));
                praiseTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
            }
        } else {
            praiseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_home));
            praiseTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }
        if (article.getPraiseCount() == null) {
            praiseTv.setText("0");
        } else {
            praiseTv.setText(article.getPraiseCount() + "");
        }
    }

    protected void goToLogin() {
        // The FROM_TYPE extra tells the login flow which screen started it.
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", "SHORT_VIDEO_DETAIL");
        LoginNavigator.startLogin(activity, bundle);
    }

    /**
     * Called when the video cannot be loaded. It stops the spinner and load-more, then waits 2000
     * ms so a message can be seen before leaving the screen.
     */
    @Override
    public void onLoadFailed() {
        setRefreshing(false);
        setLoadMoreEnabled(false);
        //2s后返回
        new Handler().postDelayed(() -> {
            // The delayed task can run after the fragment has been detached, so it checks the
            // activity first.
            if (activity != null) {
                activity.onBackPressed();
            }
        }, 2000);

    }

    /**
     * Drops every cached piece of the reply thread, including replies, comments, hidden replies
     * and ellipsis rows, in both the adapter and the presenter, so the next load starts from the
     * first page.
     */
    @Override
    public void refreshData() {
        if (adapter != null) {
            adapter.clearReplyData();
            adapter.clearCommentData();
            adapter.clearHiddenReplyData();
            adapter.clearEllipsisData();
        }
        if (presenter != null) {
            presenter.clearCache();
        }
    }

    public void setLayoutScrollEnabled(boolean scrollEnabled) {
        if (layoutManager != null) {
            layoutManager.setScrollEnabled(scrollEnabled);
        }
    }

    public void setRefreshEnabled(boolean scrollEnabled) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(scrollEnabled);
        }
    }

    /**
     * Does nothing if the view has not been bound yet or has already been torn down.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 获取要回复评论的articleId
     */
    @Override
    public Long getReplyArticleId() {
        // Returns -1 as a sentinel when no reply dialog is open or it has no target. Otherwise
        // returns the target's article id, which differs from getReplyId, which returns the
        // target's own id.
        if (replyDialog == null) {
            return -1L;
        }
        ArticleVo replyArticle = replyDialog.getArticle();
        if (replyArticle == null) {
            return -1L;
        }
        return replyArticle.getArticleId();
    }

    /**
     * 更新评论数
     *
     * @param articleVo
     */
    public void updateCommentCount(ArticleVo articleVo) {
        // Writes the count into the fixed header label that appears once the list scrolls past the
        // in-list count; a null reply count is shown as 0.
        if (articleVo == null) {
            return;
        }
        fixedTopTv.setText(String.format(getString(R.string.short_video_comment_count),
                articleVo.getReplyCount() == null ? 0 : articleVo.getReplyCount()));
    }

    /**
     * In landscape this only asks the activity to return to portrait and returns false. In
     * portrait it posts the current video and its list position so the opener can refresh its row,
     * and returns true.
     */
    public boolean onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            ArticleUpdateEvent articleUpdateEvent = new ArticleUpdateEvent();
            articleUpdateEvent.setArticle(article);
            articleUpdateEvent.setPosition(selectId);
            EventBus.getDefault().post(articleUpdateEvent);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the player size and the chrome each time the screen rotates, since rotation is
     * handled here instead of by recreating the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientationLayout();
    }

    /**
     * Pairs with the register call in initView, so event delivery stops before the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replies are only requested while the last page came back full, which set hasMore; the
     * request always targets the video row at position 0.
     */
    @Override
    public void onLoadMoreRequested() {
        if (hasMore) {
            presenter.loadReplies(article, 0, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the result of a published comment on the main thread. The event is ignored unless
     * this fragment is in the foreground and a reply dialog with a target is open, so other
     * screens' publishes are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublished(PublishedDataEven evens) {
        if (!isResumed()) {
            return;
        }
        if (replyDialog == null || replyDialog.getArticle() == null) {
            return;
        }
        LoadingDialog.dismiss();
        // A null isSuccess value means the publish worked; any other value is a message that is
        // shown as a toast, and the dialog stays open.
        if (evens.isSuccess() == null) {
            // 每次评论后置空requestId，保证每次评论的标识都是唯一的
            requestId = null;
            EventBus.getDefault().post(new CommentPublishedEvent());
            if (replyDialog != null) {
                ArticleVo replyArticle = replyDialog.getArticle();
                if (replyArticle != null) {
                    // The arithmetic below decides whether the new reply falls on the page of
                    // replies already on screen, with 10 replies per page. In that case that page
                    // is reloaded so the reply appears.
                    long articleId = replyArticle.getId();
                    int replyCount = replyArticle.getReplyCount() == null ? 0 : replyArticle.getReplyCount();

                    ++replyCount;

                    // Counts the replies already held locally. An empty list or an exact multiple
                    // of 10 means the last local page is full, so the new reply starts the next
                    // page and the count is bumped by one.
                    List<ArticleVo> comments = getArticleReplies(articleId);
                    int currentCommentCount;
                    if (comments != null) {
                        currentCommentCount = comments.size();
                        if (currentCommentCount == 0 || (currentCommentCount % 10 == 0))
                            // 到底了，再评论会到新的一页
                            ++currentCommentCount;
                    } else {
                        currentCommentCount = 1;
                    }

                    // page is the 1-based page holding the new total. For example, 23 replies
                    // become 24, 24 / 10 gives 2, and the remainder 4 raises it to page 3; a total
                    // of exactly 20 stays on page 2.
                    int page = replyCount / 10;

                    int rQuotient = replyCount % 10;
                    if (rQuotient != 0 || page == 0)
                        ++page;

                    // 说明可能对应最后一页还未完全加载完毕
                    boolean isRefresh = (currentCommentCount >= (page * 10 - (10 - 1)) &&
                            currentCommentCount < page * 10)
                            || page > 1 && (comments == null || comments.size() == 0);
                    if (isRefresh) {
                        presenter.loadReplies(replyArticle, replyDialog.getArticlePosition(), true);
                    }

                    // 更新评论数
                    replyArticle.setReplyCount(replyCount);
                    updateCommentCount(replyArticle);

                    showToast("评论成功");
                }
            }
            // 关闭发表评论弹窗
            if (replyDialog != null && replyDialog.isDialogShown()) {
                replyDialog.dismiss();
            }
        } else {
            ToastUtils.show(XLApplication.getInstance(), evens.isSuccess());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from another screen with the reply dialog open, the panel is hidden and
        // shown again after 200 ms so it lays out again. A dialog that was using the keyboard
        // instead reopens the keyboard after 50 ms.
        if (replyDialog != null && replyDialog.isDialogShown()) {
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                replyDialog.setPanelVisible(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.setPanelVisible(true);
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.showKeyboard();
                    }
                }, 50);
            }

        }
    }

    /**
     * Releases the shared playback manager whenever the screen is no longer visible, so the clip
     * does not keep playing in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        VideoPlaybackManager.getInstance().release();
    }

    /**
     * Every action except share first checks for a visitor, and a visitor is sent to login
     * instead. Report and delete share one icon, chosen by ownership.
     */
    @OnClick({R.id.bottom_reply_click_tv, R.id.item_detail_report_iv,
              R.id.item_detail_collect_iv, R.id.item_detail_collect_tv,
              R.id.item_detail_share_iv, R.id.item_detail_share_tv,
              R.id.item_detail_praise_iv, R.id.item_detail_praise_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.bottom_reply_click_tv:
                if (isVisitor()) {
                    return;
                }
                // A position of 0 targets the video itself rather than a reply.
                this.showReplyDialog(article, 0);
                break;
            case R.id.item_detail_collect_iv:
            case R.id.item_detail_collect_tv:
                if (isVisitor()) {
                    return;
                }
                // Treats only "Y" as collected, so null, empty or "N" all lead to collect, and "Y"
                // leads to cancel.
                boolean hasCollect = TextUtils.isEmpty(article.getIsCollect()) || !article.getIsCollect().equals("Y") ? false : true;
                if (hasCollect) {
                    presenter.cancelCollect(article);
                } else {
                    presenter.collect(article);
                }
                break;

            case R.id.item_detail_share_iv:
            case R.id.item_detail_share_tv:
                presenter.share(article);
                break;

            case R.id.item_detail_praise_iv:
            case R.id.item_detail_praise_tv:
                if (isVisitor()) {
                    return;
                }
                // Repeated taps within the fast-click window are dropped, so one praise toggle is
                // sent per deliberate tap.
                if (StringUtils.isFastClick()) return;
                //呼吸动画
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                presenter.praise(article, 0);
                break;

            case R.id.item_detail_report_iv:
                // The stored party id is expected to be numeric; without a user or with an empty
                // id, partyId stays -1 and cannot equal any author id.
                long partyId = -1;
                UserBean currentUser = UserManager.getInstance().getUser();
                if (currentUser != null) {
                    String partyIdStr = currentUser.getPartyId();
                    if (!TextUtils.isEmpty(partyIdStr)) {
                        partyId = Long.parseLong(partyIdStr);
                    }
                }
                // getPartyId is checked for null because it is boxed; a boxed id compared with a
                // primitive long is compared by value.
                if (article.getPartyId() != null && article.getPartyId() == partyId) {
                    // Deleting waits for confirmation, and the presenter then reports back through
                    // onArticleDeleted.
                    confirmDialog = new ConfirmDialog3(activity, "确定删除此条视频吗？",
                            null, () -> {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        presenter.deleteArticle(article);
                    }, () -> {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }, Gravity.CENTER);
                    confirmDialog.show();

                } else {
                    if (isVisitor()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The report screen gets a slim copy holding only the id, display name and
                    // body.
                    ArticleVo articleVo = new ArticleVo();
                    if (null != article) {
                        articleVo.setId(article.getId());
                        articleVo.setShowName(article.getShowName());
                        String content = article.getArticle();
                        if (content != null) {
                            // Topic markers are stored as span tags inside the body; they are
                            // stripped so the report shows plain text.
                            content = content.replaceAll("<span type='topic'>", "");
                            content = content.replaceAll("</span>", "");
                        }
                        articleVo.setArticle(content);
                    }

                    bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                    startActivity(ReportActivity.createIntent(activity, bundle));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Compares the user type with the visitor enum name without regard to case. A visitor is sent
     * to login as a side effect, and callers must return as soon as this is true.
     */
    protected boolean isVisitor() {
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            goToLogin();
            return true;
        }
        return false;
    }

    public int getScrollDistance() {
        // 前提：所有的item 高都是一致的
        if (mRecyclerView == null) {
            return 0;
        }
        // Assumes every non-header row has the same height, and uses the first visible row's
        // height for all rows above it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstItemView = layoutManager.findViewByPosition(firstVisibleItem);
        int headerLayoutCount = adapter.getHeaderLayoutCount();
        if (headerLayoutCount > 0) {
            // 记录头部局的高度
            if (null == headerHeights) {
                headerHeights = new Integer[headerLayoutCount];
            }
            // A header's height can only be read while its view is attached, so it is recorded
            // whenever that header is the first visible item; headers never seen as first keep a
            // null slot.
            if (firstVisibleItem < headerLayoutCount) {
                View itemView = layoutManager.findViewByPosition(firstVisibleItem);
                headerHeights[firstVisibleItem] = itemView.getHeight();
            }
        }
        int itemHeight = firstItemView.getHeight();

        int headerHeight = 0;

        int distance;

        // At the top, distance is just how far the first row has slid up; a top of -120 gives 120.
        if (firstVisibleItem == 0) {
            distance = firstVisibleItem * itemHeight - firstItemView.getTop();
        } else {
            // Further down, the rows above are counted as uniform items plus the recorded headers.
            // For example, one 600 px header, position 3, row height 200 and top -50 give 3*200 +
            // 50 + 600 = 1250.
            for (int index = 0; index < headerLayoutCount; index++) {
                headerHeight += headerHeights[index];
            }
            distance = firstVisibleItem * itemHeight - firstItemView.getTop() + headerHeight;
        }
        return distance;
    }

    protected void initRecyclerView() {
        // The custom manager is created before the adapter so that rotation can freeze scrolling
        // later.
        layoutManager = new CustomLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new ShortVideoDetailAdapter(activity);
        adapter.setFragment(this);
        // Attaches this fragment as the load-more listener, which makes the adapter call
        // onLoadMoreRequested near the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击监听
                //滤过空条目
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                switch (view.getId()) {
                    //点击加载更多
                    case R.id.item_detail_load_more_tv:
                        // A load-more row wraps the comment it expands plus that comment's list
                        // position, and that position decides where the fetched replies are
                        // inserted.
                        if (articleVo instanceof ViewTypeArticle) {
                            ViewTypeArticle viewTypeArticle = (ViewTypeArticle) articleVo;
                            // This local shadows the fragment field, but only within this case.
                            ArticleVo article = viewTypeArticle.getArticleVo();
                            if (article == null) {
                                return;
                            }
                            int articlePosition = viewTypeArticle.getArticlePosition();
                            presenter.loadReplies(article, articlePosition, false);
                        }
                        break;

                    case R.id.item_detail_attention_tv:
                        if (isVisitor()) {
                            return;
                        }
                        // Follows the video's author through the fragment's own article field, not
                        // the clicked row, together with the clicked position.
                        presenter.follow(article, true, position);
                        break;

                    case R.id.vv_item_dynamic:
                        playVoice(view);
                        break;
                    case R.id.tv_item_dynamic_zan_n:
                        if (isVisitor()) {
                            return;
                        }
                        // Praise and un-praise buttons call the same presenter method, which
                        // decides the direction from the reply's state.
                        presenter.praiseReply(articleVo, position, ShortVideoDetailFragment.this.adapter);
                        break;
                    case R.id.tv_item_dynamic_zan_y:
                        if (isVisitor()) {
                            return;
                        }
                        presenter.praiseReply(articleVo, position, ShortVideoDetailFragment.this.adapter);
                        break;
                    case R.id.ll_item_personal_information:
                    case R.id.item_detail_head_iv:
                    case R.id.item_detail_name_tv:
                        if (isVisitor()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        String param = "";
                        // A missing party id is passed as an empty string, so the target screen
                        // always receives the key.
                        if (null == articleVo.getPartyId()) {
                            param = "";
                        } else {
                            param = String.valueOf(articleVo.getPartyId());
                        }
                        bundle.putString("partyId", param);
                        bundle.putString("pageTitle", articleVo.getShowName());
                        startActivity(MineShortVideoActivity.createIntent(activity, bundle));
                        break;
                    default:
                        break;
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is null for positions outside the data, so header and footer taps stop
                // here.
                if (adapter.getItem(position) == null) {
                    return;
                }
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                // Only rows of view type 1 open the full reply list for that comment; taps on
                // other types do nothing.
                if (1 == adapter.getItemViewType(position)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                    bundle.putSerializable("ARTICLE_DYNAMEICPARTYID", articleVo.getPartyId());
                    startActivity(ReplyListActivity.newIntent(activity, bundle));
                    return;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (adapter != null)
            adapter.setEnableLoadMore(enable);
    }

    /**
     * Replaces the shown video, for example with one fetched by id, and rebuilds the list, player
     * and state from it.
     */
    @Override
    public void updateArticle(final ArticleVo newArticleVo) {
        article = newArticleVo;
        loadArticleData();
    }

    public void loadArticleData() {
        // Rebuilds the list with the video as its only row. Replies are inserted after it later by
        // onCommentsLoaded.
        articleList = new ArrayList<>();
        articleList.add(article);
        adapter.setNewData(articleList);
        presenter.loadReplies(article, 0, false);
        updateCommentCount(article);

        // With a null article the list and reply request still happen, but the player and action
        // bar are left alone because both read article fields.
        if (article != null) {
            UserBean currentUser = UserManager.getInstance().getUser();
            if (currentUser != null) {
                String partyIdStr = currentUser.getPartyId();
                if (!TextUtils.isEmpty(partyIdStr)) {
                    currentPartyId = Long.parseLong(partyIdStr);
                }
            }
            initVideoPlayer();
            refreshArticleState();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration happens before anything loads, and the adapter exists before initData
        // because loadArticleData fills it at once.
        EventBus.getDefault().register(this);

        initSwipeRefresh();
        initRecyclerView();
        initScrollListener();
        initData();
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Decides when to show the fixed comment-count header pinned at the top. It
                // appears once the in-list count label at row 0 has scrolled out of view.
                int firstVisibleItem = ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).findFirstVisibleItemPosition();

                // 头部item中评论数控件所在的位置
                int repliedTotalTop = 0;
                // Returns null once row 0 is recycled or not yet bound, which leaves
                // repliedTotalTop at 0.
                TextView topTv = (TextView) adapter.getViewByPosition(0, R.id.item_detail_comment_count_tv);
                if (topTv != null) {
                    repliedTotalTop = topTv.getTop();
                }
                boolean showFixedTop;
                // If the label's offset is known, the header shows once the scroll distance
                // reaches it; for example, a label 480 px down shows the header at 480 px of
                // scroll. Otherwise the header shows as soon as row 0 is no longer first.
                if (repliedTotalTop > 0) {
                    showFixedTop = getScrollDistance() >= repliedTotalTop;
                } else {
                    showFixedTop = firstVisibleItem > 0;
                }

                int fixedComment = fixedTopTv.getVisibility();

                // Visibility is only changed when it differs, so frequent scroll callbacks do not
                // cause extra layout passes.
                if (showFixedTop) {
                    if (View.GONE == fixedComment) {
                        fixedTopTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fixedComment == View.VISIBLE) {
                        fixedTopTv.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A tap on the host toolbar jumps the list back to the top.
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).setToolbarListener(() -> {
                mRecyclerView.scrollToPosition(0);
            });
        }
    }

    private void updateOrientationLayout() {
        // Does nothing before the views are bound.
        if (mVideoPlayer == null) {
            return;
        }
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            //隐藏ActionBar
            if (//这些设备只隐藏ActionBar
                    Build.DEVICE.equalsIgnoreCase("mx5")
                            || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                            || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                            || Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                activity.getSupportActionBar().hide();
            } else if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                activity.getSupportActionBar().hide();
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION         // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN              // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // In landscape the player fills the whole screen, and the list, the reply bar and
            // pull-to-refresh are turned off so no touch reaches them.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.height = ScreenUtils.getInstance(activity).getScreenHeight();
            layoutParams.width = ScreenUtils.getInstance(activity).getScreenWidth();
            if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                layoutParams.topMargin = 0;
            }
            setLayoutScrollEnabled(false);
            bottomReplyLayout.setVisibility(View.GONE);
            setRefreshEnabled(false);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            //显示ActionBar
            if (
                    Build.DEVICE.equalsIgnoreCase("mx5")
                            || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                            || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                            || Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                activity.getSupportActionBar().show();
            } else if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                activity.getSupportActionBar().show();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//退出全屏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            // In portrait the player uses a 16:9 box across the full width; for example, a width
            // of 1080 gives a height of 607.
            layoutParams.height = (int) (ScreenUtils.getInstance(activity).getScreenWidth() * 9f / 16f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
            }
            setLayoutScrollEnabled(true);
            bottomReplyLayout.setVisibility(View.VISIBLE);
            setRefreshEnabled(true);
        }
    }

    /**
     * A new dialog is built for every reply; the fragment's getReply* methods read from it when
     * the presenter publishes. The second argument is stored as the floor or position, and
     * onPublished uses it to reload that thread.
     */
    public void showReplyDialog(ArticleVo article, int parentArticleId) {
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        // 要回复谁
        replyDialog.setArticle(article);

        // 设置回复的楼数
        replyDialog.setArticlePosition(parentArticleId);
        replyDialog.setParentFragment(this);
        replyDialog.show(activity.getSupportFragmentManager());
        // The send listener is set after show so that it points to this fragment's publish flow.
        replyDialog.setSendClickListener(sendClickListener);
    }

    @Override
    public void loadMoreEnd() {
        if (adapter != null)
            adapter.loadMoreEnd();
    }

    /**
     * Sends the current reply dialog's contents. Fast repeat taps are dropped, and the same
     * requestId is sent on every try until a successful publish clears it.
     */
    protected View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_send) {
                if (StringUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(requestId)) {
                    requestId = UUID.randomUUID().toString();
                }
                presenter.publishReply(requestId);
            }
        }
    };

    /**
     * 播放音频
     *
     * @param view
     */
    public void playVoice(View view) {
        // Works as a single-voice toggle. A tap while any voice is playing only stops it. A tap on
        // the same row that is still playing stops its animation. Any other tap stops the previous
        // view and plays this one.
        if (adapter == null) {
            return;
        }
        if (adapter.voiceView != null && adapter.voiceView.isPlaying()) {
            adapter.currentPlayPosition = -1;
            adapter.voiceView.stopAnimation();
            adapter.voiceView.stopPlayback();

            return;
        }
        final VoiceView v = (VoiceView) view;
        // The row position is stored on the view under the image_tag key when the adapter binds
        // it.
        int position = (int) view.getTag(R.id.image_tag);
        //正在播放同一个音频
        if (VoicePlayerManager.getInstance().isPlaying() && position == adapter.currentPlayPosition) {
            v.stopAnimation();
            adapter.currentPlayPosition = -1;
            return;
        }
        //关闭之前的音频
        if (adapter.voiceView != null) {
            adapter.voiceView.stopPlayback();
        }
        adapter.currentPlayPosition = position;
        // When playback ends, the playing position is cleared and the whole list is redrawn so the
        // icons reset.
        v.playWithListener(mediaPlayer -> {
            adapter.currentPlayPosition = -1;
            adapter.notifyDataSetChanged();
        });
        adapter.voiceView = v;
    }


    @Override
    public void loadMoreEndWithState(boolean hasMore) {
        if (adapter != null)
            adapter.loadMoreEnd(hasMore);
    }

    /**
     * Despite its name, this returns the dialog's voice attachment Uri, or null with no dialog
     * open.
     */
    @Override
    public Uri getReplyImageUri() {
        if (replyDialog != null) {
            return replyDialog.getVoiceUri();
        }

        return null;
    }

    /**
     * Returns 0 when no dialog is open, and the reply content returns an empty string, so the
     * presenter never gets null from either.
     */
    @Override
    public int getReplyType() {
        if (replyDialog != null) {
            return replyDialog.getReplyType();
        }
        return 0;
    }

    @Override
    public String getReplyContent() {
        if (replyDialog != null) {
            return replyDialog.getContentText();
        }
        return "";
    }

    /**
     * 当前回复对象的ID
     */
    @Override
    public Long getReplyId() {
        if (replyDialog != null) {
            ArticleVo replyArticle = replyDialog.getArticle();
            if (replyArticle != null) {
                return replyArticle.getId();
            }
        }
        return -1L;
    }

    /**
     * This screen never has a separate no-reply target, so it always returns the -1 sentinel.
     */
    @Override
    public Long getNoReplyId() {
        return -1L;
    }

    /**
     * Broadcasts the deleted id as a plain Long event so list screens can drop that video, and
     * then closes this screen.
     */
    @Override
    public void onArticleDeleted(ArticleVo article) {
        if (article == null) {
            return;
        }
        EventBus.getDefault().post(new Long(article.getId()));
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Inserts a fetched page of replies after the row at position, then sets the paging state. A
     * page of fewer than 10 ends load-more; exactly 10 or more leaves it open.
     */
    @Override
    public void onCommentsLoaded(long commentCount, List<ArticleBean> comments, int position, boolean isRefresh, int commentType) {
        if (comments != null) {
            ArticleVo articleVo = adapter.getItem(position);

            List<ArticleVo> repliesList = getArticleReplies(commentCount);
            int localRepliesSize = repliesList.size();
            // A reply total larger than what is held locally, together with an empty page, means
            // the server no longer has these replies.
            boolean deleted = articleVo != null && articleVo.getReplyCount() != null
                    && articleVo.getReplyCount() > localRepliesSize && comments.size() == 0;
            // 被删除了
            if (deleted) {
                showToast("评论已删除");
            }

            // 给当前的位子设置局部刷新
            adapter.setPartialRefresh(commentCount, true);

            // The insertion point moves past the replies already shown beyond the new page. For
            // example, at position 0 with 12 local replies and 10 fetched, the replies go in at 0
            // + 2 + 1 = 3.
            int diff = (localRepliesSize - comments.size());
            // 动态计算点击位子
            int nextPosition = position + diff + 1;

            List<ArticleVo> tempList = new ArrayList<>();
            tempList.addAll(comments);

            adapter.prepareInsert();

            // 插入新数据
            adapter.insertReplies(tempList, nextPosition, isRefresh, commentType);
        }
        // Paging stays active when there are new replies or the list already holds more than the
        // video row. Otherwise the empty view is shown and load-more is turned off.
        if ((comments != null && comments.size() > 0) || adapter.getData().size() > 1) {
            if (comments == null || comments.size() < 10) {
                setLoadMoreEnabled(true);
                hasMore = false;
                loadMoreEnd();
            } else {
                setLoadMoreEnabled(true);
                hasMore = true;
                loadMoreComplete();
            }

        } else {
            hasMore = false;
            adapter.showEmpty();
            loadMoreEnd();
            setLoadMoreEnabled(false);
        }
    }


    @Override
    public void onCollectToggled(ArticleVo article) {
        if (article == null) {
            return;
        }
        if (article.getIsCollect() != null) {
            if (article.getIsCollect().equals("Y")) {
                article.setIsCollect("N");
                if (article.getCollectCount() != null && article.getCollectCount() > 0) {
                    article.setCollectCount(article.getCollectCount() - 1);
                    showToast(activity.getResources().getString(R.string.circle_collect_cancel));
                }
            } else if (article.getIsCollect().equals("N")) {
                article.setIsCollect("Y");
                // A null count becomes 1 when collecting.
                article.setCollectCount(article.getCollectCount() == null ? 1 : article.getCollectCount() + 1);
                showToast(activity.getResources().getString(R.string.circle_collect_success));
            }
            refreshArticleState();
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    /**
     * Copies the title followed directly by the url, with no separator, to the system clipboard.
     * Nothing is copied unless both parts are present and the fragment is still attached.
     */
    private void copyShareText(WechatShareInfo share) {
        if (null == share || activity == null) {
            return;
        }
        String url = share.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String shareText = share.getTitle();
        if (TextUtils.isEmpty(shareText)) {
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("xl_share_text", shareText + url);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null)
            adapter.loadMoreComplete();
    }

    /**
     * Mirrors onCollectToggled for praise, using articleStatus with "Y" and "N". The count never
     * goes below zero, and a null count becomes 1.
     */
    @Override
    public void onPraiseToggled(ArticleVo articleVo, int position) {
        if (articleVo == null) {
            return;
        }
        if (articleVo.getArticleStatus() != null) {
            if (articleVo.getArticleStatus().equals("Y")) {
                articleVo.setArticleStatus("N");
                if (articleVo.getPraiseCount() != null && articleVo.getPraiseCount() > 0) {
                    articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
                }
            } else if (articleVo.getArticleStatus().equals("N")) {
                articleVo.setArticleStatus("Y");
                articleVo.setPraiseCount(articleVo.getPraiseCount() == null ? 1 : articleVo.getPraiseCount() + 1);
            }
            refreshArticleState();
        }
    }

    /**
     * A positive reward shows a coin toast for praise or comment tasks. With no reward, only a
     * comment task gets a plain success toast.
     */
    @Override
    public void onTaskReward(String ruleType, Integer rewardAmount) {
        if (rewardAmount > 0) {
            if (ruleType.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + rewardAmount + "金币");
            } else if (ruleType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + rewardAmount + "金币");
            }
        } else {
            if (ruleType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    /**
     * Nothing is shared unless the share info has a url, title and content and the target has an
     * id.
     */
    @Override
    public void shareArticle(final WechatShareInfo shareInfo, final ArticleVo targetArticle) {
        if (TextUtils.isEmpty(shareInfo.getUrl()) || TextUtils.isEmpty(shareInfo.getTitle()) || TextUtils.isEmpty(shareInfo.getContent())
                || targetArticle == null || targetArticle.getId() == null) {
            return;
        }

        // Uses the app icon as the thumbnail when no title image is given.
        UMImage imageForShare = StringUtils.isEmpty(shareInfo.getTitieImg()) ? new UMImage(this.activity, R.mipmap.ic_launcher) : new UMImage(this.activity, shareInfo.getTitieImg());
        ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShared(targetArticle);

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String errorMsg = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                    return;
                }
                // Shows only the text after the last full-width colon. When there is no colon,
                // lastIndexOf returns -1 and the whole message is kept.
                String msg = t.getMessage();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(activity, msg.substring(msg.lastIndexOf("：") + 1, msg.length()));
                } else {
                    ToastUtils.show(activity, "分享失败");
                }

                if (t != null) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, (snsPlatform, share_media) -> {

            String title = shareInfo.getTitle();
            String url = shareInfo.getUrl();
            String typeId = targetArticle.getArticleType();
            String content;
            // A null platform means a custom board entry was picked, and only the copy-link entry
            // does anything.
            if (share_media == null) {
                if (snsPlatform != null && snsPlatform.mKeyword != null) {
                    if (snsPlatform.mKeyword.equals("复制链接")) {
                        copyShareText(shareInfo);
                    }
                }
                return;
            }
            // Timeline-style targets take their title from the video: the title field for the
            // three listed types, the body for any other type, and a default text when it is
            // empty. Their description is a single space.
            if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media || SHARE_MEDIA.QZONE == share_media) {
                if (!TextUtils.isEmpty(typeId)) {
                    if ("BROADCAST".equalsIgnoreCase(typeId) || "FINANCE".equalsIgnoreCase(typeId) || "GOVERNMENT".equalsIgnoreCase(typeId)) {
                        title = targetArticle.getTitle();
                    } else {
                        title = targetArticle.getArticle();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = MicroBlogFragment.defaultShareCircleContent;
                    }
                }
                content = " ";
            } else {
                // For every other target, the title falls back to a fixed text and the description
                // to a default. Non-empty body text is passed through TextFormatUtils.
                if (TextUtils.isEmpty(title)) {
                    title = "来自乡邻app的分享";
                }
                if (!TextUtils.isEmpty(typeId)) {
                    if ("BROADCAST".equalsIgnoreCase(typeId) || "FINANCE".equalsIgnoreCase(typeId) || "GOVERNMENT".equalsIgnoreCase(typeId)) {
                        content = targetArticle.getTitle();
                    } else {
                        content = targetArticle.getArticle();
                    }
                } else {
                    content = targetArticle.getArticle();
                }
                if (TextUtils.isEmpty(content)) {
                    content = MicroBlogFragment.defaultShareContent;
                } else {
                    content = TextFormatUtils.format(content);
                }
            }
            // Topic span markers are stripped from both texts before they reach any platform.
            if (title != null) {
                title = title.replaceAll("<span type='topic'>", "");
                title = title.replaceAll("</span>", "");
            }
            if (content != null) {
                content = content.replaceAll("<span type='topic'>", "");
                content = content.replaceAll("</span>", "");
            }
            if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo appInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                // When the Weibo client is missing or fails its check, the share is sent as plain
                // text plus link with the image, instead of as a web card.
                if (appInfo == null || !appInfo.isLegal()) {
                    ShareContent sinaContent = new ShareContent();
                    sinaContent.mText = content + url;
                    //设置分享图片
                    sinaContent.mMedia = imageForShare;
                    shareAction.setShareContent(sinaContent);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }

            // The default path shares a web card with a title, thumbnail and description that
            // points to the share url.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            //链接缩略图
            web.setThumb(imageForShare);
            web.setDescription(content);
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }

    /**
     * Adds one to the local share count after a reported share. A null count is left as it is and
     * nothing is redrawn.
     */
    @Override
    public void onShared(ArticleVo article) {
        if (article == null) {
            return;
        }
        if (article.getShareCount() != null) {
            article.setShareCount(article.getShareCount() + 1);
            refreshArticleState();
        }
    }

    /**
     * Writes the new follow status both to the row at selectId and to the video held by this
     * fragment.
     */
    @Override
    public void updateBothStatus(Long articleId, String status, int selectId) {
        if (articleId == null) {
            return;
        }
        ArticleVo articleVo = adapter.getItem(selectId);
        if (articleVo != null) {
            articleVo.setBothStatus(status);
            adapter.notifyDataSetChanged();
        }
        if (article != null) {
            article.setBothStatus(status);
        }

    }

    @Override
    public void notifyItemChanged(int position, BaseQuickAdapter adapter) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Removes a deleted reply from the presenter's cache and from the adapter data, and lowers the
     * parent's count, never below 0: 1 becomes 0, and 0 also stays 0.
     */
    @Override
    public void onReplyDeleted(ArticleVo selectArticleBean, ArticleVo selectReplyArticleVo, int selectId) {
        if (selectArticleBean != null && selectReplyArticleVo != null) {
            List<ArticleVo> list = getArticleReplies(selectArticleBean.getId());
            if (list != null) {
                list.remove(selectReplyArticleVo);

                // getReplyCount is unboxed here, so the parent is expected to carry a count.
                int totalReplies = selectArticleBean.getReplyCount() - 1;
                if (totalReplies < 0) totalReplies = 0;
                selectArticleBean.setReplyCount(totalReplies);

                adapter.getData().remove(selectReplyArticleVo);
                // 第一项是ArticleVo
                adapter.notifyItemRemoved(selectId);
                // 刷新首个条目
                adapter.notifyItemChanged(0, adapter.getData().size());
                adapter.notifyDataSetChanged();

                // 处理最后一条评论详情
                adapter.updateLastReply();
            }
        }
    }

    @Override
    public void setPresenter(ShortVideoDetailContract.ShortVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取articleId对应的评论
     *
     * @param articleId 评论对应Id
     * @return 评论集合
     */
    @Override
    public List<ArticleVo> getArticleReplies(Long articleId) {
        // Replies are held by the presenter, keyed by article id; this view only reads them from
        // there.
        return this.presenter.getReplies(articleId);
    }

    @Override
    public int getReplyTotal(long commentCount) {
        return this.presenter.getReplyTotal(commentCount);
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null)
            adapter.loadMoreFail();
    }

    /**
     * Asks the base fragment to observe network changes for this screen.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

}
