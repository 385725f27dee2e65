/*
 * Shows one user's posts (ArticleVo rows) in a RecyclerView with pull-to-refresh, load-more paging
 * and an empty view, as the view side of MyDynamicContract. initView(View, Bundle) takes the party
 * id from the host MyDynamicActivity, sets up the list and listeners, then asks the presenter for
 * the first page. The presenter answers through showDynamics, showEmptyView, the showLoadMore
 * methods and showError. Taps on parts of a row play a voice clip, open zoom, profile or detail
 * screens, or pass praise, collect and share requests to the presenter, whose toggle callbacks
 * flip the local ArticleVo fields and redraw. clickedPosition links a tap that opened the detail
 * screen with request code 17 to the result that comes back, so that row can be patched or
 * removed.
 */
package com.ixvavio.app.biz.circle.mydynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestLoadMoreListener so the adapter can call onLoadMoreRequested when the list
 * reaches its end.
 */
public class MyDynamicFragment extends BaseFragment implements MyDynamicContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned and cleared by MyDynamicFragment_ViewBinding, so it cannot be private, and it is
     * null once the bindings are cleared.
     */
    @BindView(R.id.fragmet_collect_rv)
    public RecyclerView circleRv;
    @BindView(R.id.fragmet_collect_swipe_refresh_layout)
    public MySwipeRefreshLayout circleSwipeRefreshLayout;

    /**
     * Package-private for the same binding class; shown or hidden only through showEmptyView.
     */
    @BindView(R.id.fragment_collect_rl_emptyview)
    RelativeLayout emptyDataView;

    /**
     * Holds the ShareAction from the most recent shareDynamic call, which the platform callback
     * fills in and fires.
     */
    private ShareAction shareAction;
    /**
     * Set through setPresenter. Only loadData checks it for null; the other callers expect
     * setPresenter to have run before the view is used.
     */
    public MyDynamicContract.Presenter presenter;
    private MyDynamicAdapter adapter;
    /**
     * Assigned by a cast in initView(View, Bundle), so the host activity must be a
     * MyDynamicActivity.
     */
    private MyDynamicActivity hostActivity;

    /**
     * -1 means no row is waiting for a detail-screen result; a tap that opens the detail screen
     * sets it, and updateArticleInList resets it.
     */
    public int clickedPosition = -1; //记录当前点击位置
    private long userId;

    public static MyDynamicFragment newInstance() {
        return new MyDynamicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mydynamic;
    }


    /**
     * true asks for the first page; does nothing if no presenter has been set yet.
     */
    private void loadData() {
        if (presenter == null) return;
        presenter.loadDynamics(true, userId);
    }


    /**
     * Runs from initView(View, Bundle) after hostActivity has been assigned; the no-argument form
     * is the contract's view method.
     */
    @Override
    public void initView() {
        if (hostActivity != null) {
            // userId comes from the host activity, so it stays 0 if there is no host activity.
            // Every loadDynamics call in this class reuses it.
            userId = hostActivity.getPartyId();
        }
        ///////////////////////////////////////////////////////////////////////////
        // adapter
        ///////////////////////////////////////////////////////////////////////////
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        circleRv.setLayoutManager(layoutManager);
        // Pauses Glide image requests while the list is dragged or settling and resumes them once
        // it is idle, so images are not loaded for rows that only fly past.
        circleRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //空闲状态
                        Glide.with(MyDynamicFragment.this).resumeRequests();
                        break;
                    default:
                        Glide.with(MyDynamicFragment.this).pauseRequests();
                        break;
                }

            }
        });
        // The adapter gets this fragment as well; with load-more enabled and this listener set,
        // reaching the end calls onLoadMoreRequested.
        adapter = new MyDynamicAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        circleRv.setAdapter(adapter);
        ///////////////////////////////////////////////////////////////////////////
        // swiperefreshlayout
        ///////////////////////////////////////////////////////////////////////////
        circleSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color), ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }


    /**
     * Shows the spinner and reloads the first page; skipped once the refresh layout has been
     * unbound.
     */
    @Override
    public void refreshData() {
        if (circleSwipeRefreshLayout != null) {
            circleSwipeRefreshLayout.setRefreshing(true);
            presenter.loadDynamics(true, userId);
        }

    }

    /**
     * Removes the toolbar listener before the parent tears down the view; hideRefresh is
     * null-safe, so it may run after super, and any clip playing in the shared player is stopped.
     */
    @Override
    public void onDestroyView() {
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).clearToolbarListener();
        }
        super.onDestroyView();
        hideRefresh();
        stopVoicePlayer();
    }

    /**
     * false asks for the next page for the same userId.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadDynamics(false, userId);
    }


    /**
     * Stops the clip the adapter tracks and sets playingPosition to -1, then redraws so no row
     * still shows a playing state after the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            if (adapter.playingVoiceView != null && adapter.playingVoiceView.isPlaying()) {
                adapter.playingPosition = -1;
                adapter.playingVoiceView.stopPlayback();//停止在播放的
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Works on the VoicePlayerManager singleton, so it stops whatever clip is playing, whichever
     * row started it.
     */
    @Override
    public void stopVoicePlayer() {
        VoicePlayerManager voicePlayerManager = VoicePlayerManager.getInstance();
        if (voicePlayerManager.isPlaying()) {
            voicePlayerManager.stop();
        }
    }

    /**
     * The order matters: hostActivity must be set before initView reads the party id, listeners
     * need the bound views, and loading comes last.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        hostActivity = (MyDynamicActivity) activity;
        initView();
        // 初始化监听器
        setListeners();
        loadData();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Always clears the spinner; a null or empty message gives no toast.
     */
    @Override
    public void showError(String message) {
        hideRefresh();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }


    /**
     * A null shareCount is left unchanged; otherwise 4 becomes 5 and the list redraws.
     */
    @Override
    public void increaseShareCount(ArticleVo articleVo) {
        if (articleVo != null && articleVo.getShareCount() != null) {
            int num = articleVo.getShareCount();
            articleVo.setShareCount(num + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * setNewData replaces the adapter's data with the given list instead of adding to it. The
     * null-adapter branch covers a call made before initView built the adapter.
     */
    @Override
    public void showDynamics(List<ArticleVo> dynamics) {
        hideRefresh();
        showEmptyView(false);
        if (adapter == null) {
            adapter = new MyDynamicAdapter(activity, this);
            adapter.setNewData(dynamics);
            circleRv.setAdapter(adapter);
        } else {
            adapter.setNewData(dynamics);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setListeners() {
        // 下拉刷新
        circleSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDynamics(true, userId);
                stopVoicePlayer();
            }
        });

        // Voice views are handled here; every other child click is routed to handleItemChildClick
        // with the row's ArticleVo.
        circleRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                    VoiceView voiceView = (VoiceView) view;
                    // The row index comes from the view's R.id.image_tag tag, not from the
                    // callback's position argument.
                    int position1 = (int) view.getTag(R.id.image_tag);
                    // Tapping the row that is already playing stops it. Any other tap stops the
                    // previous view's animation, marks the new row and starts playback; when
                    // playback ends, the callback clears playingPosition and redraws.
                    if (VoicePlayerManager.getInstance().isPlaying() && position1 == MyDynamicFragment.this.adapter.playingPosition) {
                        voiceView.stopPlayback();
                        MyDynamicFragment.this.adapter.playingPosition = -1;
                    } else {
                        if (MyDynamicFragment.this.adapter.playingVoiceView != null) {
                            MyDynamicFragment.this.adapter.playingVoiceView.stopAnimation();//停止动画
                        }
                        MyDynamicFragment.this.adapter.playingPosition = position1;
                        voiceView.playWithListener(mediaPlayer -> {
                            MyDynamicFragment.this.adapter.playingPosition = -1;
                            MyDynamicFragment.this.adapter.notifyDataSetChanged();
                        });
                        // Kept so onPause and the next tap can stop this view.
                        MyDynamicFragment.this.adapter.playingVoiceView = voiceView;
                    }
                    return;
                }
                ArticleVo articleVo = (ArticleVo) adapter.getData().get(position);
                handleItemChildClick(view, articleVo, position);
            }
        });
        // A row tap records clickedPosition even when it then returns early, and opens the detail
        // screen through the host activity with request code 17.
        circleRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                ArticleVo articleVo = (ArticleVo) adapter.getData().get(position);
                // Rows without an articleStatus open nothing.
                if (articleVo.getArticleStatus()==null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", "WEIBO");
                bundle.putLong("ARTICALID", articleVo.getId());
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                activity.startActivityForResult(DynamicDetailActivity.createIntent(activity, bundle), 17);
            }
        });

    }

    /**
     * Null-safe because onDestroyView calls it after the parent has torn down the view.
     */
    @Override
    public void hideRefresh() {
        if (circleSwipeRefreshLayout != null && circleSwipeRefreshLayout.isRefreshing()) {
            circleSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Flips isCollect between "Y" and "N" and moves the count with it: "Y" with 3 becomes "N" with
     * 2, and "N" with 0 becomes "Y" with 1. Removing never goes below 0. Any other value is left
     * as is, but the list still redraws.
     */
    @Override
    public void toggleCollect(ArticleVo articleVo) {
        if (articleVo == null || articleVo.getIsCollect() == null) {
            return;
        }
        if (articleVo.getIsCollect().equals("Y")) {
            articleVo.setIsCollect("N");
            if (articleVo.getCollectCount() > 0) {
                articleVo.setCollectCount(articleVo.getCollectCount() - 1);
            }
        } else if (articleVo.getIsCollect().equals("N")) {
            articleVo.setIsCollect("Y");
            articleVo.setCollectCount(articleVo.getCollectCount() + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    /**
     * Also ends the refresh spinner, since an empty result ends a load as well.
     */
    @Override
    public void showEmptyView(boolean isEmpty) {
        hideRefresh();
        if (isEmpty) {
            emptyDataView.setVisibility(View.VISIBLE);
        } else {
            emptyDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MyDynamicContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * articleStatus serves as the praised flag here. "Y" with 5 becomes "N" with 4, the count
     * never goes below 0, and "N" adds one. A null or other status changes nothing, but the list
     * still redraws.
     */
    @Override
    public void togglePraise(ArticleVo articleVo) {
        if (articleVo == null) return;
        if (articleVo.getArticleStatus() != null) {
            if (articleVo.getArticleStatus().equals("Y")) {
                articleVo.setArticleStatus("N");
                if (articleVo.getPraiseCount() > 0) {
                    articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
                }
            } else if (articleVo.getArticleStatus().equals("N")) {
                articleVo.setArticleStatus("Y");
                articleVo.setPraiseCount(articleVo.getPraiseCount() + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }


    /**
     * Dispatches on the clicked child's id. The profile, praise and collect actions first send
     * visitors to login.
     */
    @Override
    public void handleItemChildClick(View view, ArticleVo articleVo, int position) {
        if (articleVo == null || view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.item_user_content_image_iv:
                // The zoom screen gets a one-entry list holding getArticleImgs() and starts at
                // index "0".
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(articleVo.getArticleImgs());
                Bundle bundle = new Bundle();
                bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, arrayList);
                ImageZoomActivity.start(activity, view, bundle);
                break;

            case R.id.item_user_head_picture_iv:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("FROM_TYPE", "CollectFragment");
                    LoginNavigator.startLogin(activity, bundle1);
                } else {

                    // A partyId of 0 or -1 opens no profile.
                    if (articleVo.getPartyId() == 0 || articleVo.getPartyId() == -1) {
                        return;
                    }
                    Bundle bundlePartyId = new Bundle();
                    bundlePartyId.putString("partyId", String.valueOf(articleVo.getPartyId()));
                    startActivity(PersonalInfoActivity.createIntent(activity, bundlePartyId));
                }
                break;
            case R.id.item_user_share_ll:// 点击分享
                // Without an article id nothing is requested. shareDynamic is the view method that
                // takes a WechatShareInfo together with its article.
                if (articleVo == null || articleVo.getId() == null) {
                    return;
                }
                presenter.requestShareInfo(articleVo);
                break;
            case R.id.item_user_content_text_tv:
            case R.id.item_user_comment_ll:
                // Text and comment taps open the detail screen like a row tap, but skip the
                // articleStatus check.
                clickedPosition = position;
                Bundle bundle2 = new Bundle();
                bundle2.putString("PUBLISH_TYPE", "WEIBO");
                bundle2.putLong("ARTICALID", articleVo.getId());
                bundle2.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                FragmentActivity host = MyDynamicFragment.this.activity;
                host.startActivityForResult(DynamicDetailActivity.createIntent(host, bundle2), 17);
                break;
            case R.id.item_user_live_ll:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle1);
                } else {
                    // The animation plays even when there is no id and no praise is sent.
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    if (articleVo.getId() != null)
                        presenter.praise(articleVo);
                }
                break;
            case R.id.item_user_collect_ll:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle1);
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    // The current flag picks the call: "Y" cancels the collect and "N" collects. A
                    // null or other flag sends nothing.
                    if (articleVo.getId() != null && articleVo.getIsCollect() != null) {
                        if (articleVo.getIsCollect().equals("Y")) {
                            presenter.cancelCollect(articleVo);
                        } else if (articleVo.getIsCollect().equals("N")) {
                            presenter.collect(articleVo);
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    @Override
    public void shareDynamic(final WechatShareInfo wechatShareInfo, ArticleVo article) {
        // Shares nothing unless the share info has a URL, title and content and the article has an
        // id.
        if (TextUtils.isEmpty(wechatShareInfo.getUrl()) || TextUtils.isEmpty(wechatShareInfo.getTitle())
                || TextUtils.isEmpty(wechatShareInfo.getContent()) || article == null
                || article.getId() == null) // 内容不完整，不进行分享
        {
            return;
        }

        final UMImage tempImage;//图片
        // When the share info has no image, the launcher icon is used as the thumbnail.
        if (StringUtils.isEmpty((CharSequence) wechatShareInfo.getTitieImg())) {
            tempImage = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            tempImage = new UMImage(activity, wechatShareInfo.getTitieImg());
        }
        final ShareHelper share = new ShareHelper();
        // The returned ShareAction is stored in shareAction, which the platform lambda below
        // configures and fires.
        shareAction = share.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A confirmed share shows a toast and reports to the presenter so it can record
                // the share.
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShareSuccess(article);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A message from ShareHelper is shown through showError and the method returns.
                // Otherwise the toast shows the text after the last full-width colon, so "x：y"
                // gives "y". With no colon, lastIndexOf gives -1, the substring starts at 0, and
                // the whole message is shown.
                String shareError = share.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(shareError)) {
                    showError(shareError);
                    return;
                } else {
                    String messageStr = throwable.getMessage();
                    if (!StringUtils.isEmpty((CharSequence) messageStr)) {
                        ToastUtils.show(activity, messageStr.substring(messageStr.lastIndexOf("：") + 1, messageStr.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                }
                // Reached only when ShareHelper gave no message.
                if (throwable != null) {
                    LogUtils.log("throw", "throw:" + throwable.getMessage());
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, (snsPlatform, share_media) -> {
            // For WeChat Moments and QZone the description is a single space. The title is the
            // article title for BROADCAST, FINANCE and GOVERNMENT, and the article body for other
            // types, with a default when it is empty. If the type is empty, the share info title
            // is kept.
            boolean isWexinCircle = SHARE_MEDIA.WEIXIN_CIRCLE == share_media;
            String title;
            String description;
            String thumb;
            if (isWexinCircle || SHARE_MEDIA.QZONE == share_media) {
                title = wechatShareInfo.getTitle();
                description = " ";
                thumb = wechatShareInfo.getUrl();
                String type = article.getArticleType();
                if (!TextUtils.isEmpty(type)) {
                    if ("BROADCAST".equalsIgnoreCase(type) || "FINANCE".equalsIgnoreCase(type) ||
                            "GOVERNMENT".equalsIgnoreCase(type)) {
                        title = article.getTitle();
                    } else {
                        title = article.getArticle();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = HomeFragment.defaultShareCircleContent;
                    }
                }
            } else {
                // For other platforms the title comes from the share info, with a fixed fallback.
                // The description is the article title or body, chosen by type as above, run
                // through TextFormatUtils, or a default when it is empty.
                thumb = wechatShareInfo.getUrl();
                title = wechatShareInfo.getTitle();
                String type = article.getArticleType();
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }
                String content;
                if (!TextUtils.isEmpty(type)) {
                    if ("BROADCAST".equalsIgnoreCase(type) || "FINANCE".equalsIgnoreCase(type) ||
                            "GOVERNMENT".equalsIgnoreCase(type)) {
                        content = article.getTitle();
                    } else {
                        content = article.getArticle();
                    }
                } else {
                    content = article.getArticle();
                }
                if (TextUtils.isEmpty(content)) {
                    content = HomeFragment.defaultShareContent;
                } else {
                    content = TextFormatUtils.format(content);
                }
                description = content;
            }
            // For Sina, when no valid Weibo app info is found, the description and URL are shared
            // as plain text with the image instead of as a web card, and the method returns.
            if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo info = WeiboAppManager.getInstance(activity).getWbAppInfo();
                if (info == null || !info.isLegal()) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText = description + thumb;
                    shareContent.mMedia = tempImage;
                    shareAction.setShareContent(shareContent);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }
            // The web card links to the share URL, and every other case ends here.
            UMWeb web = new UMWeb(thumb);
            web.setTitle(title);
            web.setThumb(tempImage);
            web.setDescription(description);
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }


    /**
     * 修改对象的点赞，评论状态
     */
    private void updateArticleInList(ArticleVo articleVo) {
        // Copies fields from the ArticleVo returned by the detail screen onto the row at
        // clickedPosition. Null fields are skipped, and each flag is copied only together with its
        // count.
        if (articleVo == null) {
            return;
        }
        //对象不存在，不进行改变状态
        if (clickedPosition == -1) {
            return;
        }
        List<ArticleVo> dynamicBeans = adapter.getData();
        if (dynamicBeans == null || dynamicBeans.isEmpty()) {
            return;
        }
        // Fetched before the deleted check; clickedPosition must still be a valid index into the
        // current data.
        ArticleVo curArticleVo = dynamicBeans.get(clickedPosition);
        // A deleted article removes its row instead of being patched.
        if (articleVo.getIsDeleted() != null && articleVo.getIsDeleted().equals("Y")) {
            adapter.remove(clickedPosition);
            clickedPosition = -1;
            return;
        }
        if (articleVo.getReplyCount() != null) {
            curArticleVo.setReplyCount(articleVo.getReplyCount());
        }

        // Praise status and count are copied only as a pair, so a result with a status but a null
        // count leaves both unchanged.
        if (articleVo.getArticleStatus() != null && articleVo.getPraiseCount() != null) {
            curArticleVo.setArticleStatus(articleVo.getArticleStatus());
            curArticleVo.setPraiseCount(articleVo.getPraiseCount());
        }
        if (articleVo.getShareCount() != null) {
            curArticleVo.setShareCount(articleVo.getShareCount());
        }
        if (articleVo.getIsCollect() != null && articleVo.getCollectCount() != null) {
            curArticleVo.setIsCollect(articleVo.getIsCollect());
            curArticleVo.setCollectCount(articleVo.getCollectCount());
        }
        adapter.notifyDataSetChanged();
        // Cleared so a later result without a new tap changes no row.
        clickedPosition = -1;
    }

    /**
     * 接收详情页返回的dynamicBean
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 17 is the request code used when opening the detail screen; only RESULT_OK with a
        // non-null "dynamicBean" extra updates the list.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                ArticleVo dynamicBean = (ArticleVo) data.getSerializableExtra("dynamicBean");
                if (dynamicBean == null) {
                    return;
                }
                updateArticleInList(dynamicBean);
            }
        }
    }


}
