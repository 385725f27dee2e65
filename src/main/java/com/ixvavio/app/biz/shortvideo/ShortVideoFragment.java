/*
 * Shows short-video articles in a two-column staggered grid and sends user actions to a presenter
 * that arrives through setPresenter. initView registers on the event bus, creates the presenter,
 * reads sizes and arguments, sets up pull-to-refresh and the list, then asks for the first page.
 * requestData chooses among three sources by the host activity's type: the collect list, one
 * party's videos, or a topic's videos. The presenter answers through the view methods (showVideos,
 * onPraised, onCollectChanged, showShare and others), which change adapter items in place. Bus
 * events for topic clicks, deletions, article updates and publishing trigger reloads or single-row
 * edits. The tap handlers and updateItem share clickedPosition to find the row to patch.
 */
package com.ixvavio.app.biz.shortvideo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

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
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.microblog.MicroBlogFragment;
import com.ixvavio.app.biz.mine.collect.CollectActivity;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.biz.shortvideo.detail.ShortVideoDetailActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.ViewTypeArticle;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.text.ClickableMovementMethod;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.popwindow.PopupMenu;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends BaseFragment implements ShortVideoContract.ShortVideoView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * onPublished reloads the list only for events of this type that carry a null success value.
     */
    private static final int REFRESH_PUBLISH_TYPE = 2;

    /**
     * Created by the share board in showShare; the board's pick callback later sets content and
     * platform on it and sends.
     */
    private ShareAction shareAction;

    /**
     * Width of one grid column in pixels: half the screen width minus a 2dp margin. Together with
     * imageHeight and the popup sizes, it centres the long-press menu over a cover image.
     */
    private int columnWidth;
    private int imageHeight;
    private int popupMenuWidth;
    private int popupMenuHeight;

    private ShortVideoContract.ShortVideoPresenter presenter;

    @BindView(R.id.item_group)
    Group itemGroup;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.short_video_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_detail_header)
    ConstraintLayout item_detail_header;
    private ShortVideoAdapter adapter;
    private PopupMenu popupMenu;
    private String pageTitle = null;
    /**
     * Adapter position of the row last tapped or named by an update event. updateItem patches that
     * row and then resets this to -1; -1 means there is nothing to patch.
     */
    public int clickedPosition = -1;
    protected ConfirmDialog3 confirmDialog;
    private Bundle arguments;
    /**
     * Read from the arguments in initRecyclerView; when true, topic clicks also retitle the host
     * activity.
     */
    private boolean isTopicPage = false;
    /**
     * Party id taken from the arguments. requestPartyVideos parses it with Long.valueOf, so on the
     * party screen it must be a numeric string.
     */
    private String partyId;

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Pulling down asks for the first page again, which clears the current rows in showVideos.
        mSwipeRefreshLayout.setOnRefreshListener(() -> requestData(true));
        item_detail_header.setVisibility(View.GONE);
        itemGroup.setVisibility(View.GONE);
    }

    private void initArguments() {
        // For example, on a 1080px-wide screen where 2dp is 4px, columnWidth = 540 - 4 = 536.
        columnWidth = (int) (ScreenUtils.getInstance((Context) activity).getScreenWidth() / 2 - getResources().getDimension(R.dimen.dimen_2_dip));
        imageHeight = (int) getResources().getDimension(R.dimen.dimen_200_dip);
        popupMenuWidth = (int) getResources().getDimension(R.dimen.dimen_90_dip);
        popupMenuHeight = (int) getResources().getDimension(R.dimen.dimen_101_dip);
        // Only stored here; initRecyclerView parses the keys later, which is why initView calls
        // this method first.
        arguments = getArguments();
    }

    private void setupListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).invalidateSpanAssignments();
            }
        });

        // When the host is a ToolbarActivity, tapping its toolbar scrolls the list back to the
        // top.
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).setToolbarListener(() -> mRecyclerView.scrollToPosition(0));
        }
    }

    @Override
    public void DefalutView() {
        // The presenter calls this when loading fails. Before initRecyclerView has built the
        // adapter, the call does nothing.
        if (adapter != null) {
            adapter.showNetError();
        }
    }

    public void requestCollectList(boolean flag) {
        // Calls made before setPresenter has supplied a presenter are dropped silently.
        if (presenter == null) return;
        presenter.loadCollectList(flag);
    }

    public void requestPartyVideos(String partyId, boolean flag) {
        if (presenter == null) return;
        // Long.valueOf throws NumberFormatException on a null or non-numeric id, so callers need a
        // numeric partyId.
        presenter.loadPartyVideos(flag, Long.valueOf(partyId));
    }

    public void requestTopicVideos(String pageTitle, boolean flag) {
        if (presenter == null) return;
        presenter.loadTopicVideos(pageTitle, flag);
    }

    /**
     * true asks for the first page (pull-to-refresh and initial load); false asks for the next
     * page (load-more).
     */
    public void requestData(boolean flag) {
        // On a host that is neither the collect screen nor the party screen, the topic branch runs
        // with pageTitle, which stays null if no argument set it.
        if (activity instanceof CollectActivity) {
            requestCollectList(flag);
        } else if (activity instanceof MineShortVideoActivity) {
            requestPartyVideos(partyId, flag);
        } else {
            requestTopicVideos(pageTitle, flag);
        }
    }

    /**
     * EventBus delivers by event type, so every String posted on the default bus arrives here as a
     * topic title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickTopic(String pageTitle) {
        // A host whose title equals the short-video string resource ignores topic events and keeps
        // its current list.
        if (activity != null && getString(R.string.short_video_string).equals(activity.getTitle())) {
            return;
        }
        this.pageTitle = pageTitle;
        if (isTopicPage) {
            activity.setTitle(this.pageTitle);
        }
        requestData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteRefresh(Long id) {
        if (adapter == null || id == null) return;
        List<ArticleVo> data = adapter.getData();
        int size = data == null ? 0 : data.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            ArticleVo vo = data.get(i);
            if (id.longValue() == vo.getId().longValue()) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            adapter.removeItem(position);
            showToast("删除成功");
        }
    }

    /**
     * 评论列表相关计数更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent event) {
        if (null != event && null != event.getArticle()) {
            // isFor decides from this adapter's current data whether the event applies. When it
            // returns false, or when there is no adapter yet, the event is ignored.
            if (!event.isFor(adapter == null ? null : adapter.getData())) return;
            // The event's position replaces clickedPosition, so updateItem patches the row the
            // event names rather than the last tapped one.
            clickedPosition = event.getPosition();
            updateItem(event.getArticle());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done in initView and onResume.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        requestData(false);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven even) {
        // A null isSuccess means a silent success: the list reloads only for REFRESH_PUBLISH_TYPE.
        // A non-null value is shown as a toast and causes no reload.
        if (null == even.isSuccess()) {
            if (REFRESH_PUBLISH_TYPE == even.getType()) {
                requestData(true);
            }
        } else {
            ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already registered on first show, and EventBus throws if a subscriber
        // registers twice, so registration happens only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != adapter) {
            // Stops any load-more spinner left running while the fragment was hidden.
            adapter.loadMoreComplete();
        }
    }

    protected boolean checkVisitor() {
        // Sends visitor accounts to login and returns true so that the caller stops the action.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            gotoLogin();
            return true;
        }
        return false;
    }

    protected void initRecyclerView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items stay in their assigned spans; the scroll listener in setupListeners does the
        // rebalancing.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        int dimension = (int) getResources().getDimension(R.dimen.dimen_2_dip);
        DividerItemDecoration decoration = new ItemDivider(activity, DividerItemDecoration.VERTICAL, dimension);
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_short_video));
        mRecyclerView.addItemDecoration(decoration);
        // These are the keys newInstance callers put in the bundle; they must be read before the
        // adapter is created, which uses isTopicPage.
        if (null != arguments) {
            pageTitle = arguments.getString("pageTitle");
            partyId = arguments.getString("partyId");
            isTopicPage = arguments.getBoolean("isTopicPage");

        }

        adapter = new ShortVideoAdapter(activity, isTopicPage);
        adapter.setFragment(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Handles taps on child views of a row. clickedPosition is set before branching so that a
        // later update event patches the tapped row.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                final ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) return;
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.item_image_iv:
                        // An empty video URL is treated as a removed video: a toast is shown
                        // instead of the player.
                        if (TextUtils.isEmpty(articleVo.getVideoUrl())) {
                            ToastUtils.show(activity, getResources().getString(R.string.short_video_is_delete));
                            return;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("crop_path", articleVo.getVideoUrl());
                        startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle1));
                        break;
                    case R.id.item_head_iv:
                    case R.id.item_show_name_tv:
                        // On a party video screen, taps on the avatar or name do nothing.
                        if (activity instanceof MineShortVideoActivity) return;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("partyId", String.valueOf(articleVo.getPartyId()));
                        bundle3.putString("pageTitle", articleVo.getShowName());
                        startActivity(MineShortVideoActivity.createIntent(activity, bundle3));
                        break;
                    case R.id.item_content_tv:
                        // The detail screen opens only when isDeleted is non-null and not "Y"; a
                        // null flag takes the deleted branch.
                        if (articleVo.getIsDeleted() != null && !"Y".equals(articleVo.getIsDeleted())) {
                            TextView tv = (TextView) view;
                            // If a clickable span in the text, such as a topic link, already
                            // handled the touch, the row does not also open detail. The cast
                            // assumes the text view uses ClickableMovementMethod.
                            if (((ClickableMovementMethod) tv.getMovementMethod()).isConsumed()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shortVideoVo", articleVo);
                            bundle.putInt("selectId", position);
                            startDetail(bundle);
                        } else {
                            ToastUtils.show(activity, getResources().getString(R.string.short_video_is_delete));
                        }
                        break;
                    case R.id.item_praise_iv:
                    case R.id.item_praise_tv:
                        if (articleVo.getIsDeleted() != null && !"Y".equals(articleVo.getIsDeleted())) {
                            if (checkVisitor()) {
                                return;
                            } else {
                                // isFastClick drops rapid repeat taps. An item without an id still
                                // plays the animation but sends no praise request.
                                if (StringUtils.isFastClick()) {
                                    return;
                                }
                                Animation a = AnimationUtils.loadAnimation(activity, R.anim.anim_live);
                                view.startAnimation(a);
                                if (articleVo.getId() != null) {
                                    presenter.praise(articleVo, position);
                                }
                            }
                        } else {
                            ToastUtils.show(activity, getResources().getString(R.string.short_video_is_delete));
                        }
                        break;
                }
            }
        });
        // A second listener handles long presses on the cover image and taps on whole rows.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_image_iv) {
                    // showPopupMenu creates popupMenu on first use, so the menu exists before
                    // setArticle is called on it.
                    showPopupMenu(view);
                    ArticleVo articleVo = (ArticleVo) ShortVideoFragment.this.adapter.getItem(position);
                    popupMenu.setArticle(articleVo);
                    if (activity instanceof CollectActivity) {
                        popupMenu.setCollectMode(true);
                    }
                }
                super.onItemChildLongClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                // Tapping a ViewTypeArticle row reloads the first page when its view type is 2 or
                // 3; other view types do nothing.
                if (articleVo instanceof ViewTypeArticle) {
                    int viewType = ((ViewTypeArticle) articleVo).getViewType();
                    if (2 == viewType || 3 == viewType) { //刷新
                        requestData(true);
                    }
                    return;
                } else {
                    if (articleVo.getIsDeleted() != null && !"Y".equals(articleVo.getIsDeleted())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shortVideoVo", articleVo);
                        bundle.putInt("selectId", position);
                        startDetail(bundle);
                    } else {
                        ToastUtils.show(activity, getResources().getString(R.string.short_video_is_delete));
                    }
                }
            }
        });
    }

    protected void gotoLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", "SHORT_VIDEO");

        LoginNavigator.startLogin(activity, bundle);
    }

    /**
     * Bundle keys read later in initRecyclerView are "pageTitle", "partyId" and "isTopicPage".
     */
    public static ShortVideoFragment newInstance(Bundle bundle) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles clicks in the long-press menu. Branches that end with break fall through to the
     * dismiss at the bottom; the visitor-check returns leave the menu open.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.menu_share_tv:
                    // Sharing requires isDeleted to be exactly "N". This is stricter than the tap
                    // checks, which accept any non-null value except "Y".
                    if (popupMenu.getArticle().getIsDeleted() == null || !"N".equals(popupMenu.getArticle().getIsDeleted())) {
                        ToastUtils.show(activity, getResources().getString(R.string.short_video_is_delete));
                        break;
                    }
                    presenter.share(popupMenu.getArticle());
                    break;
                case R.id.menu_collect_tv:
                    if (checkVisitor()) {
                        return;
                    }
                    if (presenter != null) {
                        // When the menu holds an article, an item whose isDeleted is not exactly
                        // "N" goes to deleteCollect and one marked "N" goes to removeCollect.
                        // Without an article, collect is called.
                        if (popupMenu.hasArticle()) {
                            if (popupMenu.getArticle().getIsDeleted() == null || !"N".equals(popupMenu.getArticle().getIsDeleted())) {
                                presenter.deleteCollect(popupMenu.getArticle());
                            } else {
                                presenter.removeCollect(popupMenu.getArticle());
                            }
                        } else {
                            presenter.collect(popupMenu.getArticle());
                        }
                    }
                    break;
                case R.id.menu_report_tv:
                    if (popupMenu != null) {
                        // If the menu lists the delete entry, this slot acts as delete behind a
                        // confirm dialog; otherwise it opens the report screen.
                        if (popupMenu.hasItem(getString(R.string.short_video_menu_delete))) {
                            confirmDialog = new ConfirmDialog3(activity, "确定删除此条视频吗？", null, () -> {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                }
                                presenter.delete(popupMenu.getArticle());
                            }, (ConfirmDialog3.CancelListener) () -> {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                }
                            }, Gravity.CENTER);

                            confirmDialog.show();
                            break;
                        }
                        if (checkVisitor()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        ArticleVo articleVo = popupMenu.getArticle();
                        // The report screen gets a copy that holds only the id, the show name and
                        // the text with topic span tags removed. For example, "<span
                        // type='topic'>#a#</span> hi" becomes "#a# hi".
                        ArticleVo copyArticleVo = new ArticleVo();
                        if (articleVo != null) {
                            copyArticleVo.setId(articleVo.getId());
                            copyArticleVo.setShowName(articleVo.getShowName());
                            String article = articleVo.getArticle();
                            if (article != null) {
                                article = article.replaceAll("<span type='topic'>", "");
                                article = article.replaceAll("</span>", "");
                            }
                            copyArticleVo.setArticle(article);
                        }
                        bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, copyArticleVo);
                        startActivity(ReportActivity.createIntent(activity, bundle));
                    }
                    break;
            }
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }
    };

    @Override
    protected void initView(View view, Bundle saveInstance) {

        EventBus.getDefault().register(this);
        // The new presenter is not kept here; the presenter field is filled only through
        // setPresenter.
        if (this.presenter == null) {
            new ShortVideoPresenterImpl(this, activity);
        }
        initArguments();
        initRefresh();
        // Shows the refresh spinner before the first request goes out.
        setRefreshing(true);
        initRecyclerView();
        setupListeners();
        requestData(true);
    }

    public void showPopupMenu(View anchorView) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(activity, menuClickListener);
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // For example, with a 536px column and a 90dp menu of 180px: xOff = |536 - 180| / 2 = 178.
        // With a 400px image and a 202px menu height: yOff = 99. Math.abs keeps the offset
        // positive when the menu is larger than the column.
        int xOff = Math.abs(columnWidth - popupMenuWidth) / 2;
        int yOff = Math.abs(imageHeight - popupMenuHeight) / 2;
        popupMenu.showAt(anchorView, location[0] + xOff, location[1] + yOff);
    }

    @Override
    public void loadMoreEnd(boolean flag) {
        if (adapter != null) {
            adapter.loadMoreEnd(flag);
        }
    }

    @Override
    public void setRefreshing(boolean flag) {
        // The bound view can be absent, so calls made without a layout are ignored.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(flag);
    }

    /**
     * Copies the counts of the incoming article onto the row at clickedPosition. Each pair (status
     * and praise count, collect flag and collect count) is copied only when both values are
     * non-null.
     */
    public void updateItem(ArticleVo articleVo) {
        if (articleVo == null || -1 == clickedPosition) {
            return;
        }
        List<ArticleVo> datas = adapter.getData();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        ArticleVo vo = datas.get(clickedPosition);
        // Placeholder rows of type ViewTypeArticle are never patched.
        if (vo instanceof ViewTypeArticle) {
            return;
        }
        // An incoming article marked "Y" removes the row instead of patching it, and
        // clickedPosition is cleared.
        if (articleVo.getIsDeleted() != null && articleVo.getIsDeleted().equals("Y")) {
            adapter.remove(clickedPosition);
            clickedPosition = -1;
            return;
        }
        if (articleVo.getReplyCount() != null) {
            vo.setReplyCount(articleVo.getReplyCount());
        }
        if (articleVo.getArticleStatus() != null && articleVo.getPraiseCount() != null) {
            vo.setArticleStatus(articleVo.getArticleStatus());
            vo.setPraiseCount(articleVo.getPraiseCount());
        }
        if (articleVo.getShareCount() != null) {
            vo.setShareCount(articleVo.getShareCount());
        }
        if (articleVo.getIsCollect() != null && articleVo.getCollectCount() != null) {
            vo.setIsCollect(articleVo.getIsCollect());
            vo.setCollectCount(articleVo.getCollectCount());
        }

        // Unlike the counts above, bothStatus is copied even when it is null.
        vo.setBothStatus(articleVo.getBothStatus());
        adapter.notifyDataSetChanged();
        clickedPosition = -1;
    }

    @Override
    public void onCollectCanceled(ArticleVo articleVo) {
        adapter.removeArticle(articleVo);
        showToast("取消收藏成功");
    }

    /**
     * Flips the item's own collect flag in place. For example, "Y" with count 3 becomes "N" with
     * 2, shows a toast and, on the collect screen, reloads the list. With "Y" and count 0, the
     * flag flips but no toast or reload follows.
     */
    @Override
    public void onCollectChanged(ArticleVo articleVo) {
        if (articleVo != null && articleVo.getIsCollect() != null) {
            if (articleVo.getIsCollect().equals("Y")) {
                articleVo.setIsCollect("N");
                if (articleVo.getCollectCount() > 0) {
                    articleVo.setCollectCount(articleVo.getCollectCount() - 1);
                    showToast(activity.getResources().getString(R.string.circle_collect_cancel));
                    if (activity instanceof CollectActivity) {
                        requestCollectList(true);
                    }
                }
            } else if (articleVo.getIsCollect().equals("N")) {
                articleVo.setIsCollect("Y");
                articleVo.setCollectCount(articleVo.getCollectCount() + 1);
                showToast(activity.getResources().getString(R.string.circle_collect_success));
            }
        }
    }

    @Override
    public void showNoMore() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showVideos(List<ArticleVo> data, boolean isClean) {
        // A non-null result replaces the adapter data, clearing it first when isClean is true, and
        // ends the load-more spinner.
        if (null != data) {
            if (isClean) adapter.clearData();
            adapter.setNewData(data);
            loadMoreComplete();
        }
        // For an empty result: if 20 rows are already shown, load-more ends and a footer is added;
        // if the list is empty, a no-data item is added instead.
        if (data == null || data.size() <= 0) {
            if (adapter.getItemCount() > 0) {
                loadMoreEnd(true);
                adapter.addFooter();
            } else {
                adapter.addNoDataItem();
            }
        }
    }

    public void startDetail(Bundle bundle) {
        startActivity(ShortVideoDetailActivity.newIntent(activity, bundle));
    }

    /**
     * Toggles the praise state on the object itself. For example, "N" with 5 praises becomes "Y"
     * with 6; "Y" with 0 becomes "N" and the count stays 0. The whole list then redraws.
     */
    @Override
    public void onPraised(ArticleVo e, int position) {
        if (e == null || e.getArticleStatus() == null) return;
        if (e.getArticleStatus().equals("Y")) {
            e.setArticleStatus("N");
            if (e.getPraiseCount() > 0) {
                e.setPraiseCount(e.getPraiseCount() - 1);
            }
        } else if (e.getArticleStatus().equals("N")) {
            e.setArticleStatus("Y");
            e.setPraiseCount(e.getPraiseCount() + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        // Empty messages are dropped. The toast uses the application context, so it does not need
        // the fragment's activity.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void onDeleted(ArticleVo e) {
        adapter.removeArticle(e);
        showToast("删除成功");
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 复制到剪切板
     */
    private void copyShareText(WechatShareInfo result) {
        // Needs both a URL and a title. The clipboard text is the title followed directly by the
        // URL, with no separator.
        if (result == null || activity == null) {
            return;
        }
        String path = result.getUrl();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String content = result.getTitle();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("xl_share_text", content + path);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    @Override
    public void showTaskAward(String taskType, Integer award) {
        // award is unboxed, so a null value would throw. A positive award shows a reward toast
        // reading "+award" for praise or comment tasks. Otherwise, only comment tasks get a plain
        // success toast.
        if (award > 0) {
            if (taskType.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + award + "金币");
            } else if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + award + "金币");
            }
        } else if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
            ToastUtils.show(XLApplication.getInstance(), "评论成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void setPresenter(ShortVideoContract.ShortVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadMoreFail() {
        if (null != adapter) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 微信分享回调
     */
    @Override
    public void showShare(final WechatShareInfo result, final ArticleVo articleVo) {

        // Nothing is shared unless the result has a URL, title and content and the article has an
        // id.
        if (TextUtils.isEmpty(result.getUrl()) || TextUtils.isEmpty(result.getTitle())
                || TextUtils.isEmpty(result.getContent()) || articleVo == null || articleVo.getId() == null)
            return;
        UMImage umImage;
        // When there is no title image, the app launcher icon is used as the thumbnail.
        if (StringUtils.isEmpty((CharSequence) result.getTitieImg()))
            umImage = new UMImage(activity, R.mipmap.ic_launcher);
        else
            umImage = new UMImage(activity, result.getTitieImg());
        final UMImage imageForShare = umImage;

        ShareHelper shareHelper = new ShareHelper();
        // The listener reports the outcome of a share. The second lambda runs when the user picks
        // an entry on the board and builds content for that platform.
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.shareSuccess(articleVo);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The helper's message is used first. Otherwise the text after the last full-width
                // colon in the exception message is shown. For example, "code：not installed" gives
                // "not installed"; with no colon, lastIndexOf returns -1, so the whole message is
                // shown.
                String errorMessage = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                    return;
                }
                String message = t.getMessage();
                if (!StringUtils.isEmpty((CharSequence) message)) {//处理特殊错误处理
                    String errorToast = message.substring(
                            message.lastIndexOf("：") + 1, message.length());
                    ToastUtils.show(activity, errorToast);
                } else {
                    ToastUtils.show(activity, "分享失败");
                }

                if (null != t) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {


            }
        }, (snsPlatform, share_media) -> {
            String title = result.getTitle();
            String url = result.getUrl();
            String description = "";
            String articleType = articleVo.getArticleType();

            UMWeb web;
            // A null platform means a custom board entry; only the copy-link keyword acts on it,
            // and any other such entry does nothing.
            if (share_media == null) {
                if (snsPlatform != null && snsPlatform.mKeyword != null && snsPlatform.mKeyword.equals("复制链接")) {
                    copyShareText(result);
                }
                return;
            }
            // For these two platforms, the title comes from the article: its title for the three
            // listed types and its body otherwise, with a default when empty. If articleType is
            // empty, the result's title is kept. The description is a single space.
            if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media || SHARE_MEDIA.QZONE == share_media) {
                if (!TextUtils.isEmpty(articleType)) {
                    title = "BROADCAST".equalsIgnoreCase(articleType)
                            || "FINANCE".equalsIgnoreCase(articleType)
                            || "GOVERNMENT".equalsIgnoreCase(articleType)
                            ? articleVo.getTitle()
                            : articleVo.getArticle();
                    if (TextUtils.isEmpty(title)) {
                        title = MicroBlogFragment.defaultShareCircleContent;
                    }
                }
                description = " ";
            } else {
                // For other platforms, the title falls back to a fixed string. The description is
                // the article title or body, formatted by TextFormatUtils, with a default when
                // empty.
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }
                String cotent = null;
                if (!TextUtils.isEmpty(articleType)) {
                    cotent = "BROADCAST".equalsIgnoreCase(articleType)
                            || "FINANCE".equalsIgnoreCase(articleType)
                            || "GOVERNMENT".equalsIgnoreCase(articleType)
                            ? articleVo.getTitle()
                            : articleVo.getArticle();
                } else {
                    cotent = articleVo.getArticle();
                }
                if (TextUtils.isEmpty(cotent)) {
                    description = MicroBlogFragment.defaultShareContent;
                } else {
                    description = TextFormatUtils.format(cotent);
                }
            }

            // Topic span tags are stripped so that shared text shows the bare topic words.
            if (title != null) {
                title = title.replaceAll("<span type='topic'>", "");
                title = title.replaceAll("</span>", "");
            }
            if (description != null) {
                description = description.replaceAll("<span type='topic'>", "");
                description = description.replaceAll("</span>", "");
            }
            // When the Weibo client is missing or not valid, the text plus URL is shared with the
            // image instead of a web card.
            if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText = description + url;
                    shareContent.mMedia = imageForShare;
                    shareAction.setShareContent(shareContent);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }
            // All other cases share a web card with title, thumbnail and description.
            web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(imageForShare);  //缩略图
            web.setDescription(description);//描述
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }

    @Override
    public void onShared(ArticleVo e) {
        // Increments the share count on the item and redraws; an item with a null count is left
        // unchanged.
        if (e != null && e.getShareCount() != null) {
            e.setShareCount(e.getShareCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }
}
