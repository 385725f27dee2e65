/*
 * Shows the user's collected articles in a paged, pull-to-refresh list and turns each tap on a row
 * into an action such as opening details, praising, collecting, sharing, deleting, calling or
 * playing media. The fragment is the view side of CollectContract: it builds a CollectPresenter,
 * starts loads with loadCollects(true) for the first page and loadCollects(false) for more, and
 * gets results back through showArticles, the load-more callbacks and the per-action callbacks.
 * Two position fields are shared state: selectedPosition marks the row a detail screen or update
 * event applies to, and pendingDeletePosition marks the row waiting for deletion. Changes made on
 * the detail screen come back either through onActivityResult with request code 17 or through an
 * ArticleUpdateEvent on EventBus, and both paths end in updateArticle.
 */
package com.ixvavio.app.biz.mine.collect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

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
import com.umeng.socialize.shareboard.SnsPlatform;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.imagezoom.largepreview.LargeImageActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏相关
 *
 */
public class CollectFragment extends BaseFragment implements CollectContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    // 分享
    private ShareAction shareAction;

    /**
     * Refresh container around the list; showEmptyView hides it along with the list when there is
     * nothing to show.
     */
    @BindView(R.id.fragmet_collect_swipe_refresh_layout)
    public MySwipeRefreshLayout circleSwipeRefreshLayout;

    @BindView(R.id.fragmet_collect_rv)
    public RecyclerView circleRv;

    /**
     * Placeholder made visible only by showEmptyView(true), in place of the refresh layout.
     */
    @BindView(R.id.fragment_collect_rl_emptyview)
    RelativeLayout emptyDataView;

    //adapter
    private CollectAdapter adapter;

    //presenter
    public CollectContract.Presenter presenter;

    // 点击item的position
    public int selectedPosition = -1;
    // 删除时候点击的position
    private int pendingDeletePosition = -1;

    /**
     * The open delete confirmation, kept in a field so its own button lambdas and onDestroyView
     * can dismiss it.
     */
    ConfirmDialog3 dialog;

    /**
     * Markers looked for inside an article's shareUrl by the headline click; when found, the third
     * colon-separated segment is read as an id, so "NATIVE:RECRUITMENT:42" splits into three parts
     * and gives 42.
     */
    private final String recruitmentUrlPrefix;
    private final String shareNewsUrlPrefix;

    /**
     * Sets the two shareUrl markers once; they never change afterwards.
     */
    public CollectFragment() {
        recruitmentUrlPrefix = "NATIVE:RECRUITMENT";
        shareNewsUrlPrefix = "NATIVE:SHARENEWS";
    }

    /**
     * Receives the presenter; refreshData and showLoading depend on this field being set.
     */
    @Override
    public void setPresenter(CollectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    /**
     * Factory with no arguments; the fragment reads nothing from a bundle.
     */
    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    /**
     * Order matters: the presenter is built first so refreshData has one to call, views and
     * listeners are set up before the first load, and EventBus registration here is matched by the
     * unregister in onDestroyView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        new CollectPresenter(this, activity);
        initView();
        setListeners();
        refreshData();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts a first-page load; it quietly does nothing if no presenter has been set yet, so no
     * request goes out before setPresenter runs.
     */
    private void refreshData() {
        CollectContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        presenter.loadCollects(true);
    }

    /**
     * Builds a vertical list with a CollectAdapter that has load-more on and this fragment as its
     * load-more listener, then colours the refresh spinner.
     */
    @Override
    public void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        circleRv.setLayoutManager(mLayoutManager);

        this.adapter = new CollectAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        circleRv.setAdapter(adapter);

        circleSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * Shows the spinner and also starts a first-page load; when the layout is not bound, neither
     * step happens.
     */
    @Override
    public void showLoading() {
        if (circleSwipeRefreshLayout != null) {
            circleSwipeRefreshLayout.setRefreshing(true);
            presenter.loadCollects(true);
        }
    }

    /**
     * Drops the row remembered when delete was tapped; -1 means none is pending, so repeated calls
     * do nothing, and the reset after removal keeps a second call from removing another row.
     */
    @Override
    public void removeDeletedItem() {
        if (pendingDeletePosition == -1) {
            return;
        }
        adapter.getData().remove(pendingDeletePosition);
        adapter.notifyDataSetChanged();
        pendingDeletePosition = -1;
    }

    /**
     * Merges changes from the detail screen into the row at selectedPosition. Un-collecting ("N")
     * removes the row and stops, since the list only holds collected items; a deleted article
     * ("Y") is removed too. Otherwise each non-null reply, praise and share value is copied. With
     * no selection (-1) or a null vo nothing changes.
     */
    private void updateArticle(ArticleVo vo) {
        if (vo == null) {
            return;
        }
        if (selectedPosition == -1) {
            return;
        }
        List<ArticleVo> dataList = adapter.getData();
        if (dataList != null && !dataList.isEmpty()) {
            ArticleVo articleVo = dataList.get(selectedPosition);
            // Collection state is applied only when the status and the count are both present.
            if (vo.getIsCollect() != null && vo.getCollectCount() != null) {
                //收藏状态刷新UI
                articleVo.setIsCollect(vo.getIsCollect());
                // "Y" keeps the row and takes the new count, for example count 7 from the detail
                // screen replaces the old 6.
                if (vo.getIsCollect().equals("Y")) {
                    //已收藏，更新收藏数量
                    articleVo.setIsCollect("Y");
                    articleVo.setCollectCount(vo.getCollectCount());

                } else if (vo.getIsCollect().equals("N")) {
                    //取消收藏
                    adapter.remove(selectedPosition);
                    selectedPosition = -1;
                    return;
                }
            }
            // A deletion removes the row even if the collect branch above just updated it.
            if (vo.getIsDeleted() != null && vo.getIsDeleted().equals("Y")) {
                adapter.remove(selectedPosition);
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
                return;
            }
            //评论刷新UI
            if (vo.getReplyCount() != null) {
                articleVo.setReplyCount(vo.getReplyCount());
            }

            //点赞刷新UI
            if (vo.getArticleStatus() != null && vo.getPraiseCount() != null) {
                // Praise state and count are copied together, and only when both are present.
                articleVo.setArticleStatus(vo.getArticleStatus());
                articleVo.setPraiseCount(vo.getPraiseCount());
            }

            //分享刷新UI
            if (vo.getShareCount() != null) {
                articleVo.setShareCount(vo.getShareCount());
            }
            // Rebinds every row and clears the selection so a later update without a fresh
            // position cannot change this row.
            adapter.notifyDataSetChanged();
            selectedPosition = -1;
        }
    }

    /**
     * Stops the spinner only if it is running; safe to call after the view is gone because of the
     * null check.
     */
    @Override
    public void hideRefreshing() {
        if (circleSwipeRefreshLayout != null) {
            if (circleSwipeRefreshLayout.isRefreshing()) {
                circleSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * The event carries its own position, which replaces selectedPosition; isFor is asked whether
     * the event concerns this adapter's list, and events for other lists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent event) {
        if (event != null && event.getArticle() != null) {
            ArticleVo articleVo = event.getArticle();
            if (!event.isFor(adapter == null ? null : adapter.getData())) return;
            selectedPosition = event.getPosition();
            updateArticle(articleVo);
        }
    }

    /**
     * Request code 17 matches the detail screens opened from row and comment clicks; the updated
     * article comes back as the "dynamicBean" extra and is applied at the current
     * selectedPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            if (data == null){
                return;
            }
            ArticleVo articleVo = (ArticleVo) data.getSerializableExtra("dynamicBean");
            if (articleVo == null) {
                return;
            }
            updateArticle(articleVo);
        }
    }

    /**
     * Tear-down: clears the host toolbar listener, stops the spinner and any voice playback,
     * dismisses an open delete dialog and unregisters from EventBus so events stop reaching a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (this.activity instanceof ToolbarActivity) {
            ((ToolbarActivity) this.activity).clearToolbarListener();
        }
        super.onDestroyView();
        hideRefreshing();
        stopPlayer();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the adapter when scrolled to the end; false asks the presenter for the next page,
     * not a reset.
     */
    @Override
    public void onLoadMoreRequested() {
        this.presenter.loadCollects(false);
    }

    /**
     * Stops a row's voice clip when the fragment leaves the foreground and clears playPosition so
     * every row is redrawn idle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            VoiceView oldVoiceView = adapter.voiceView;
            if (oldVoiceView != null && oldVoiceView.isPlaying()) {
                adapter.playPosition = -1;
                oldVoiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops the app-wide voice player singleton, which can be playing clips not started by this
     * list.
     */
    @Override
    public void stopPlayer() {
        VoicePlayerManager voicePlayerManager = VoicePlayerManager.getInstance();
        if (voicePlayerManager.isPlaying()) {
            voicePlayerManager.stop();
        }
    }

    /**
     * Tells the adapter the current page arrived so it can ask for another.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Always stops the spinner; a toast appears only for a non-empty message.
     */
    @Override
    public void showError(String msg) {
        hideRefreshing();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * Adds one share to the article object in place, for example 3 becomes 4; a null count is left
     * unchanged.
     */
    @Override
    public void onShareSuccess(ArticleVo articleVo) {
        if (articleVo != null && articleVo.getShareCount() != null) {
            //更新状态 分享成功，分享数量+1
            articleVo.setShareCount(articleVo.getShareCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each delivered list replaces the adapter's data through setNewData and hides the empty view;
     * if no adapter exists yet, one is built and attached first.
     */
    @Override
    public void showArticles(List<ArticleVo> list) {
        hideRefreshing();
        showEmptyView(false);
        if (adapter == null) {
            this.adapter = new CollectAdapter(activity, this);
            this.adapter.setNewData(list);
            circleRv.setAdapter(this.adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh reloads from the first page and stops any playing voice clip.
     */
    @Override
    public void setListeners() {
        circleSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CollectFragment.this.presenter.loadCollects(true);
                stopPlayer();
            }
        });
        // Voice views are handled here rather than in onItemChildClick. A tap on the row that is
        // already playing stops it; otherwise the previous row's animation stops, this row becomes
        // playPosition and playback starts with a completion callback that clears playPosition.
        // The view is kept on the adapter so onPause can stop it.
        circleRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                    VoiceView voiceView = (VoiceView) view;
                    // The image_tag tag must hold an Integer row position; the unboxing cast
                    // throws if it is missing.
                    int playPosition = (int) view.getTag(R.id.image_tag);
                    if (VoicePlayerManager.getInstance().isPlaying() && playPosition == CollectFragment.this.adapter.playPosition) {
                        voiceView.stopPlayback();
                        CollectFragment.this.adapter.playPosition = -1;
                    } else {
                        if (CollectFragment.this.adapter.voiceView != null) {
                            CollectFragment.this.adapter.voiceView.stopAnimation();
                        }
                        CollectFragment.this.adapter.playPosition = playPosition;
                        voiceView.playWithListener(player -> {
                            CollectFragment.this.adapter.playPosition = -1;
                            CollectFragment.this.adapter.notifyDataSetChanged();
                        });
                        CollectFragment.this.adapter.voiceView = voiceView;
                    }
                    return;
                }
                // Every other child view is passed on with the row's article.
                ArticleVo articleVo = (ArticleVo)adapter.getData().get(position);
                CollectFragment.this.onItemChildClick(view,articleVo,position);
            }
        });
        // A row tap records selectedPosition and opens the detail screen for result 17, passing
        // the position too; rows whose articleStatus is null open nothing but still become
        // selected.
        circleRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectFragment.this.selectedPosition = position;
                ArticleVo articleVo = (ArticleVo)adapter.getData().get(position);
                if (articleVo.getArticleStatus() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", "WEIBO");
                bundle.putLong("ARTICALID", articleVo.getId());
                bundle.putInt("position", CollectFragment.this.selectedPosition);
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                CollectFragment.this.activity.startActivityForResult(DynamicDetailActivity.createIntent(CollectFragment.this.activity, bundle),
                        17);
            }
        });
    }

    /**
     * Flips the collect flag the presenter reports. "Y" with count 5 becomes "N" with 4 and shows
     * the cancel toast; "N" with 0 becomes "Y" with 1. The count is never decremented below 0.
     */
    @Override
    public void onCollectChanged(ArticleVo articleVo) {
        if (articleVo != null && articleVo.getIsCollect() != null && articleVo.getCollectCount() != null) {
            // 收藏/取消收藏点击和不同状态，刷新UI
            if (articleVo.getIsCollect().equals("Y")) {
                //收藏数量-1
                articleVo.setIsCollect("N");
                if (articleVo.getCollectCount() > 0) {
                    articleVo.setCollectCount(articleVo.getCollectCount() - 1);
                }
                // 取消收藏成功
                ToastUtils.show(activity, getResources().getString(R.string.delete_collect_success));
            } else if (articleVo.getIsCollect().equals("N")) {
                //收藏数量+1
                articleVo.setIsCollect("Y");
                articleVo.setCollectCount(articleVo.getCollectCount() + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells the adapter there are no more pages.
     */
    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    /**
     * Also stops the spinner; toggles between the placeholder and the refresh layout so exactly
     * one is visible.
     */
    @Override
    public void showEmptyView(boolean toShow) {
        hideRefreshing();
        if (toShow) {
            emptyDataView.setVisibility(View.VISIBLE);
            circleSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyDataView.setVisibility(View.GONE);
            circleSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips praise state the same way: "Y" with 2 becomes "N" with 1, "N" with 0 becomes "Y" with
     * 1. A null status changes nothing, but the list is still redrawn.
     */
    @Override
    public void onPraiseChanged(ArticleVo articleVo) {
        if (articleVo != null && articleVo.getPraiseCount() != null) {
            // 点赞/取消点赞点击和不同状态，刷新UI
            if (articleVo.getArticleStatus() != null) {
                if (articleVo.getArticleStatus().equals("Y")) {
                    //点赞数量-1
                    articleVo.setArticleStatus("N");
                    if (articleVo.getPraiseCount() > 0) {
                        articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
                    }
                } else if (articleVo.getArticleStatus().equals("N")) {
                    //点赞数量+1
                    articleVo.setArticleStatus("Y");
                    articleVo.setPraiseCount(articleVo.getPraiseCount() + 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Lets the adapter show its load-more failure state.
     */
    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * Sends a child view tap to its action by view id. Profile, praise and collect taps by a
     * visitor user open login instead of acting.
     */
    @Override
    public void onItemChildClick(View view, ArticleVo articleVo, int position) {
        if (articleVo == null|| view == null){
            return;
        }
        long articleId;
        switch (view.getId()) {
            case R.id.item_user_head_picture_iv:// 进入用户个人
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CollectFragment");
                    LoginNavigator.startLogin(activity, bundle);
                } else {
                    // A partyId of 0 or -1 is treated as having no profile, so nothing opens.
                    if (articleVo.getPartyId() == 0
                            || articleVo.getPartyId() == -1) {
                        break;
                    }

                    Bundle extras = new Bundle();
                    extras.putString("partyId", String.valueOf(articleVo.getPartyId()));
                    startActivity(PersonalInfoActivity.createIntent(activity, extras));
                }

                break;
            case R.id.item_user_live_ll:// 点赞或取消
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                } else {
                    Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_live);
                    view.startAnimation(scaleAnimation);

                    // Praise is only sent for articles that have an id; the scale animation plays
                    // either way.
                    if (articleVo.getId() != null) {
                        this.presenter.togglePraise(articleVo);
                    }
                }
                break;
            case R.id.item_user_collect_ll:// 收藏或取消收藏
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                } else {

                    Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_live);
                    view.startAnimation(scaleAnimation);
                    // Only "Y" and "N" are recognised; any other value or a missing id sends
                    // nothing.
                    if (articleVo.getId() != null && articleVo.getIsCollect() != null) {
                        if (articleVo.getIsCollect().equals("Y")) {
                            this.presenter.cancelCollect(articleVo);
                        } else if (articleVo.getIsCollect().equals("N")) {
                            this.presenter.addCollect(articleVo);
                        }
                    }
                }
                break;
            // Opens the same detail screen as a row tap, but without the "position" extra; the
            // result still applies to selectedPosition.
            case R.id.item_user_comment_ll: // 进入文章详情页
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", "WEIBO");
                bundle.putLong("ARTICALID", articleVo.getId());
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                activity.startActivityForResult(DynamicDetailActivity.createIntent(activity, bundle), 17);
                break;
            case R.id.item_user_share_ll:
                if (null != articleVo && null != articleVo.getId()) {
                    this.presenter.requestShareInfo(articleVo);
                }
                break;
            case R.id.item_user_content_image_iv:
                // The article's single image string becomes a one-item list opened at index "0".
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(articleVo.getArticleImgs());
                Bundle bundle1 = new Bundle();
                bundle1.putString(ImageZoomActivity.KEY_POSITION, "0");
                bundle1.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, imgs);
                ImageZoomActivity.start(CollectFragment.this.activity, view, bundle1);
                break;

            case R.id.item_user_content_long_image_iv:
                Bundle bundle2 = new Bundle();
                bundle2.putString("image_url", articleVo.getArticleImgs());
                startActivity(LargeImageActivity.newIntent(CollectFragment.this.activity, bundle2));
                break;
            case R.id.item_user_tel_ll:
                String phone = articleVo.getContactsPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    mIntent.setData(data);
                    startActivity(mIntent);
                }
                break;
            // A shareUrl containing the SHAREVIDEO marker opens the video player with that URL;
            // any other article plays its videoUrl in the short video player.
            case R.id.item_user_content_video_fl:
                String url = articleVo.getShareUrl();
                if (!TextUtils.isEmpty(url) && url.contains("NATIVE:SHAREVIDEO")) {
                    Bundle args = new Bundle();
                    args.putSerializable("SHARE_VIDEO_URL", url);
                    startActivity(VideoPlayerActivity.newIntent(activity, args));
                } else {
                    // 查看视频显示
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("crop_path", articleVo.getVideoUrl());
                    startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle3));
                }
                break;
            // Headline routing: recruitment links open the recruitment detail screen with id,
            // goBack and articleType; news links open the news web view with newsId; any other
            // non-empty URL goes to PageRouter. An empty URL does nothing.
            case R.id.item_user_content_headline_ll:
                String shareUrl = articleVo.getShareUrl();
                if (TextUtils.isEmpty(shareUrl)) {
                    break;
                }
                if (shareUrl.contains(recruitmentUrlPrefix)) {
                    String[] shareUrls = shareUrl.split(":");
                    // Stays -1 when the URL has fewer than three segments or the third is not a
                    // number; the parse error is logged, not thrown.
                    articleId = -1;
                    if (shareUrls.length > 2) {
                        try {
                            articleId = Long.parseLong(shareUrls[2]);
                        } catch (Exception e) {
                            Logger.e(e.getMessage(), new Object[0]);
                        }
                    }
                    Map map = new HashMap();
                    map.put("id", articleId);
                    map.put("goBack", true);
                    map.put("articleType", "ARTICLE");
                    startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", map)));
                    break;
                } else if (shareUrl.contains(shareNewsUrlPrefix)) {
                    String[] shareUrls = shareUrl.split(":");
                    articleId = -1;
                    if (shareUrls.length > 2) {
                        try {
                            articleId = Long.parseLong(shareUrls[2]);
                        } catch (Exception e) {
                            Logger.e(e.getMessage(), new Object[0]);
                        }
                    }
                    Intent intent = new Intent(activity, NewsWebViewActivity.class);
                    intent.putExtra("newsId", articleId);
                    startActivity(intent);
                    break;
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", shareUrl);
                    PageRouter.open(activity, mBundle, shareUrl);
                    break;
                }
            // Remembers the row before asking; confirming dismisses the dialog and asks the
            // presenter to delete, and removeDeletedItem later removes the row at this position.
            // Cancelling only dismisses, leaving pendingDeletePosition set.
            case R.id.btn_delete:
                pendingDeletePosition = position;
                dialog = new ConfirmDialog3(activity,
                        "确定要删除吗？",
                        null,
                        () -> {
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (presenter != null) {
                                presenter.deleteCollect(articleVo);
                            }
                        },
                        () -> {
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        }
                );
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shares only when the share info has a URL, title and content and the article has an id. The
     * thumbnail falls back to the launcher icon without a title image. A success shows a toast and
     * reports the share so the presenter can call onShareSuccess.
     */
    @Override
    public void shareArticle(WechatShareInfo shareInfo, final ArticleVo articleVo) {
        if (TextUtils.isEmpty(shareInfo.getUrl()) || TextUtils.isEmpty(shareInfo.getTitle()) || TextUtils
                .isEmpty(shareInfo.getContent()) || articleVo == null || articleVo.getId() == null) {
            return;
        }

        UMImage image;
        if (StringUtils.isEmpty((CharSequence) shareInfo.getTitieImg())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);

        } else {
            image = new UMImage(activity, shareInfo.getTitieImg());
        }
        final ShareHelper shareHelper = new ShareHelper();
        // Kept in a field because the board click listener below fills in and sends this same
        // action.
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(activity, "分享成功");
                CollectFragment.this.presenter.reportShareSuccess(articleVo);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A helper message takes priority; otherwise the toast shows the text after the
                // last full-width colon, so "code：reason" shows "reason" and a message without
                // that colon is shown whole.
                String errorMsg = shareHelper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showError(errorMsg);
                    return;
                }
                String message = throwable.getMessage();
                if (!StringUtils.isEmpty((CharSequence) message)) {
                    ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                } else {
                    ToastUtils.show(activity, "分享失败");
                }

                if (throwable != null) {
                    LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }, new com.umeng.socialize.utils.ShareBoardlistener() {
            // Builds title and content for the chosen platform. For WeChat Moments and QZone, a
            // non-empty article type replaces the title with the article title (BROADCAST,
            // FINANCE, GOVERNMENT) or body, falling back to a default, and the content is a single
            // space. Other platforms keep the share title with a fallback and take content from
            // the title or body, defaulted when empty and formatted otherwise.
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                String returnTitle = shareInfo.getTitle();
                String returnUrl = shareInfo.getUrl();
                String articleType = articleVo.getArticleType();
                String returnContent;
                if (SHARE_MEDIA.WEIXIN_CIRCLE == platform ||
                        SHARE_MEDIA.QZONE == platform) {
                    // 微信朋友圈，qq空间
                    if (!TextUtils.isEmpty(articleType)) {
                        if ("BROADCAST".equalsIgnoreCase(articleType) || "FINANCE".equalsIgnoreCase(articleType)
                                || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                            returnTitle = articleVo.getTitle();
                        } else {
                            returnTitle = articleVo.getArticle();
                        }
                        if (TextUtils.isEmpty(returnTitle)) {
                            returnTitle = HomeFragment.defaultShareCircleContent;
                        }
                    }
                    returnContent = " ";
                } else {
                    // 其他平台
                    if (TextUtils.isEmpty(returnTitle)) {
                        returnTitle = "来自乡邻app的分享";
                    }
                    if (!TextUtils.isEmpty(articleType)) {
                        if ("BROADCAST".equalsIgnoreCase(articleType) || "FINANCE".equalsIgnoreCase(articleType)
                                || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                            returnContent = articleVo.getTitle();
                        } else {
                            returnContent = articleVo.getArticle();
                        }
                    } else {
                        returnContent = articleVo.getArticle();
                    }
                    if (TextUtils.isEmpty(returnContent)) {
                        returnContent = HomeFragment.defaultShareContent;
                    } else {
                        returnContent = TextFormatUtils.format(returnContent);
                    }
                }

                // For Weibo, when the app info is missing or not legal, a plain text post of
                // content plus URL with the image is sent; otherwise, and for every other
                // platform, a web card with title, thumbnail and description is shared.
                if (SHARE_MEDIA.SINA == platform) {
                    WeiboAppManager weiboAppManager = WeiboAppManager.getInstance(activity);
                    WbAppInfo info = weiboAppManager.getWbAppInfo();
                    if (info == null || !info.isLegal()) {
                        ShareContent shareContent = new ShareContent();
                        shareContent.mText = returnContent + returnUrl;
                        shareContent.mMedia = image;
                        shareAction.setShareContent(shareContent);
                        shareAction.setPlatform(platform);
                        shareAction.share();
                    } else{
                        //创建分享消息对象
                        UMWeb web = new UMWeb(returnUrl);
                        web.setTitle(returnTitle);//标题
                        web.setThumb(image); //缩略图
                        web.setDescription(returnContent);//描述
                        shareAction.withMedia(web);
                        shareAction.setPlatform(platform);
                        shareAction.share();
                    }
                } else {
                    UMWeb web = new UMWeb(returnUrl);
                    web.setTitle(returnTitle);//标题
                    web.setThumb(image); //缩略图
                    web.setDescription(returnContent);//描述
                    shareAction.withMedia(web);
                    shareAction.setPlatform(platform);
                    shareAction.share();
                }
            }
        });
    }
}
