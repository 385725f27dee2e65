/*
 * Shows a paged RecyclerView feed of articles in one of three modes picked from the fragment
 * arguments: follow, hotspot or search. Every query, reply, like, collect, follow, delete and
 * share request goes to a MicroBlogContract.Presenter, and the results come back through the View
 * callbacks. Data loads once the view is set up and the fragment is the visible page, and again on
 * swipe-to-refresh, load-more, network reconnect, filter change or search. An article's replies
 * are inserted as extra rows below it and removed again to fold it, and the reply lists are read
 * from the presenter. EventBus events update counts, follow state and posted comments in place,
 * and sharing uses the Umeng share board with a separate text path for Weibo.
 */
package com.ixvavio.app.biz.microblog;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindString;
import butterknife.BindView;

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
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.imagezoom.largepreview.LargeImageActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.core.event.model.FollowStatusEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.CopyMenuDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.popwindow.CollectPopupWindow;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of MicroBlogContract and as the adapter's load-more listener. The
 * MicroBlogAdapter data list mixes plain article rows with MicroBlogAdapter.AdapterItem rows, and
 * the click handlers tell them apart with instanceof.
 */
public class MicroBlogFragment extends BaseFragment implements MicroBlogContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values read from EXTRA_MICRO_BLOG_TYPE. loadData switches on them, and any other value makes
     * loadData do nothing. TYPE_FOLLOW also changes the default filter in initView and the
     * empty-page handling in setArticles.
     */
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_HOTSPOT = 1;
    public static final String EXTRA_MICRO_BLOG_TYPE = "micro_blog_type";
    public static final String EXTRA_FILTER_TYPE = "micro_blog_filter_type";
    public static final String EXTRA_TEXT_TYPE = "micro_blog_text_type";
    public static final int TYPE_SEARCH = 11;
    public static final String ARTICLE_TYPE = "ARTICLE";
    /**
     * The scroll listener compares the last visible row index with this value. With index 9 as the
     * last visible row the back-to-top button stays hidden, and at index 10 it appears.
     */
    private static final int LAST_VISIBLE_THRESHOLD = 10;
    /**
     * These static strings are filled from resources by initStrings on each initView, so all
     * instances share them and they stay null until a first view has been set up. Click routing,
     * login and sharing read them.
     */
    private static String articleTypeName;
    public static String defaultVillage;
    public static String fromType;
    public static String defaultShareContent;
    public static String defaultShareCircleContent;
    public static String shareNewsMarker;
    /**
     * Row index of the article whose comment area was last tapped, or -1 for none.
     * updateArticleInList uses it once and then resets it to -1, so an old index is not applied to
     * a later update.
     */
    public int commentPosition = -1;
    /**
     * Id sent with a comment. It is created on the first send and kept across repeated sends until
     * onPublished sees a successful publish and clears it, so retries of one comment carry the
     * same id.
     */
    public String pendingCommentUuid;
    /**
     * Set only through setPresenter. Many methods return early when it is null, while
     * onLoadMoreRequested, getReplies and findReplyPosition call it directly.
     */
    protected MicroBlogContract.Presenter presenter;
    protected ConfirmDialog3 confirmDialog;
    @BindView(R.id.rv_micro_blog)
    RecyclerView microBlogRv;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindString(R.string.micro_blog_label_city_string)
    String cityString;
    @BindString(R.string.micro_blog_label_hotspot_string)
    String hotspotString;
    @BindString(R.string.micro_blog_filter_type_follow)
    String filterTypeFollow;
    @BindString(R.string.micro_blog_filter_type_newest)
    String filterTypeNewest;
    @BindString(R.string.micro_blog_filter_type_hotspot)
    String filterTypeHotspot;
    private MicroBlogAdapter adapter;
    private int type;
    private String filterType;
    private String textType;
    private UserVo userVo;
    private boolean skipRefresh = false;
    boolean resumed = false;
    private ReplyDialogFragment replyDialog;
    private CollectPopupWindow moreMenu;
    /**
     * Used only by the follow type. setArticles clears it when a page comes back empty, after
     * which loadData ends load-more instead of querying. Swipe-to-refresh and changeFilter set it
     * again.
     */
    private boolean hasMore = true;
    /**
     * Together with the visible hint, these two flags gate the first load in loadDataIfVisible.
     * initView sets initialized, the first load sets dataLoaded, and onDestroyView clears both so
     * that a recreated view loads again.
     */
    private boolean initialized = false;
    private boolean dataLoaded = false;
    private String searchKey = "";
    /**
     * Share board action from the last shareToCircle call. The board's platform callback reads
     * this field to attach the content and send it.
     */
    private ShareAction shareAction;
    private String nativeRecruitment;

    /**
     * 底部菜单点击事件
     */
    protected View.OnClickListener menuClickListener = view -> {
        // Both the collect popup and the reply dialog use this listener; showReplyDialog registers
        // it as the send listener. One switch on the clicked view id handles sending a comment,
        // deleting or reporting an article, and collecting or uncollecting.
        switch (view.getId()) {
            case R.id.btn_send: {
                // A fast second tap is ignored, so one press sends at most one comment request.
                if (!StringUtils.isFastClick()) {
                    if (TextUtils.isEmpty(pendingCommentUuid)) {
                        pendingCommentUuid = UUID.randomUUID().toString();
                    }
                    presenter.sendComment(pendingCommentUuid);
                }
                break;
            }
            case R.id.delete_tv: {
                if (null != moreMenu) {
                    // 判断登录角色是否为创建者  若为创建者则调删除接口
                    // 若不为创建者则调举报接口
                    if (moreMenu.isOwnArticle()) {
                        // Both dialog callbacks dismiss the dialog only while it is still showing.
                        // The confirm path then has the presenter delete the article that the
                        // popup holds.
                        confirmDialog = new ConfirmDialog3(activity, "删除微博后，所有评论也会被删除哦！确定要删除吗？",
                                null, () -> {
                            if (null != confirmDialog && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            presenter.deleteArticle(moreMenu.getArticle());
                        }, () -> {
                            if (null != confirmDialog && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        // Visitors are sent to login instead of the report screen, and returning
                        // here also skips the dismiss call at the end of this case.
                        if (interceptVisitor()) return;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, moreMenu.getArticle());
                        startActivity(ReportActivity.createIntent(activity, bundle));
                    }
                }
                // Runs whether or not the popup was found above, so this case expects moreMenu to
                // have been created; handleItemClick creates it before showing the popup.
                moreMenu.dismiss();
                break;
            }
            case R.id.collect_tv: {
                if (null != moreMenu) {
                    if (this.interceptVisitor()) return;
                    // isCollected decides between collecting and cancelling the collection for the
                    // same menu entry.
                    if (!moreMenu.isCollected()) {
                        presenter.collectArticle(moreMenu.getArticle());
                    } else {
                        presenter.cancelCollectArticle(moreMenu.getArticle());
                    }

                }
                moreMenu.dismiss();
                break;
            }

        }

    };

    /**
     * The bundle is read in initView for EXTRA_MICRO_BLOG_TYPE, EXTRA_FILTER_TYPE, EXTRA_TEXT_TYPE
     * and the key SEARCHKEY.
     */
    public static MicroBlogFragment newInstance(Bundle arg) {
        MicroBlogFragment fragment = new MicroBlogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_blog;
    }

    @Override
    public void onNetDisconnected() {

    }

    /**
     * Fetches recommended articles for a signed-in user. setArticles calls it when the follow feed
     * comes back empty under the follow filter. It does nothing for visitors or before the
     * presenter is set.
     */
    private void queryRecommendArticles() {
        if (null == presenter) {
            return;
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            return;
        }
        presenter.queryRecommendArticle();
    }

    /**
     * 初始化浮动按钮和顶部工具栏
     */
    private void initFab() {
        // The back-to-top button scrolls only when the host is a ToolbarActivity. The toolbar
        // listener below performs a click on the button, so tapping the toolbar also scrolls the
        // list to the top. The cast in the next statement needs the host to be a ToolbarActivity.
        fab.setOnClickListener(view -> {
            if (activity instanceof ToolbarActivity) {
                microBlogRv.scrollToPosition(0);
            }
        });
        ((ToolbarActivity) activity).setToolbarListener(() -> {
            fab.performClick();
        });
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadArticles(boolean isRefresh) {
        // Loading for the hotspot type. The newest filter uses the newest-articles query, with -1
        // for both numeric arguments and the article type name from resources. Any other filter
        // uses refresh-by-filter for a refresh and load-more-by-filter otherwise.
        if (presenter == null) {
            return;
        }
        if (filterType.equals(filterTypeNewest)) {
            presenter.queryNewestArticles(isRefresh, -1L, -1L, articleTypeName);
        } else {
            if (isRefresh) {
                presenter.refreshByFilter(filterType);
            } else {
                presenter.loadMoreByFilter();
            }
        }
    }

    @Override
    public void onNetConnected(int netState) {
        //加载错误或列表为空时 网络恢复后重新加载数据
        if (1 == adapter.getItemCount() && 6 == adapter.getItemViewType(0)) {
            loadData(true);
        } else if (adapter.getItemCount() <= 0) {
            loadData(true);
        }
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pulling to refresh turns paging back on for the follow type before reloading from
            // the first page.
            hasMore = true;
            loadData(true);
        });
    }

    /**
     * Asks the presenter for the signed-in user's own articles. It is skipped for visitors and
     * when there is no user or party id. The party id must be a decimal number, because
     * Long.parseLong throws NumberFormatException otherwise.
     */
    public void queryUserArticles() {
        if (null == presenter) {
            return;
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            return;
        }
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean == null || TextUtils.isEmpty(userBean.getPartyId())) {
            return;
        }
        presenter.queryPartyArticles(Long.parseLong(userBean.getPartyId()));
    }

    @Override
    public void showArticles(List<ArticleVo> articles) {
        // Creates and attaches an adapter if none exists yet. A non-empty list replaces the data
        // after the follow label is added, and sets the layout mode to the list size, for example
        // 3 for three articles. A null or empty list only sets the layout mode to 0 and leaves the
        // current rows.
        if (adapter == null) {
            adapter = new MicroBlogAdapter(activity);
            microBlogRv.setAdapter(adapter);
        }
        if (null != articles && articles.size() > 0) {
            adapter.addFollowLabel(1);
            adapter.setNewData(articles);
            adapter.setLayoutMode(articles.size());
        } else {
            adapter.setLayoutMode(0);
        }
    }

    public void refreshSortMode() {
        // Dividers show only under the newest filter. initRecyclerView, setArticles and
        // changeFilter call this after the adapter or the filter changes.
        if (null != adapter) {
            if (filterTypeNewest.equals(filterType)) {
                adapter.setShowDivider(true);
            } else {
                adapter.setShowDivider(false);
            }
        }
    }

    protected void goToLogin() {
        // The FROM_TYPE extra comes from the static fromType string that initStrings loads.
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", fromType);
        LoginNavigator.startLogin(activity, bundle);
    }

    @Override
    public void releaseAll() {
        // Releases voice playback, clears the adapter's items and then pauses voice, in that
        // order. The adapter must already exist.
        adapter.releaseVoice();
        adapter.clearItems();
        adapter.pauseVoice();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter's load-more mechanism, which initRecyclerView registers. The
        // request is dropped while the presenter reports state 1; otherwise the next page is
        // loaded through loadData with refresh off.
        if (1 == presenter.getState()) {
            return;
        }
        loadData(false);
    }

    @Override
    public void showLoadError() {
        if (null != adapter) {
            // Shows the adapter's network error, then ends load-more with true after 500 ms. The
            // delayed call is skipped only when the list is both scrolling and computing layout.
            adapter.showNetworkError();

            if (microBlogRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !microBlogRv.isComputingLayout()) {
                microBlogRv.postDelayed(() -> adapter.loadMoreEnd(true), 500);
            }
        }
    }

    /**
     * 加载列表
     */
    protected void loadData(boolean isRefresh) {
        // Picks the query by list type. Hotspot goes through loadArticles. Search needs a
        // non-empty key, and without one it only stops the spinner. Follow ends load-more once
        // hasMore is false; otherwise a refresh also fetches the user's own articles before the
        // feed is queried with the current filter.
        switch (type) {
            case TYPE_HOTSPOT:
                loadArticles(isRefresh);
                break;
            case TYPE_SEARCH:
                if (TextUtils.isEmpty(searchKey)) {
                    stopRefreshing();
                    return;
                }
                searchArticles(searchKey, isRefresh);
                break;
            case TYPE_FOLLOW:
                if (!hasMore) {
                    loadMoreEnd();
                    return;
                }
                if (isRefresh) {
                    queryUserArticles();
                }
                queryArticles(filterType, isRefresh);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageZoomFinish(ActivityBackEvent event) {
        if (event != null) {
            skipRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent event) {
        if (event != null && event.getArticle() != null) {
            // The position must be set before updateArticleInList, because that method returns
            // early when it is -1. It is used only when it points at this list's copy of the same article.
            if (!event.isFor(adapter == null ? null : adapter.getData())) return;
            commentPosition = event.getPosition();
            updateArticleInList(event.getArticle());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy rather than onDestroyView, so the fragment keeps
        // receiving events while its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the toolbar listener set in initFab and resets the load flags, so the next
        // initView and visible hint load the data again.
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).clearToolbarListener();
        }
        initialized = false;
        dataLoaded = false;
        super.onDestroyView();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onFollowStatusChanged(FollowStatusEvent event) {
        // Sets the new follow state on every row by the same author, so each of that author's
        // articles shows the change. The event's party id must be non-null because equals is
        // called on it. The whole list is redrawn once at the end.
        Long followUserPartyId = event.getPartyId();
        List<ArticleVo> articleVos = adapter.getData();
        if (articleVos == null) {
            return;
        }
        for (ArticleVo articleVo : articleVos) {
            if (followUserPartyId.equals(articleVo.getPartyId())) {
                if (event.isFollowed()) {
                    articleVo.setBothStatus("FOLLOW");
                } else {
                    articleVo.setBothStatus("UNFOLLOW");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        // Closes any open loading dialog before the fragment leaves the foreground.
        LoadingDialog.dismiss();
        super.onPause();
    }


    /**
     * 回复发布成功后,显示他人回复
     *
     * @param even
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven even) {
        // A comment result is handled only while the fragment is resumed and the reply dialog
        // holds an article. A null isSuccess value means success; any other value is shown as the
        // error text.
        if ((!isResumed()) || null == replyDialog || null == replyDialog.getArticle()) {
            return;
        }
        LoadingDialog.dismiss();
        if (null == even.isSuccess()) {
            // 清除uuid
            pendingCommentUuid = null;
            EventBus.getDefault().post(new CommentPublishedEvent());
            if (null != presenter) {
                presenter.reportActivityTask(Constant.ActivityTaskType.COMMENT_ARTICLE.name());
            }
            if (null != replyDialog) {
                ArticleVo article = replyDialog.getArticle();
                if (null != article) {
                    long articleId = article.getId();
                    // The count includes the new reply. It is written back to the article only
                    // after the reload decision below.
                    int replyCount = article.getReplyCount() + 1;

                    List<ArticleVo> articleVos = getReplies(articleId);
                    // Number of replies treated as loaded: the list size, plus one when the size
                    // is 0 or a multiple of 10, or 1 when there is no list. For example, 10 loaded
                    // replies give 11, and 7 give 7.
                    int loadedCount;
                    if (null != articleVos) {
                        loadedCount = articleVos.size();
                        if (loadedCount == 0 || loadedCount % 10 == 0) {
                            loadedCount++;
                        }
                    } else {
                        loadedCount = 1;
                    }

                    // Finds the page of 10 that holds the new reply. For a count of 13, 13/10 is 1
                    // and the remainder makes it 2. For 10 it stays 1, and for 5 the zero quotient
                    // makes it 1. countOfPage is then 20, 10 and 10 in those cases.
                    int page = replyCount / 10;
                    if (replyCount % 10 != 0 || page == 0) {
                        page = page + 1;
                    }
                    int countOfPage = page * 10;

                    boolean shouldReload = false;
                    //已加载数落在当前页范围内时，重新加载当前页
                    if ((loadedCount >= countOfPage - 9 && loadedCount < countOfPage) ||
                            (page > 1 && (null == articleVos || articleVos.size() == 0))) {
                        shouldReload = true;
                    }
                    if (shouldReload) {
                        presenter.loadMoreReplies(article, replyDialog.getReplyIndex(), true);
                    }
                    article.setReplyCount(replyCount);
                }
            }
            if (null != replyDialog && replyDialog.isDialogShown()) {
                replyDialog.dismiss();
            }
        } else {
            // On failure the dialog stays open and the pending id is kept, so the next send reuses
            // it.
            ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the fragment as resumed. When a reply dialog is showing and its input
        // board type is not input_key_board, focus is turned off and then back on after 200 ms.
        // For input_key_board, the keyboard is shown after 50 ms instead.
        skipRefresh = true;
        resumed = true;
        if (null != replyDialog && replyDialog.isDialogShown() && resumed) {
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                replyDialog.setInputFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.setInputFocusable(true);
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

    @Override
    public void onStop() {
        super.onStop();
    }

    public void search(String key) {
        // Stores the key and reloads from the first page. loadData uses the key only for
        // TYPE_SEARCH, where an empty key stops the spinner without querying.
        searchKey = key;
        loadData(true);
    }

    @Override
    public void updateFollowCount() {
        // The follow count in the header is 0 when no user info has arrived through updateUserInfo
        // or when it carries no follow count.
        int followsSize = 0;
        if (null != userVo && userVo.getFollowsNumber() != null) {
            followsSize = userVo.getFollowsNumber();
        }
        if (null != adapter) {
            adapter.showFollowHeader(followsSize);
        }
    }

    protected void loadDataIfVisible() {
        // Loads at most once per view: only after initView has run, before any load for this view,
        // and while the fragment is the visible page. Both initView and setUserVisibleHint call
        // it, because either one may run last.
        if (initialized && !dataLoaded && getUserVisibleHint()) {
            startRefreshing();
            loadData(true);
            dataLoaded = true;
        }
    }

    protected boolean interceptVisitor() {
        // Returns true and opens login when the user type matches the visitor name, ignoring case.
        // Callers return at once on true.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            goToLogin();
            return true;
        }
        return false;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visibility change may trigger the first load, and hiding the page stops any voice
        // that is still playing.
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
        if (!isVisibleToUser) {
            stopVoicePlayback();
        }
    }


    protected void initRecyclerView() {
        // Sets up a linear list with nested scrolling and item animations turned off. It adds two
        // touch listeners, one for child clicks and one for long presses and row clicks, then a
        // new adapter with load-more, then a scroll listener for the back-to-top button. The
        // adapter created here replaces any earlier one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        microBlogRv.setLayoutManager(layoutManager);
        microBlogRv.setNestedScrollingEnabled(false);
        microBlogRv.setItemAnimator(null);
        microBlogRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A MicroBlogAdapter.AdapterItem row carries its parent article and that article's
                // position, and its reply, fold and load-more controls are handled here. Other
                // rows go through the view-specific cases below and end in handleItemClick.
                ArticleVo item = (ArticleVo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item instanceof MicroBlogAdapter.AdapterItem) {
                    int viewId = view.getId();
                    MicroBlogAdapter.AdapterItem parent = (MicroBlogAdapter.AdapterItem) item;
                    ArticleVo articleVo = parent.getArticleVo();
                    if (articleVo == null) {
                        return;
                    }
                    int articlePosition = parent.getArticlePosition();
                    long articleId = articleVo.getId();

                    if (viewId == R.id.fl_click_layout) {
                        // 跳转至回复弹框
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            LoginNavigator.startLogin(activity, null);
                        } else {
                            showReplyDialog(articleVo, articlePosition);
                        }

                    } else if (viewId == R.id.tv_fold) {
                        // Folding marks the article as collapsed, removes its reply rows, redraws
                        // the list and scrolls back to the article.
                        MicroBlogFragment.this.adapter.setVoiceState(articleId, false);
                        MicroBlogFragment.this.adapter.removeArticles(getReplies(articleId), articleId);
                        MicroBlogFragment.this.adapter.notifyDataSetChanged();
                        microBlogRv.scrollToPosition(articlePosition);
                    } else if (viewId == R.id.tv_loadmore) {
                        // Asks for the next page of replies without refreshing the replies already
                        // shown.
                        presenter.loadMoreReplies(articleVo, articlePosition, false);
                    }

                } else if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                    playVoice(view);
                } else if (view.getId() == R.id.item_user_content_headline_ll) {
                    String shareUrl = item.getShareUrl();
                    // Headline taps route by the share URL, and an empty URL does nothing. A URL
                    // containing the recruitment marker opens the recruitment screen, and one
                    // containing the news marker opens the native news view. Any other URL goes to
                    // the page router with the URL in the bundle.
                    if (TextUtils.isEmpty(shareUrl)) return;
                    //招聘详情
                    if (shareUrl.contains(nativeRecruitment)) {
                        // The id is the third colon-separated part of the URL, so a URL of the
                        // form a:b:42 gives 42. With fewer than three parts, or a third part that
                        // is not a number, the id stays -1 and the screen still opens.
                        String[] splited = shareUrl.split(":");
                        long id = -1;
                        if (splited.length > 2) {
                            try {
                                id = Long.parseLong(splited[2]);
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", id);
                        params.put("goBack", true);
                        params.put("articleType", ARTICLE_TYPE);
                        startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", params)));
                    } else if (shareUrl.contains(shareNewsMarker)) {
                        //处理分享新闻简讯 使用原生界面
                        String[] splited = shareUrl.split(":");
                        // Uses the same id extraction as the recruitment case; here the id is
                        // passed as the newsId extra.
                        long id = -1;
                        if (splited.length > 2) {
                            try {
                                id = Long.parseLong(splited[2]);
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                        Intent intent = new Intent(activity, NewsWebViewActivity.class);
                        intent.putExtra("newsId", id);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", shareUrl);
                        PageRouter.open(activity, bundle, shareUrl);
                    }
                } else if (view.getId() == R.id.item_user_content_video_fl) {
                    String shareUrl = item.getShareUrl();
                    // Videos whose share URL contains NATIVE:SHAREVIDEO play in the full video
                    // player, given that URL. All others play the article's video URL in the short
                    // video player.
                    if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("NATIVE:SHAREVIDEO")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SHARE_VIDEO_URL", shareUrl);
                        startActivity(VideoPlayerActivity.newIntent(activity, bundle));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("crop_path", item.getVideoUrl());
                        startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle));
                    }

                } else {
                    handleItemClick(view, item, position);
                }
            }
        });

        microBlogRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                // The pressed row is looked up again by its article id to find the parent article.
                // The row counts as the user's own when the user's party id matches the pressed
                // row's author or the parent article's author, and that flag goes to the copy
                // menu.
                MicroBlogAdapter.AdapterItem item = MicroBlogFragment.this.adapter.getArticleItem(articleVo.getArticleId());
                if (item == null) {
                    return;
                }
                ArticleVo topArticle = item.getArticleVo();
                if (topArticle == null) {
                    return;
                }

                boolean isSelf = false;
                UserBean userBean = UserManager.getInstance().getUser();
                if (userBean != null) {
                    String myPartyId = userBean.getPartyId();
                    if (!TextUtils.isEmpty(myPartyId) && (myPartyId.equals(String.valueOf(articleVo.getPartyId())) || myPartyId.equals(String.valueOf(topArticle.getPartyId())))) {
                        isSelf = true;
                    }
                }
                int viewId = view.getId();
                if (viewId == R.id.rl_item_dynamic || viewId == R.id.tv_item_dynamic_content) {
                    // Menu choice 1 copies the article text, formatted by TextFormatUtils. Choice
                    // 2 asks for confirmation and then has the presenter delete the reply, given
                    // the parent article, the reply and the row position.
                    CopyMenuDialog copyMenuDialog = new CopyMenuDialog(activity, isSelf, type -> {
                        switch (type) {
                            case 1: {
                                //复制
                                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText("" + TextFormatUtils.format(articleVo.getArticle()));
                                ToastUtils.show(activity, "复制成功");
                            }
                            break;

                            case 2: {
                                //删除
                                confirmDialog = new ConfirmDialog3(activity, "确定删除这条评论吗？", null, () -> {
                                    if (null != confirmDialog && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                    }
                                    presenter.deleteReply(topArticle, articleVo, position);
                                }, () -> {
                                    if (null != confirmDialog && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                    }
                                }, Gravity.CENTER);
                                confirmDialog.show();
                            }
                            break;
                            default:
                                break;
                        }
                    });
                    // The copy entry is hidden when the row has no text to copy.
                    if (TextUtils.isEmpty(articleVo.getArticle())) {
                        //没有复制这一项
                        copyMenuDialog.getContentView().findViewById(R.id.tv_pop_copy).setVisibility(View.GONE);
                    }
                    copyMenuDialog.showAt(view);

                }

                super.onItemChildLongClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 列表被点击
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                // Tapping an AdapterItem row of view type 6 or 5 reloads the list from the first
                // page. A row of view type 7 opens the full reply list for its parent article.
                if (articleVo instanceof MicroBlogAdapter.AdapterItem) {
                    int viewType = ((MicroBlogAdapter.AdapterItem) articleVo).getViewType();
                    if (6 == viewType || 5 == viewType) {
                        loadData(true);
                    }
                }
                //点击评论部分
                if (7 == adapter.getItemViewType(position)) {
                    MicroBlogAdapter.AdapterItem parent = MicroBlogFragment.this.adapter.getArticleItem(articleVo.getArticleId());
                    if (parent == null) {
                        return;
                    }
                    ArticleVo TopArticle = parent.getArticleVo();
                    if (TopArticle == null) {
                        return;
                    }
                    //进入评论列表页
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                    bundle.putSerializable("ARTICLE_DYNAMEICPARTYID", TopArticle.getPartyId());
                    startActivity(ReplyListActivity.newIntent(activity, bundle));
                }
            }
        });
        // The load-more listener links onLoadMoreRequested to this adapter and list, and the
        // adapter gets a reference to this fragment.
        adapter = new MicroBlogAdapter(getActivity());
        microBlogRv.setAdapter(adapter);
        microBlogRv.scrollToPosition(0);
        adapter.setOnLoadMoreListener(this, microBlogRv);
        adapter.setFragment(this);
        refreshSortMode();
        microBlogRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) microBlogRv.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Shows the button once row index 10 or later is visible and hides it otherwise,
                // changing the visibility only when it differs.
                if (lastVisibleItem >= LAST_VISIBLE_THRESHOLD) {
                    if (fab.getVisibility() != View.VISIBLE) {
                        fab.setVisibility(View.VISIBLE);
                    }
                } else if (lastVisibleItem < LAST_VISIBLE_THRESHOLD) {
                    if (fab.getVisibility() != View.GONE) {
                        fab.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    public void initStrings() {
        // Loads resource strings into the static fields and into nativeRecruitment for this
        // instance. initView calls this first, so click routing and sharing find the strings
        // already set.
        articleTypeName = getString(R.string.article_type);
        defaultVillage = getString(R.string.default_village);
        fromType = getString(R.string.home_tag);
        defaultShareContent = getString(R.string.default_share_content);
        defaultShareCircleContent = getString(R.string.default_share_circle_content);
        nativeRecruitment = getString(R.string.native_recruitment);
        shareNewsMarker = getString(R.string.native_share_news);
    }

    @Override
    public void showEmptyState() {
        // The empty-list hint is the text type from the arguments or from the last changeFilter
        // call.
        if (null != adapter) {
            adapter.setEmptyHint(textType);
        }
    }

    private void queryArticles(String articleType, boolean refresh) {
        // Queries the follow feed with the filter as the article type. It is skipped for visitors
        // and before the presenter is set, which leaves a visitor's follow list unloaded.
        if (null == presenter) {
            return;
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            return;
        }
        presenter.queryArticles(articleType, refresh);
    }

    private void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    private void stopVoicePlayback() {
        // Stops only the voice view the adapter last started, and only while it plays. The
        // selected position is reset to -1, so no row stays marked as selected.
        if (null != adapter && null != adapter.voiceView && adapter.voiceView.isPlaying()) {
            adapter.selectedPosition = -1;
            adapter.voiceView.stopPlayback();
            adapter.voiceView.stopAnimation();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Strings and arguments are read first, because loadDataIfVisible near the end queries
        // with them. With no arguments, type stays 0 (TYPE_FOLLOW) and both the filter and text
        // type stay null. With arguments but no type key, the type defaults to TYPE_HOTSPOT, and
        // the filter and label are chosen by type.
        initStrings();
        skipRefresh = false;
        initialized = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(EXTRA_MICRO_BLOG_TYPE, TYPE_HOTSPOT);
            filterType = bundle.getString(EXTRA_FILTER_TYPE, type == TYPE_FOLLOW ? filterTypeFollow : filterTypeHotspot);
            textType = bundle.getString(EXTRA_TEXT_TYPE, type == TYPE_FOLLOW ? cityString : hotspotString);
            searchKey = getArguments().getString("SEARCHKEY");
        }
        // The new presenter is not kept here; the presenter field is filled only when setPresenter
        // is called.
        new MicroBlogPresenter(this, getActivity());
        initSwipeRefresh();
        // EventBus rejects registering the same subscriber twice. A recreated view of this
        // fragment is still registered, because unregistering waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list and adapter are set up before loadDataIfVisible, so the results of the first
        // query have an adapter to land in.
        initRecyclerView();
        loadDataIfVisible();
        initFab();
    }


    @Override
    public void showToast(String msg) {
        // Empty messages are dropped, and toasts use the application context.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    public void searchArticles(String key, boolean refresh) {
        if (null == presenter) {
            return;
        }
        // Searches always use the ARTICLE article type with the given key.
        presenter.searchArticles(ARTICLE_TYPE, key, refresh);
    }

    @Override
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        // Only URLs that begin with the HTML native-activity code are opened, through the page
        // router; all other URLs are ignored.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public Uri getVoiceUri() {
        // The voice URI, the content text and the voice duration all come from the most recent
        // reply dialog. They fall back to null, an empty string and 0 when no dialog has been
        // shown.
        return null != replyDialog ? replyDialog.getVoiceUri() : null;
    }

    public void changeFilter(String filter, String newTextType) {
        // Switching filter turns paging back on, stops voice playback, reloads from the first page
        // and then updates the dividers for the new filter.
        filterType = filter;
        textType = newTextType;
        hasMore = true;
        stopVoicePlayback();
        loadData(true);
        refreshSortMode();
    }

    public void updateArticleInList(ArticleVo returnArticle) {
        // Applies an article returned from another screen to the row at commentPosition, and
        // leaves AdapterItem rows untouched. A returned article marked deleted with Y removes the
        // row. Otherwise, reply, praise, share and collect values are copied where present, with
        // praise and collect copied only as pairs.
        if (returnArticle == null) {
            return;
        }
        // 未记录点击的列表位置时不刷新列表数据
        if (commentPosition == -1) {
            return;
        }
        List<ArticleVo> articles = adapter.getData();
        if (articles == null || articles.isEmpty()) {
            return;
        }
        // commentPosition must be a valid index into the adapter data, or get throws.
        ArticleVo article = articles.get(commentPosition);
        if (article instanceof MicroBlogAdapter.AdapterItem) {
            return;
        }
        if (returnArticle.getIsDeleted() != null && returnArticle.getIsDeleted().equals("Y")) {
            adapter.remove(commentPosition);
            commentPosition = -1;
            return;
        }
        if (returnArticle.getReplyCount() != null && returnArticle != null) {
            article.setReplyCount(returnArticle.getReplyCount());
        }
        if (returnArticle.getArticleStatus() != null && returnArticle != null && returnArticle.getPraiseCount() != null) {
            article.setArticleStatus(returnArticle.getArticleStatus());
            article.setPraiseCount(returnArticle.getPraiseCount());
        }
        if (returnArticle.getShareCount() != null && returnArticle != null) {
            article.setShareCount(returnArticle.getShareCount());
        }
        if (returnArticle.getIsCollect() != null && returnArticle != null && returnArticle.getCollectCount() != null) {
            article.setIsCollect(returnArticle.getIsCollect());
            article.setCollectCount(returnArticle.getCollectCount());
        }
        adapter.notifyDataSetChanged();
        // Cleared after use, so only the next recorded tap can drive an update.
        commentPosition = -1;
    }

    @Override
    public Long getReplyArticleId() {
        // Returns the dialog article's article id, while getReplyId returns its id. Both return -1
        // when there is no dialog or article.
        if (null != replyDialog) {
            ArticleVo article = replyDialog.getArticle();
            if (null != article) {
                return article.getArticleId();
            }
        }
        return -1L;
    }

    @Override
    public String getContentText() {
        return null != replyDialog ? replyDialog.getContentText() : "";
    }

    @Override
    public void stopRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void showNoSearchResult() {
        if (null != adapter) {
            adapter.showNoSearchResult();
        }
    }

    @Override
    public void loadMoreComplete() {
        if (null != adapter) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        if (null != adapter) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void updateUserInfo(UserVo userVo) {
        // Keeps the user info for later follow-count headers. Under the follow filter it also
        // updates the adapter's follow count right away, using 0 when the count is absent.
        this.userVo = userVo;
        if (filterTypeFollow.equals(filterType)) {
            if (null != adapter) { //刷新关注数
                int followSize = 0;
                if (null != this.userVo && null != this.userVo.getFollowsNumber()) {
                    followSize = this.userVo.getFollowsNumber();
                }
                adapter.setFollowCount(followSize);
            }
        }
    }

    @Override
    public Long getReplyId() {
        if (null != replyDialog) {
            ArticleVo article = replyDialog.getArticle();
            if (null != article) {
                return article.getId();
            }
        }
        return -1L;
    }

    @Override
    public void startRefreshing() {
        // Visitors on the follow tab never see the spinner, which matches queryArticles sending no
        // query for them.
        if (TYPE_FOLLOW == type && UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            return;
        }
        setRefreshing(true);
    }

    @Override
    public void setArticles(List<ArticleVo> articles, boolean refresh) {
        // The adapter is normally created in initRecyclerView; this branch only covers results
        // that arrive without one.
        if (adapter == null) {
            adapter = new MicroBlogAdapter(activity);
            microBlogRv.setAdapter(adapter);
            refreshSortMode();
        }
        // A refresh clears the old rows first, and the list scrolls to the top both before and
        // after the new data is set.
        if (refresh) {
            adapter.clearData();
            microBlogRv.scrollToPosition(0);
        }
        if (type == TYPE_FOLLOW) { // 动态关注流信息
            // For the follow type, an empty page ends paging. Under the follow filter it then
            // shows the follow count and asks for recommendations; under other filters it shows
            // the empty hint.
            if (null != articles && articles.size() > 0) {
                hasMore = true;
            } else {
                hasMore = false;
                if (filterTypeFollow.equals(filterType)) { //关注流为空时获取推荐数据
                    updateFollowCount(); //显示关注数
                    queryRecommendArticles(); //获取推荐列表
                } else {
                    showEmptyState();
                }
            }
        }
        // setNewData replaces the adapter's whole list, so the articles passed in become all the
        // rows shown, even when refresh is false.
        adapter.setNewData(articles);
        if (refresh) {
            microBlogRv.scrollToPosition(0);
        }
    }

    @Override
    public void finishLoadMore(boolean gone) {
        if (null != adapter) {
            adapter.loadMoreEnd(gone);
        }
    }

    @Override
    public int getVoiceDuration() {
        return null != replyDialog ? replyDialog.getVoiceDuration() : 0;
    }

    /**
     * 播放或停止列表中的语音
     *
     * @param v
     */
    public void playVoice(View v) {
        // Has three outcomes. If the voice view the adapter last started is playing, it is
        // stopped. Otherwise, a repeat tap on the selected row stops playback while the shared
        // player is playing. Otherwise, the tapped view starts playing and becomes the adapter's
        // current voice view, and when playback completes the selection is cleared and the list
        // redrawn.
        if (null != adapter) {
            if (null != adapter.voiceView && adapter.voiceView.isPlaying()) {
                adapter.selectedPosition = -1;
                adapter.voiceView.stopPlayback();
                adapter.voiceView.stopAnimation();
            } else {
                VoiceView voiceView = (VoiceView) v;
                // The row position comes from the view's R.id.image_tag tag, which must hold an
                // Integer; a missing tag makes the unboxing cast throw.
                int position = (int) v.getTag(R.id.image_tag);
                if (AudioPlayerManager.VoicePlayerManager.getInstance().isPlaying() && position == adapter.selectedPosition) {
                    voiceView.stopPlayback();
                    adapter.selectedPosition = -1;
                } else {
                    if (null != adapter.voiceView) {
                        adapter.voiceView.stopAnimation();
                    }
                    adapter.selectedPosition = position;
                    voiceView.playWithListener(mp -> {
                        adapter.selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    });
                    adapter.voiceView = voiceView;
                }

            }
        }
    }

    public void openNativeUrl(String url, String trainCode, String jobName) {
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", trainCode);
            bundle.putString("title", jobName);
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void toggleCollect(ArticleVo articleVo) {
        if (articleVo == null) return;
        // Flips the collect flag between Y and N and moves the count with it, never below 0; a
        // null flag or any other value changes nothing. The cancel toast appears only when the
        // count was above 0.
        if (articleVo.getIsCollect() != null) {
            if (articleVo.getIsCollect().equals("Y")) {
                articleVo.setIsCollect("N");
                if (articleVo.getCollectCount() > 0) {
                    articleVo.setCollectCount(articleVo.getCollectCount() - 1);
                    ToastUtils.show(activity, activity.getResources().getString(R.string.circle_collect_cancel));
                }
            } else if (articleVo.getIsCollect().equals("N")) {
                articleVo.setIsCollect("Y");
                articleVo.setCollectCount(articleVo.getCollectCount() + 1);
                ToastUtils.show(activity, activity.getResources().getString(R.string.circle_collect_success));

            }
        }
    }

    @Override
    public void removeArticle(ArticleVo articleVo) {
        adapter.removeArticle(articleVo);
    }

    @Override
    public Long getNoId() {
        return -1L;
    }

    @Override
    public void setPresenter(MicroBlogContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void shareInfo(WechatShareInfo info) {
        // Shares a link through ShareHelper only when the URL, title and content are all present.
        // The thumbnail is the title image when one is set, and the launcher icon otherwise. The
        // content is passed through TextFormatUtils before sharing.
        if (TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getContent())) {
            return;
        }
        UMImage umImage;
        if (StringUtils.isEmpty(info.getTitieImg())) {
            umImage = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(activity, info.getTitieImg());
        }

        String title = info.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "来自示例app的分享";
        }

        String content = info.getContent();
        if (TextUtils.isEmpty(content)) {
            content = defaultShareContent;
        } else {
            content = TextFormatUtils.format(content);
        }

        ShareHelper shareHelper = new ShareHelper();
        shareHelper.share(activity, info.getUrl(), title, content, umImage, new UMShareListener() {
            @Override

            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // An error text from ShareHelper is shown first and ends the handler. Otherwise
                // the toast shows what follows the last full-width colon in the exception message:
                // a message A：B shows B, and a message without that colon is shown whole, since
                // lastIndexOf returns -1. With no message at all, a generic failure toast is
                // shown.
                String shareError = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(shareError)) {
                    showToast(shareError);
                    return;
                } else {
                    String message = t.getMessage();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                }
                // Reached only when ShareHelper gave no error text.
                if (null != t) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });

    }

    private void copyShareText(WechatShareInfo info) {
        // Copies the title followed directly by the URL, with nothing between them, as plain text
        // labelled xl_share_text. Nothing is copied when either part is empty.
        if (null == info || null == activity) return;

        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) return;
        String title = info.getTitle();
        if (TextUtils.isEmpty(title)) return;
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData xl_share_text = ClipData.newPlainText("xl_share_text", title + url);
        clipboardManager.setPrimaryClip(xl_share_text);
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    public void handleItemClick(View view, ArticleVo articleVo, int position) {
        // Handles the row controls not claimed by the child-click listener. Follow, report,
        // praise, profile and live actions send visitors to login first, and the image and voice
        // actions open their viewers or players directly.
        if (articleVo == null || view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.attention_ll: { //关注用户
                if (interceptVisitor()) return;
                presenter.followUser(articleVo, true, position);
                break;
            }
            case R.id.item_user_collect_ll: {
                // The popup is created once and reused, pointed at the tapped article and position
                // each time. menuClickListener reads the article back from it.
                if (null == moreMenu) {
                    moreMenu = new CollectPopupWindow(activity, menuClickListener);
                }
                moreMenu.setArticle(articleVo, position);
                moreMenu.show(view);
                break;
            }

            case R.id.item_user_comment_ll: {
                // 展开或收起评论
                commentPosition = position;
                long articleId = articleVo.getId();
                List<ArticleVo> articleVos = getReplies(articleId);
                if (articleVos == null) {
                    presenter.loadMoreReplies(articleVo, position, false);
                    break;
                }
                boolean visible = adapter.isVoiceAvailable(articleId);

                adapter.setVoiceState(articleId, !visible);
                if (visible) {
                    adapter.removeArticles(getReplies(articleId), articleId);
                } else {
                    adapter.moveArticle(getReplies(articleId), position, position + 1, false, 0);
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.tv_sub_reply_menu: {
                // Opens the full reply list, passing the tapped row and the author id of the
                // parent article.
                MicroBlogAdapter.AdapterItem parent = adapter.getArticleItem(articleVo.getArticleId());
                if (parent == null) {
                    return;
                }
                ArticleVo articleVo1 = parent.getArticleVo();
                if (articleVo1 == null) {
                    return;
                }
                // 点击查看更多,进入动态评论页面
                Bundle bundle = new Bundle();
                bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                bundle.putSerializable("ARTICLE_DYNAMEICPARTYID", articleVo1.getPartyId());
                startActivity(ReplyListActivity.newIntent(activity, bundle));
                break;
            }

            case R.id.vv_item_dynamic: {
                playVoice(view);
                break;
            }
            case R.id.item_user_content_long_image_iv: {
                Bundle bundle = new Bundle();
                bundle.putString("image_url", articleVo.getArticleImgs());
                Intent intent = LargeImageActivity.newIntent(activity, bundle);
                startActivity(intent);
                skipRefresh = false;
                break;
            }
            case R.id.tv_item_dynamic_zan_n: {
                if (interceptVisitor()) {
                    return;
                }
                // The unliked and liked buttons call the same presenter method with the row
                // position and the adapter. togglePraise later flips the local state.
                presenter.praise(articleVo, position, adapter);
                break;
            }
            case R.id.tv_item_dynamic_zan_y: {
                if (interceptVisitor()) {
                    return;
                }
                presenter.praise(articleVo, position, adapter);
                break;
            }
            case R.id.item_user_head_picture_iv: {
                if (interceptVisitor()) {
                    return;
                }
                // Party ids 0 and -1 open no profile.
                if (articleVo.getPartyId() == 0 || articleVo.getPartyId() == -1) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("partyId", String.valueOf(articleVo.getPartyId()));
                startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                break;
            }
            case R.id.ll_item_personal_information: {
                if (interceptVisitor()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // This path does not skip party ids 0 or -1, and toString needs a non-null id.
                bundle.putString("partyId", articleVo.getPartyId().toString());
                startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                break;
            }

            case R.id.item_user_content_text_more_tv: {
                // Expanding the text stops that article's voice through the adapter and redraws
                // the list.
                adapter.stopVoice(articleVo.getId());
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.item_user_share_ll: {
                if (articleVo != null) {
                    presenter.shareArticle(articleVo);
                }
                break;

            }

            case R.id.item_user_live_ll: {
                if (interceptVisitor()) {
                    return;
                }
                // After the visitor check, a fast repeat tap is ignored. The animation plays
                // before the presenter opens the live view, and the presenter is called only for
                // articles with an id.
                if (StringUtils.isFastClick()) {
                    return;
                }
                view.startAnimation(AnimationUtils
                        .loadAnimation(activity, R.anim.anim_live));
                if (articleVo.getId() != null) {
                    presenter.openLive(articleVo, position);
                }
                break;
            }

            case R.id.item_user_content_image_iv: {
                // Opens the zoom screen on a one-item list built from the article's image string,
                // starting at index 0.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(articleVo.getArticleImgs());
                Bundle bundle = new Bundle();
                bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, imageUrls);
                ImageZoomActivity.start(activity, view, bundle);
                skipRefresh = false;
                break;
            }
            default:
                break;
        }
    }

    public void showReplyDialog(ArticleVo articleVo, int position) {
        // A new dialog is built on each call and stored in replyDialog. The send listener, the
        // content and voice getters and onPublished all read this latest dialog.
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        replyDialog.setArticle(articleVo);
        replyDialog.setReplyIndex(position);
        replyDialog.setParentFragment(this);
        replyDialog.show(activity.getSupportFragmentManager());
        replyDialog.setSendClickListener(menuClickListener);
    }

    @Override
    public void loadMoreFail() {
        if (null != adapter) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void togglePraise(ArticleVo articleVo, int position) {
        // Flips the praise flag between Y and N, moving the count with it and keeping it at 0 or
        // more. Only a new praise reports the praise task, whose reward comes back through
        // showTaskReward.
        if (articleVo == null || articleVo.getArticleStatus() == null) {
            return;
        }
        if (articleVo.getArticleStatus().equals("Y")) {

            articleVo.setArticleStatus("N");
            if (articleVo.getPraiseCount() > 0) {
                articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
            }
        } else if (articleVo.getArticleStatus().equals("N")) {
            articleVo.setArticleStatus("Y");
            articleVo.setPraiseCount(articleVo.getPraiseCount() + 1);
            //上报点赞任务
            if (null != presenter) {
                presenter.reportActivityTask(Constant.ActivityTaskType.PRAISE_ARTICLE.name());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void shareToCircle(WechatShareInfo info, final ArticleVo vo) {
        // Opens the share board only for complete share info and an article with an id. The board
        // callback picks the title and content per platform, then shares a web link. For Weibo
        // without a valid client it shares plain text with the URL appended instead. A successful
        // share is recorded through the presenter.
        if (TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getContent()) || vo == null || vo.getId() == null) {
            return;
        }
        UMImage umImage;
        if (StringUtils.isEmpty(info.getTitieImg())) {
            umImage = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(activity, info.getTitieImg());
        }
        ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }


            @Override

            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.recordShare(vo);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String shareError = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(shareError)) {
                    showToast(shareError);
                    return;
                } else {
                    String message = t.getMessage();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                }
                if (null != t) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }, (snsPlatform, platform) -> {
            // Runs when a board entry is picked, after openShareBoard has returned and shareAction
            // is set. An entry without a platform only acts when it is the copy-link entry.
            String title = info.getTitle();
            String url = info.getUrl();

            String articleType = vo.getArticleType();

            if (platform == null) {
                if ((null != snsPlatform && null != snsPlatform.mKeyword) && snsPlatform.mKeyword.equals("复制链接")) {
                    //执行复制链接的事件
                    copyShareText(info);
                }
                return;
            }

            String content;
            // WEIXIN_CIRCLE and QZONE take the title from the article: its title for the
            // BROADCAST, FINANCE and GOVERNMENT types, its text for other types, and the circle
            // default when that is empty. With no article type, the info title stays. The
            // description is a single space.
            if (SHARE_MEDIA.WEIXIN_CIRCLE == platform || SHARE_MEDIA.QZONE == platform) {
                if (!TextUtils.isEmpty(articleType)) {

                    if ("BROADCAST".equalsIgnoreCase(articleType) || "FINANCE".equalsIgnoreCase(articleType) || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                        title = vo.getTitle();
                    } else {
                        title = vo.getArticle();
                    }

                    if (TextUtils.isEmpty(title)) {
                        title = defaultShareCircleContent;
                    }
                }
                content = " ";
            } else {
                // Other platforms keep the info title, or generic text when it is empty. The same
                // type rule picks the description text, which is formatted, or replaced by the
                // default share content when empty.
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }

                String article;
                if (!TextUtils.isEmpty(articleType)) {
                    if ("BROADCAST".equalsIgnoreCase(articleType) || "FINANCE".equalsIgnoreCase(articleType) || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                        article = vo.getTitle();
                    } else {
                        article = vo.getArticle();
                    }
                } else {
                    article = vo.getArticle();
                }
                if (TextUtils.isEmpty(article)) {
                    content = defaultShareContent;
                } else {
                    content = TextFormatUtils.format(article);
                }
            }

            //微博分享特殊处理
            if (SHARE_MEDIA.SINA == platform) {
                //调用新浪的服务，获取微博客户端类型
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                //未安装合法的微博客户端时，以文本加链接的形式分享
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    // Text and URL are joined with no separator, and the share image is kept.
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText = content + url;
                    shareContent.mMedia = umImage;
                    shareAction.setShareContent(shareContent);
                    shareAction.setPlatform(platform);
                    shareAction.share();
                    return;
                }
            }

            // The normal path shares a web link with a title, a thumbnail and a description.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(umImage);  //缩略图
            web.setDescription(content);//描述
            shareAction.withMedia(web);
            shareAction.setPlatform(platform);
            shareAction.share();

        });

    }

    @Override
    public void increaseShareCount(ArticleVo vo) {
        // Adds one to the share count only when a count is present, then redraws the list.
        if (vo != null && vo.getShareCount() != null) {
            vo.setShareCount(vo.getShareCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTaskReward(String taskType, Integer rewardCoin) {
        // A positive reward shows a reward toast for the praise and comment tasks. With no reward,
        // only the comment task shows a plain success toast. rewardCoin must be non-null.
        if (rewardCoin > 0) {
            if (taskType.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + rewardCoin + "金币");
            } else if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + rewardCoin + "金币");
            }
        } else {
            if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    @Override
    public void showReplies(long articleId, List<ArticleBean> data, int position, boolean refresh, int currentPageCount) {
        // Inserts a page of replies below an article. When the article reports replies but the
        // page is empty, the user is told the comments were deleted. The insertion row counts the
        // replies already shown: with getReplies returning 20 entries, a page of 10 and the
        // article at row 3, the rows go in at 20 - 10 + 3 + 1 = 14.
        if (data == null) {
            return;
        }
        ArticleVo article = adapter.getItem(position);
        if (article != null) {
            if (article.getReplyCount() != null && article.getReplyCount() > 0 && data.size() == 0) {
                showToast("评论已删除");
            }
        }

        adapter.setVoiceState(articleId, true);
        int articlePosition = getReplies(articleId).size() - data.size() + position + 1;
        List<ArticleVo> articles = new ArrayList<>();
        articles.addAll(data);
        adapter.moveArticle(articles, position, articlePosition, refresh, currentPageCount);
    }

    @Override
    public void updateFollowStatus(Long partyId, String bothStatus, int initialType) {
        // Writes the returned follow status onto every row by that author. A null id or a null
        // list changes nothing.
        if (partyId == null) {
            return;
        }
        List<ArticleVo> articleVos = adapter.getData();
        if (articleVos == null) {
            return;
        }
        for (ArticleVo articleVo : articleVos) {
            if (partyId.equals(articleVo.getPartyId())) {
                articleVo.setBothStatus(bothStatus);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position, BaseQuickAdapter adapter) {
        adapter.notifyItemChanged(position);
    }

    /**
     * 更新评论列表并刷新该Item
     *
     * @param topArticle  评论所属文章
     * @param itemArticle 被删除的评论
     * @param position    item在原始List中下标
     */
    @Override
    public void removeReply(ArticleVo topArticle, ArticleVo itemArticle, int position) {
        // Removes the reply from the presenter's reply list and from the adapter's rows, and
        // lowers the parent's reply count without going below 0. It then notifies the removed row,
        // the first row and the whole list, and recomputes positions. Nothing happens when the
        // parent has no reply list.
        if (topArticle == null || itemArticle == null) {
            return;
        }
        List<ArticleVo> articles = getReplies(topArticle.getId());
        if (null != articles) {
            articles.remove(itemArticle);
            topArticle.setReplyCount(topArticle.getReplyCount() - 1 < 0 ? 0 : topArticle.getReplyCount() - 1);
            adapter.getData().remove(itemArticle);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemChanged(0, adapter.getData().size());
            adapter.notifyDataSetChanged();
            adapter.refreshPositions();
        }

    }

    @Override
    public List<ArticleVo> getReplies(Long articleId) {
        // Reply lists are kept in the presenter, keyed by article id. handleItemClick treats a
        // null result as not yet fetched.
        return presenter.getReplies(articleId);
    }

    public int findReplyPosition(long id) {
        // Looks up a reply's position by id through the presenter.
        return presenter.getReplyPosition(id);
    }
}
