/*
 * Shows one user's profile as a header above a paged list of their articles, with follow, chat,
 * share, collect and voice-playback actions. initView reads the partyId from the hosting
 * PersonalInfoActivity, builds the list and its headers, wires the listeners, then asks the
 * presenter for the user and the first page of articles. Results come back through the contract
 * methods such as showUser, showArticles, the load-more hooks and the toggle methods. The user
 * held in userInfo fills two copies of the header: the rows added to the adapter and a second
 * "error_" set bound from the fragment layout. clickedPosition remembers which row was opened, so
 * changes returned by onActivityResult or an ArticleUpdateEvent patch that row.
 */
package com.ixvavio.app.biz.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.imagezoom.largepreview.LargeImageActivity;
import com.ixvavio.app.biz.info.concern.ConcernActivity;
import com.ixvavio.app.biz.info.fans.FansActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.setting.PersonalSettingActivity;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.BlurUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.imageloader.GlideOuterCircleTransform;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

/**
 * Acts both as the contract's view and as the adapter's load-more listener. Paging uses the same
 * presenter.loadArticles call as refresh, with false instead of true.
 */
public class PersonalInfoFragment extends BaseFragment implements PersonalInfoContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String SUBJECT_KEY = "SUBJECT";
    @BindView(R.id.top_left_iv)
    ImageView topLeftIv;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_data_rl)
    RelativeLayout emptyDataRl;
    @BindView(R.id.dynamic_recycler_view)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.top_title_bar)
    FrameLayout top_title_bar;
    @BindView(R.id.top_right_iv)
    ImageView topRightIv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.follow_btn)
    Button followBtn;
    @BindView(R.id.personal_bottom_rl)
    RelativeLayout personalBottomRl;
    @BindView(R.id.top_bar_bottom_line)
    View topBarBottomLine;

    /**
     * A second copy of the profile header, bound by ButterKnife from the fragment layout rather
     * than inflated into the adapter. showErrorUserInfo fills it from the same userInfo as the
     * list headers.
     */
    @BindView(R.id.name_certification_iv) ImageView nameCertificationIv;
    @BindView(R.id.home_address) TextView homeAddress;
    @BindView(R.id.error_head_icon_iv) ImageView errorHeadIconIv;
    @BindView(R.id.error_head_bg_iv) ImageView errorHeadBgIv;
    @BindView(R.id.error_blur_overlay_tv) TextView errorBlurOverlayTv;
    @BindView(R.id.error_nick_name_layout) LinearLayout errorNickNameLayout;
    @BindView(R.id.error_base_one_tv) TextView errorBaseOneTv;
    @BindView(R.id.error_base_sex_iv) ImageView errorBaseSexIv;
    @BindView(R.id.error_base_two_tv) TextView errorBaseTwoTv;
    @BindView(R.id.error_follow_number_tv) TextView errorFollowNumberTv;
    @BindView(R.id.error_follow_title_tv) TextView errorFollowTitleTv;
    @BindView(R.id.error_fans_number_tv) TextView errorFansNumberTv;
    @BindView(R.id.error_fans_title_tv) TextView errorFansTitleTv;
    @BindView(R.id.error_fans_ll) LinearLayout errorFansLl;
    /**
     * Last measured height of each adapter header, indexed by header position. getScrollOffset
     * fills an entry only while that header is the first visible row and sums the stored entries
     * once the list has scrolled past the headers.
     */
    private Integer[] headerHeights;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     * initViews reads it from a dimension resource.
     */
    private int scrollThreshold;

    /**
     * Id of the profile owner, copied from PersonalInfoActivity. Every article load parses it with
     * Long.parseLong, so once initView gets past its empty check it must hold a numeric string.
     */
    private String partyId;
    /**
     * User last passed to showUser. Both header renderers, the address text, and the report and
     * settings screens read it.
     */
    private UserVo userInfo;
    /**
     * Views inside the two layouts that addHeadView inflates. They stay null until addHeadView has
     * run with a non-null adapter, and a second run replaces them.
     */
    private ImageView headIconIv;
    private TextView baseOneTv;
    private TextView baseTwoTv;
    private TextView followNumberTv;
    private TextView fansNumberTv;
    private LinearLayout followLayout;
    private LinearLayout fansLayout;
    private ImageView baseSexIv;
    private  ImageView headCertificationIv;
    private TextView homeAddressTv;
    private ImageView headBgIv;
    private TextView headBlurOverlayTv;
    /**
     * Shared with the click and scroll listeners. Its currentPosition and voiceView fields track
     * which row's voice clip is playing.
     */
    private PersonalInfoAdapter adapter;
    private PersonalInfoContract.Presenter presenter;
    /**
     * Adapter data index of the article last opened for detail or comments, or -1 when no result
     * is pending. updateArticleAfterReturn reads it and resets it to -1.
     */
    private int clickedPosition = -1;
    /**
     * Markers looked for in an article's share URL to route a headline tap to a native page. The
     * id is the third colon-separated field: "NATIVE:RECRUITMENT:42" splits into "NATIVE",
     * "RECRUITMENT" and "42", giving 42.
     */
    private final String recruitmentTag = "NATIVE:RECRUITMENT";
    private final String shareNewsTag = "NATIVE:SHARENEWS";
    /**
     * Unfollow confirmation, kept in a field so its own button callbacks and onDestroy can dismiss
     * it. Each tap on the unfollow label replaces it.
     */
    private ConfirmDialog3 unfollowDialog;

    /**
     * Takes no arguments because the fragment reads its partyId from the host activity rather than
     * from fragment arguments.
     */
    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing would outlive its window once the fragment is destroyed, so it is
        // dismissed first.
        if (null != unfollowDialog && unfollowDialog.isShowing()) {
            unfollowDialog.dismiss();
            unfollowDialog = null;
        }
        // Matches the registration made at the end of initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Does all setup only when hosted by PersonalInfoActivity with a non-empty partyId. Otherwise
     * the list, the listeners, loading and EventBus registration are all skipped. If partyId
     * matches the logged-in user, the page switches to own-profile mode: the title becomes the "my
     * dynamic" string, and the chat/follow bar and the settings icons are hidden.
     */
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        if (activity instanceof PersonalInfoActivity) {
            partyId = ((PersonalInfoActivity) activity).partyId;
            if (TextUtils.isEmpty(partyId)) {
                return;
            }
            // A null current user, as when nobody is logged in, leaves the page in viewer mode
            // with the chat and follow bar shown.
            if (UserManager.getInstance().getUser() != null && partyId.equals(UserManager.getInstance().getUser().getPartyId())) {
                ((PersonalInfoActivity) activity).setTitle(getString(R.string.mydynamic_title));
                personalBottomRl.setVisibility(View.GONE);
                ((PersonalInfoActivity) activity).setRightIconVisible(false);
                topRightIv.setVisibility(View.GONE);
            }
            BlurUtils.setStatusBar(activity);
            // The order matters. initViews creates the adapter and headers that bindListeners'
            // scroll listener reads, and loadData runs last so that results land in views that
            // already exist.
            initViews();
            bindListeners();
            loadData();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void initViews() {
        // getDimension returns pixels for the device density. The cast drops the fraction.
        scrollThreshold = (int) getResources().getDimension(R.dimen.dimen_220_dip);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamicRecyclerView.setLayoutManager(linearLayoutManager);
        // The headers are added before setAdapter, so the first layout already includes them.
        adapter = new PersonalInfoAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        addHeadView();
        dynamicRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color), ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * Opens the popup anchored to the bottom of the activity's root view, with the enabled flag
     * passed straight to the popup. Item 1 opens the main screen and item 3 opens the report
     * screen with the current userInfo. Items 2 and 4 are handed to the presenter, and any other
     * index does nothing.
     */
    @Override
    public void showMoreMenu(boolean enabled) {
        new PersonalMorePopupWindow(activity, enabled, new PersonalMorePopupWindow.OnMenuClickListener() {
            @Override
            public void onMenuClick(int index) {
                if (index == 1) {
                    startActivity(MainActivity.createIntent(activity, null));
                } else if (index == 2) {
                    presenter.onSecondMenuItemClick();
                } else if (index == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", userInfo);
                    startActivity(ReportActivity.createIntent(activity, bundle));
                } else if (index == 4) {
                    presenter.onFourthMenuItemClick();
                }
            }
        }).showAtLocation((View) activity.findViewById(R.id.activity_personal_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Inflates the user-info and follow/fans layouts, keeps references to their inner views for
     * showUserInfo, and adds both to the adapter's header area. Without an adapter it does
     * nothing. showArticles calls it again when it has to build a fresh adapter.
     */
    @Override
    public void addHeadView() {
        if (adapter != null) {
            // Inflated with a null parent, so the layout's root parameters are not applied. This
            // is why the follow/fans view gets explicit layout params below.
            View userInfoView = LayoutInflater.from(activity).inflate(R.layout.include_user_base_inform, null);
            headIconIv = (ImageView) userInfoView.findViewById(R.id.head_icon_iv);
            baseOneTv = (TextView) userInfoView.findViewById(R.id.base_one_tv);
            baseTwoTv = (TextView) userInfoView.findViewById(R.id.base_two_tv);
            baseSexIv = (ImageView) userInfoView.findViewById(R.id.base_sex_iv);
            homeAddressTv = (TextView) userInfoView.findViewById(R.id.home_address_tv);
            headCertificationIv = (ImageView) userInfoView.findViewById(R.id.name_certification);
            View followAndFansView = LayoutInflater.from(activity).inflate(R.layout.include_follow_and_fans, null);
            headBgIv = (ImageView) userInfoView.findViewById(R.id.head_bg_iv);
            headBlurOverlayTv = (TextView) userInfoView.findViewById(R.id.blur_overlay_tv);
            // Full width and zero margins make the follow/fans row span the list.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            followAndFansView.setLayoutParams(params);
            fansLayout = (LinearLayout) followAndFansView.findViewById(R.id.fans_ll);
            fansNumberTv = (TextView) followAndFansView.findViewById(R.id.fans_number_tv);
            followLayout = (LinearLayout) followAndFansView.findViewById(R.id.follow_ll);
            followNumberTv = (TextView) followAndFansView.findViewById(R.id.follow_number_tv);
            // Both header rows share one listener instance, which dispatches on the view id.
            followLayout.setOnClickListener(headerClickListener);
            fansLayout.setOnClickListener(headerClickListener);
            adapter.addHeaderView(userInfoView);
            adapter.addHeaderView(followAndFansView);
        }
    }

    /**
     * Fills the fragment-layout copy of the header from userInfo and returns at once if no user
     * has arrived yet. Two images are loaded: a circle-cropped avatar, and the same URL
     * centre-cropped into the background, which is then blurred. A head URL that is empty or
     * contains the text "null" gets the invite placeholder and no tap listener.
     */
    @Override
    public void showErrorUserInfo() {
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getHeadImg()) && !userInfo.getHeadImg().contains("null")) {
            Glide.with(this)
                    .load(userInfo.getHeadImg())
                    .transform(new BitmapTransformation[]{new GlideOuterCircleTransform(activity)})
                    .crossFade()
                    .into(errorHeadIconIv);
            errorHeadIconIv.setOnClickListener(headerClickListener);
            // The second request reuses the avatar URL for the header background and falls back to
            // the invite drawable on error.
            Glide.with(this)
                    .load(userInfo.getHeadImg())
                    .error(R.drawable.heading_invite)
                    .centerCrop()
                    .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default handling, which
                            // here sets the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            // Posting defers the blur until the loaded image has been set on the
                            // view, because the blur reads from errorHeadBgIv.
                            errorBlurOverlayTv.post(() -> {
                                BlurUtils.getInstance().blur(errorHeadBgIv, errorBlurOverlayTv, 2, 8);
                            });
                            return false;
                        }
                    })
                    .into(errorHeadBgIv);
        } else {
            errorHeadIconIv.setImageResource(R.drawable.heading_invite);
        }

        if (!TextUtils.isEmpty(userInfo.getShowName())) {
            errorBaseOneTv.setText(userInfo.getShowName());
            top_title_tv.setText(userInfo.getShowName());
        }

        if (userInfo.getIsAuth()) {
            nameCertificationIv.setVisibility(View.VISIBLE);
        } else {
            nameCertificationIv.setVisibility(View.GONE);
        }

        // Falls back to the fixed "暂无介绍" text when the introduction is empty or null.
        String introduce = TextUtils.isEmpty(userInfo.getIntroduce()) ? "暂无介绍" : userInfo
                .getIntroduce();
        errorBaseTwoTv.setText(introduce);
        // Appending "" turns the count into text. Passing a bare int to setText would be taken as
        // a string resource id.
        errorFollowNumberTv.setText(userInfo.getFollowsNumber()+ "");
        errorFansNumberTv.setText(userInfo.getFansNumber()+ "");
        // Here any gender other than "男", null included, shows the woman icon. showUserInfo leaves
        // its icon untouched unless the value is "男" or "女".
        if ("男".equals(userInfo.getGender())) {
            errorBaseSexIv.setImageResource(R.drawable.sex_man);
        } else {
            errorBaseSexIv.setImageResource(R.drawable.sex_woman);
        }
        // Writes into the fragment-layout address view, not the header-row copy.
        showAddress(homeAddress);
    }

    /**
     * Handles taps from both header copies. An avatar tap opens the zoom viewer with a one-image
     * list starting at position "0". Follow and fans taps open those lists for the host activity's
     * partyId, which depends on the activity being a PersonalInfoActivity, as initView requires.
     */
    public class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.head_icon_iv:
                case R.id.error_head_icon_iv:
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userInfo.getHeadImg());
                    Bundle bundle = new Bundle();
                    bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                    bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, list);
                    ImageZoomActivity.start(activity, view, bundle);
                    break;
                case R.id.follow_ll:
                    Bundle followBundle = new Bundle();
                    followBundle.putString("partyId", ((PersonalInfoActivity) activity).partyId);
                    startActivity(ConcernActivity.createIntent(activity, followBundle));
                    break;
                case R.id.fans_ll:
                    Bundle fansBundle = new Bundle();
                    fansBundle.putString("partyId", ((PersonalInfoActivity) activity).partyId);
                    startActivity(FansActivity.newIntent(activity, fansBundle));
                    break;
            }
        }
    }

    /**
     * A field initialiser, so the instance exists during construction, before addHeadView or
     * showUserInfo attach it to views.
     */
    HeaderClickListener headerClickListener = new HeaderClickListener();

    /**
     * Registers four listeners on the list: pull-to-refresh, child-view clicks, row clicks and
     * scrolling. initView calls it after initViews, because the listeners use the adapter and
     * views built there.
     */
    @Override
    public void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the first page again, with the same true flag that
                // loadData uses. onLoadMoreRequested passes false instead.
                presenter.loadArticles(true, Long.parseLong(partyId));
            }
        });

        dynamicRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Voice taps are handled here and never reach onItemChildClick. The row index is
                // stored in the view tag under image_tag. If the player is busy with that same
                // row, playback stops and no row is current. Otherwise the previously started
                // view's animation stops, this row becomes current, and playback starts. On
                // completion the current row is cleared and every row is redrawn, so the playing
                // indicator resets.
                if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                    VoiceView vv = (VoiceView) view;
                    // The cast relies on the adapter having stored an Integer under image_tag. A
                    // missing tag would fail on unboxing.
                    int pos = (int) view.getTag(R.id.image_tag);
                    VoicePlayerManager manager = VoicePlayerManager.getInstance();
                    boolean playing = manager.isPlaying();
                    if (playing && pos == PersonalInfoFragment.this.adapter.currentPosition) {
                        vv.stopPlayback();
                        PersonalInfoFragment.this.adapter.currentPosition = -1;
                    } else {
                        if (PersonalInfoFragment.this.adapter.voiceView != null) {
                            PersonalInfoFragment.this.adapter.voiceView.stopAnimation();
                        }
                        PersonalInfoFragment.this.adapter.currentPosition = pos;
                        vv.playWithListener(mp -> {
                            PersonalInfoFragment.this.adapter.currentPosition = -1;
                            PersonalInfoFragment.this.adapter.notifyDataSetChanged();
                        });
                        PersonalInfoFragment.this.adapter.voiceView = vv;
                    }
                    return;
                }

                // The adapter parameter shadows the field, which is why the voice branch above
                // names the field as PersonalInfoFragment.this.adapter.
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                PersonalInfoFragment.this.onItemChildClick(view, articleVo, position);
            }
        });
        dynamicRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the detail screen opens, so a changed article coming back
                // through onActivityResult or an event can patch this row.
                clickedPosition = position;
                ArticleVo articleVo = (ArticleVo) adapter.getData().get(position);
                // Rows without a like status are treated as not openable and ignored.
                if (articleVo.getArticleStatus() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                bundle.putString("PUBLISH_TYPE","WEIBO");
                bundle.putInt("position", position);
                activity.startActivity(DynamicDetailActivity.createIntent(activity, bundle));
            }
        });
        // Fades the title bar as the list scrolls, based on getScrollOffset. At zero or less the
        // bar is transparent and the title hidden, and at the threshold or more it is opaque white
        // with its bottom line shown. In between the title shows and the alpha rises in
        // proportion: with a threshold of 440 px and an offset of 110, alpha is 110 / 440 × 255 =
        // 63.75, cast to 63.
        dynamicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollOffset = getScrollOffset();
                if (scrollOffset <= 0) {
                    topBarBottomLine.setVisibility(View.GONE);
                    top_title_tv.setVisibility(View.GONE);
                    top_title_bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (scrollOffset > 0 && scrollOffset < scrollThreshold) {
                    topBarBottomLine.setVisibility(View.GONE);
                    top_title_tv.setVisibility(View.VISIBLE);
                    // The float division keeps the fraction. Integer division would give 0 for
                    // every offset below the threshold.
                    float alpha = scrollOffset / (float) scrollThreshold * 255;
                    top_title_bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    topBarBottomLine.setVisibility(View.VISIBLE);
                    top_title_tv.setVisibility(View.VISIBLE);
                    top_title_bar.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * ButterKnife-bound handler for the bottom chat/follow bar, the fragment-layout follow and
     * fans rows, and the two top-bar icons.
     */
    @OnClick({R.id.chat_btn, R.id.follow_btn, R.id.error_fans_ll, R.id.error_follow_ll, R.id.top_left_iv, R.id.top_right_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_follow_ll:
                // Unlike HeaderClickListener, this path checks for an empty partyId before opening
                // the list.
                if (TextUtils.isEmpty(((PersonalInfoActivity) activity).partyId)) {
                    return;
                }
                Bundle followBundle = new Bundle();
                followBundle.putString("partyId", ((PersonalInfoActivity) activity).partyId);
                startActivity(ConcernActivity.createIntent(activity, followBundle));
                break;

            case R.id.error_fans_ll:
                if (TextUtils.isEmpty(((PersonalInfoActivity) activity).partyId)) {
                    return;
                }
                Bundle fansBundle = new Bundle();
                fansBundle.putString("partyId", ((PersonalInfoActivity) activity).partyId);
                startActivity(FansActivity.newIntent(activity, fansBundle));
                break;
            case R.id.top_left_iv:
                activity.onBackPressed();
                break;
            case R.id.top_right_iv:
                onSettingsClick();
                break;
            case R.id.chat_btn:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_information_Chat_click_event));
                presenter.startChat();
                break;
            case R.id.follow_btn:
                // The button's label is its state. The text set by showUser, updateFollowButton or
                // setFollowButtonToFollow decides between following at once and unfollowing after
                // confirmation. Any other label makes the tap do nothing.
                if (followBtn.getText().toString().equals("加关注")) {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_my_Information_Jattention_click_event));
                    presenter.followUser();
                } else if (followBtn.getText().toString().equals("取消关注")) {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_information_attention_click_event));
                    // The confirm action dismisses the dialog and then asks the presenter to
                    // unfollow. The cancel action only dismisses. Both check the field first,
                    // because it may already be null or hidden.
                    unfollowDialog = new ConfirmDialog3(activity, "确定不再关注此人?", null, () -> {
                        if (unfollowDialog != null && unfollowDialog.isShowing()) {
                            unfollowDialog.dismiss();
                        }
                        presenter.unfollowUser();
                    }, () -> {
                        if (unfollowDialog != null && unfollowDialog.isShowing()) {
                            unfollowDialog.dismiss();
                        }
                    }, Gravity.CENTER);
                    unfollowDialog.show();
                }
                break;
        }
    }

    /**
     * Only request code 20 with RESULT_OK and a non-null "dynamicBean" extra patches the list. Any
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            ArticleVo articleVoReturnValue = (ArticleVo) data.getSerializableExtra("dynamicBean");
            if (articleVoReturnValue == null) {
                return;
            }
            updateArticleAfterReturn(articleVoReturnValue);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent event) {

        // Runs on the main thread, as its annotation requests. Events without an article are
        // dropped before the check against this list's data.
        if (event == null) {
            return;
        }
        ArticleVo articleVoReturnValue = event.getArticle();
        if (articleVoReturnValue == null) {
            return;
        }
        // The event carries its own position, which replaces the locally recorded one before the
        // update. It is used only when it points at this list's copy of the same article.
        if (!event.isFor(adapter == null ? null : adapter.getData())) return;
        clickedPosition = event.getPosition();
        updateArticleAfterReturn(articleVoReturnValue);
    }

    /**
     * Estimates how far the list has scrolled, in pixels. When the first visible row is position 0
     * the result is minus its top, so a top of -150 gives 150. Otherwise it is firstPos × the
     * first visible row's height, minus that row's top, plus the summed header heights. With
     * firstPos 3, a height of 200, a top of -50 and headers totalling 600, that is 600 + 50 + 600
     * = 1250. Rows above are assumed to share the first visible row's height.
     */
    public int getScrollOffset() {
        if (dynamicRecyclerView == null) {
            // Before the views are bound there is no list, so the offset counts as zero and the
            // title bar stays transparent.
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) dynamicRecyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View firstItem = layoutManager.findViewByPosition(firstPos);
        int headLayoutCount = adapter.getHeaderLayoutCount();

        if (headLayoutCount > 0) {
            if (headerHeights == null) {
                // Sized from the header count at the first call and never resized afterwards.
                headerHeights = new Integer[headLayoutCount];
            }
            // A header's height is recorded only while it is the first visible row. Later calls
            // reuse the stored value after it has scrolled away.
            if (firstPos < headLayoutCount) {
                View header = layoutManager.findViewByPosition(firstPos);
                headerHeights[firstPos] = header.getHeight();
            }
        }

        int item1Top = firstItem.getTop();
        int item1Pos = firstPos;
        int item1Height = firstItem.getHeight();
        int scrollOffset;
        if (firstPos == 0) {
            scrollOffset = item1Pos * item1Height - item1Top;
        } else {
            int headHeight = 0;
            for (int i = 0; i < headLayoutCount; i++) {
                headHeight += headerHeights[i];
            }
            scrollOffset = item1Pos * item1Height - item1Top + headHeight;
        }
        return scrollOffset;
    }

    /**
     * The top-right icon does not open the menu itself. It defers to presenter.openMoreMenu.
     */
    public void onSettingsClick() {
        presenter.openMoreMenu();
    }

    /**
     * Passes the current userInfo under the "user_info" key, the same key the report screen
     * receives from showMoreMenu.
     */
    public void openSettings() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userInfo);
        startActivity(PersonalSettingActivity.newIntent(activity, bundle));
    }

    /**
     * Fills the header rows inside the list, in the same way as showErrorUserInfo. The
     * differences: any non-empty head URL is loaded, the fallback avatar is
     * mine_default_head_icon, and the sex icon is set only for "男" or "女".
     */
    @Override
    public void showUserInfo() {

        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            Glide.with(this)
                    .load(userInfo.getHeadImg())
                    .transform(new BitmapTransformation[]{new GlideOuterCircleTransform(activity)})
                    .crossFade()
                    .into(headIconIv);
            headIconIv.setOnClickListener(headerClickListener);
            Glide.with(this)
                    .load(userInfo.getHeadImg())
                    .error(R.drawable.heading_invite)
                    .centerCrop()
                    .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            // Posted so the blur runs after Glide has placed the image in
                            // headBgIv, whose content the blur reads.
                            headBlurOverlayTv.post(() -> {
                                BlurUtils.getInstance().blur(headBgIv, headBlurOverlayTv, 2, 8);
                            });
                            return false;
                        }
                    })
                    .into(headBgIv);
        } else {
            headIconIv.setImageResource(R.drawable.mine_default_head_icon);
        }

        if (!TextUtils.isEmpty(userInfo.getShowName())) {
            baseOneTv.setText(userInfo.getShowName());
            top_title_tv.setText(userInfo.getShowName());
        }

        if (userInfo.getIsAuth()) {
            headCertificationIv.setVisibility(View.VISIBLE);
        } else {
            headCertificationIv.setVisibility(View.GONE);
        }

        String introduce = TextUtils.isEmpty(userInfo.getIntroduce()) ? "暂无介绍" : userInfo
                .getIntroduce();
        baseTwoTv.setText(introduce);
        followNumberTv.setText(userInfo.getFollowsNumber()+ "");
        fansNumberTv.setText(userInfo.getFansNumber()+ "");
        if ("男".equals(userInfo.getGender())) {
            baseSexIv.setImageResource(R.drawable.sex_man);
        } else if ("女".equals(userInfo.getGender())) {
            baseSexIv.setImageResource(R.drawable.sex_woman);
        }
        showAddress(homeAddressTv);
    }

    /**
     * Joins the non-empty province, city, county, town and village names, each followed by "·",
     * then drops the last separator. A province "A", an empty city and a county "C" give "A·C·",
     * then "A·C". It returns null when the userInfo field or the passed user's district is null,
     * and an empty builder when every name is empty.
     */
    private StringBuilder buildAddressText(UserVo userInfo) {
        if (this.userInfo == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        AreaVo currentDistrict = userInfo.getDistrict();
        if (null == currentDistrict) {
            return null;
        }

        if (!TextUtils.isEmpty(currentDistrict.getProvinceName())) {
            stringBuilder.append(currentDistrict.getProvinceName() + "·");
        }
        if (!TextUtils.isEmpty(currentDistrict.getCityName())) {
            stringBuilder.append(currentDistrict.getCityName() + "·");
        }
        if (!TextUtils.isEmpty(currentDistrict.getCountyName())) {
            stringBuilder.append(currentDistrict.getCountyName() + "·");
        }
        if (!TextUtils.isEmpty(currentDistrict.getTownName())) {
            stringBuilder.append(currentDistrict.getTownName() + "·");
        }
        if (!TextUtils.isEmpty(currentDistrict.getVillageName())) {
            stringBuilder.append(currentDistrict.getVillageName() + "·");
        }

        // Skipping an empty builder matters: deleteCharAt(-1) would throw
        // StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder;
    }

    /**
     * A null result hides the view. An empty, non-null builder leaves it visible with blank text.
     */
    private void showAddress(TextView userAddressTv) {
        StringBuilder stringBuilder = buildAddressText(userInfo);
        if (stringBuilder != null) {
            userAddressTv.setVisibility(View.VISIBLE);
            userAddressTv.setText(String.valueOf(stringBuilder));
        } else {
            userAddressTv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a presenter, so setPresenter has to be called before initView reaches
     * this point. presenter.start runs first, then the first page of articles is requested.
     */
    private void loadData() {
        if (presenter == null) {
            return;
        }

        presenter.start();
        presenter.loadArticles(true, Long.parseLong(partyId));
    }

    /**
     * Patches the article at clickedPosition in place from the returned copy, then redraws and
     * clears the position. isDeleted "Y" removes the row instead. Reply and share counts are
     * copied whenever present. Like status and praise count are copied only as a pair, and so are
     * the collect flag and collect count. clickedPosition has to be a valid index into the current
     * data.
     */
    private void updateArticleAfterReturn(ArticleVo articleVoReturnValue) {
        if (articleVoReturnValue == null) {
            return;
        }
        if (clickedPosition == -1) {
            return;
        }
        List<ArticleVo> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        ArticleVo modifyArticleVo = list.get(clickedPosition);
        if (articleVoReturnValue.getIsDeleted() != null && articleVoReturnValue.getIsDeleted().equals("Y")) {
            adapter.remove(clickedPosition);
            clickedPosition = -1;
            adapter.notifyDataSetChanged();
            return;
        }
        if (articleVoReturnValue.getReplyCount() != null) {
            modifyArticleVo.setReplyCount(articleVoReturnValue.getReplyCount());
        }
        if (articleVoReturnValue.getArticleStatus() != null && articleVoReturnValue.getPraiseCount() != null) {
            modifyArticleVo.setArticleStatus(articleVoReturnValue.getArticleStatus());
            modifyArticleVo.setPraiseCount(articleVoReturnValue.getPraiseCount());
        }

        if (articleVoReturnValue.getShareCount() != null) {
            modifyArticleVo.setShareCount(articleVoReturnValue.getShareCount());
        }
        if (articleVoReturnValue.getIsCollect() != null && articleVoReturnValue.getCollectCount() != null) {
            modifyArticleVo.setIsCollect(articleVoReturnValue.getIsCollect());
            modifyArticleVo.setCollectCount(articleVoReturnValue.getCollectCount());
        }
        adapter.notifyDataSetChanged();
        clickedPosition = -1;
    }

    @Override
    public void onLoadMoreComplete() {
        // Tells the adapter's footer that this page has loaded, so another load-more can fire on
        // the next scroll to the end.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter that no more pages exist, so the footer stops requesting them.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the page load as failed in the adapter's footer.
        adapter.loadMoreFail();
    }

    /**
     * Stores the user, then sets the follow label from bothStatus. "FANS" and "UNFOLLOW" give
     * "加关注", and "FOLLOW" and "BOTH" give "取消关注". Any other value keeps the current label. Both
     * header copies are then refilled, so userInfo has to be set first.
     */
    @Override
    public void showUser(UserVo user) {
        if (user == null) {
            return;
        }
        userInfo = user;
        if ("FANS".equals(user.getBothStatus()) || "UNFOLLOW".equals(user.getBothStatus())) {
            followBtn.setText("加关注");
        } else if ("FOLLOW".equals(user.getBothStatus()) || "BOTH".equals(user.getBothStatus())) {
            followBtn.setText("取消关注");
        }
        showUserInfo();
        showErrorUserInfo();
    }

    /**
     * Replaces all adapter data with the given list, so it suits the first page or a refresh. It
     * also stops the refresh spinner and hides the empty view. If no adapter exists yet, it builds
     * one, adds the headers and attaches it.
     */
    @Override
    public void showArticles(List<ArticleVo> articles) {
        hideRefreshing();
        setEmptyState(false);

        if (adapter == null) {
            adapter = new PersonalInfoAdapter(activity, this);
            adapter.setNewData(articles);
            addHeadView();
            dynamicRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(articles);
        }
    }

    /**
     * Routes taps on an article row's inner controls by view id. A null article or view is
     * ignored, and ids not listed do nothing.
     */
    @Override
    public void onItemChildClick(View view, ArticleVo articleVo, int position) {
        if (null == articleVo || view == null) {
            return;
        }
        switch (view.getId()) {
            // Sharing needs an article id. The presenter prepares the share data.
            case R.id.item_user_share_ll:
                if (articleVo == null || articleVo.getId() == null) {
                    break;
                }
                presenter.prepareShare(articleVo);
                break;
            // Records the row and opens the detail screen with the same extras as a row tap, so
            // counts changed there patch this row on return.
            case R.id.item_user_comment_ll:
                // 评论
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
                bundle.putString("PUBLISH_TYPE","WEIBO");
                bundle.putInt("position", position);
                activity.startActivity(DynamicDetailActivity.createIntent(activity, bundle));
                break;
            case R.id.item_user_collect_ll:
                // 收藏
                if(UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                    Bundle bundleCollect = new Bundle();
                    bundleCollect.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundleCollect);
                }else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    if (articleVo.getId() != null && articleVo.getIsCollect() != null) {
                        if (articleVo.getIsCollect().equals("Y")) {
                            presenter.cancelCollect(articleVo);
                        } else if (articleVo.getIsCollect().equals("N")) {
                            presenter.collectArticle(articleVo);
                        }
                    }
                }
                break;
            case R.id.item_user_live_ll:
                // Same visitor check as collecting. Signed-in users with an article id get the
                // animation and presenter.enterLive.
                if(UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
                    Bundle bundleLive = new Bundle();
                    bundleLive.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundleLive);
                }else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_live));
                    if (articleVo.getId() != null) {
                        presenter.enterLive(articleVo);
                    }
                }
                break;
            case R.id.item_user_content_headline_ll:
                // Routes by the article's share URL. The recruitment marker opens a React Native
                // detail page with the parsed id, goBack true and articleType "ARTICLE". The news
                // marker opens NewsWebViewActivity with newsId. Any other URL goes to PageRouter.
                // An empty URL does nothing.
                String headelineUrl = articleVo.getShareUrl();
                if (TextUtils.isEmpty(headelineUrl)) {
                    return;
                }
                if (headelineUrl.contains(recruitmentTag)) {
                    String[] strings = headelineUrl.split(":");
                    // Stays -1 when the URL has fewer than three fields or the third is not a
                    // number. The parse failure is only logged.
                    long recruitId = -1;
                    if (strings.length > 2) {
                        try {
                            recruitId = Long.parseLong(strings[2]);
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", recruitId);
                    param.put("goBack", true);
                    param.put("articleType", "ARTICLE");
                    startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", param)));
                } else if (headelineUrl.contains(shareNewsTag)) {
                    String[] strings = headelineUrl.split(":");
                    long newsId = -1;
                    if (strings.length > 2) {
                        try {
                            newsId = Long.parseLong(strings[2]);
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                    Intent intent = new Intent(activity, NewsWebViewActivity.class);
                    intent.putExtra("newsId", newsId);
                    startActivity(intent);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", headelineUrl);
                    PageRouter.open(activity, bundle1, headelineUrl);
                }
                break;
            case R.id.item_user_content_image_iv:
                // Shows the article's image string as a one-item list in the zoom viewer.
                ArrayList<String> images = new ArrayList<>();
                images.add(articleVo.getArticleImgs());
                Bundle data = new Bundle();
                data.putString(ImageZoomActivity.KEY_POSITION, "0");
                data.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, images);
                ImageZoomActivity.start(activity, view, data);
                break;
            case R.id.item_user_content_long_image_iv:
                // Long images open in the large-image viewer instead, keyed by "image_url".
                Bundle bundle2 = new Bundle();
                bundle2.putString("image_url", articleVo.getArticleImgs());
                startActivity(LargeImageActivity.newIntent(activity, bundle2));
                break;
            case R.id.item_user_content_video_fl:
                String shareUrl = articleVo.getShareUrl();
                // A share URL containing "NATIVE:SHAREVIDEO" opens the full video player with that
                // URL. Anything else plays the article's own video URL in the short-video player.
                if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("NATIVE:SHAREVIDEO")) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("SHARE_VIDEO_URL", shareUrl);
                    startActivity(VideoPlayerActivity.newIntent(activity, bundle3));
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("crop_path", articleVo.getVideoUrl());
                    startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle3));
                }
                break;
        }
    }

    /**
     * Asks for the next page with false, in contrast to the true used by refresh and the initial
     * load.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadArticles(false, Long.parseLong(partyId));
    }

    /**
     * An empty or null type sets the unfollow label, and so do "FOLLOW" and "BOTH". Other types
     * leave the label as it is. It returns early if the view is not bound.
     */
    @Override
    public void updateFollowButton(String followType) {
        if (followBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(followType)) {
            followBtn.setText("取消关注");
            return;
        }
        if (followType.equals("FOLLOW") || followType.equals("BOTH")) {
            followBtn.setText("取消关注");
        }
    }

    /**
     * Sets the follow label, so the next tap on the button follows without a dialog.
     */
    @Override
    public void setFollowButtonToFollow() {
        followBtn.setText("加关注");
    }

    /**
     * Increments the share count on the passed object by one and redraws the list. The visible
     * count changes only if that object is the one held in the adapter's data. A null count is
     * left alone.
     */
    @Override
    public void onShareCountChanged(ArticleVo result) {
        if (result != null && result.getShareCount() != null) {
            result.setShareCount(result.getShareCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Also stops the refresh spinner, so a failed load does not leave it running. An empty message
     * shows no toast.
     */
    @Override
    public void showMessage(String msg) {
        hideRefreshing();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * Swaps the empty-state view and the list. It returns early while either view is unbound.
     */
    @Override
    public void setEmptyState(boolean empty) {
        hideRefreshing();
        if (emptyDataRl == null || dynamicRecyclerView == null) {
            return;
        }
        if (empty) {
            emptyDataRl.setVisibility(View.VISIBLE);
            dynamicRecyclerView.setVisibility(View.GONE);
        } else {
            emptyDataRl.setVisibility(View.GONE);
            dynamicRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the collect flag and moves the count with it, never taking it below zero. "Y" with 1
     * becomes "N" with 0, "Y" with 0 becomes "N" with 0, and "N" with 4 becomes "Y" with 5. Flags
     * other than "Y"/"N" change nothing, but the list is redrawn either way.
     */
    @Override
    public void toggleCollect(ArticleVo articleVo) {
        if (articleVo == null || articleVo.getIsCollect() == null) {
            return;
        }
        if (articleVo.getIsCollect().equals("Y")) {
            // 取消收藏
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

    /**
     * Uses articleStatus as the like flag, with the same flip-and-count pattern as toggleCollect
     * and the same floor of zero. It redraws even when the status is null.
     */
    @Override
    public void togglePraise(ArticleVo articleVo) {
        if (articleVo == null) {
            return;
        }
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
    public void share(WechatShareInfo shareInfo, final ArticleVo articleVo) {
        // Shares only when the URL, title and content are all non-empty. Otherwise it does
        // nothing. Without a title image the share card uses the launcher icon.
        if (!TextUtils.isEmpty(shareInfo.getUrl()) && !TextUtils.isEmpty(shareInfo.getTitle()) && !TextUtils.isEmpty(shareInfo.getContent())) {
            UMImage image;
            if (StringUtils.isEmpty(shareInfo.getTitieImg())) {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            } else {
                image = new UMImage(activity, shareInfo.getTitieImg());
            }
            new ShareHelper().share(activity, shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getContentPYQ(), image, new UMShareListener() {

                /**
                 * @descrption 分享开始的回调
                 */
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtils.log("plat", "platform" + platform);
                    ToastUtils.show(activity, "分享成功");
                    // After a successful share the presenter records it for this article.
                    presenter.recordShare(articleVo);
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    String errorStr = t.getMessage();
                    if (!StringUtils.isEmpty(errorStr)) {
                        // Shows only the text after the last full-width colon (U+FF1A). For
                        // "prefix：detail" it shows "detail". When there is no such colon,
                        // lastIndexOf gives -1 and the +1 makes it start at 0, so the whole
                        // message is shown.
                        ToastUtils.show(activity, errorStr.substring(errorStr.lastIndexOf("\uff1a") + 1, errorStr.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (t != null) {
                        LogUtils.log("throw", "throw:" + t.getMessage());
                    }
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                }
            });
        }
    }

    @Override
    public void stopVoice() {
        // Stops the shared voice player only if it is busy, so nothing else is touched when idle.
        VoicePlayerManager manager = VoicePlayerManager.getInstance();
        if (manager.isPlaying()) {
            manager.stop();
        }
    }

    @Override
    public void hideRefreshing() {
        // Stops the spinner only while it is active and does nothing before the layout is bound.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view goes away there is nothing left to show the spinner or the playing state,
        // so both are stopped here.
        hideRefreshing();
        stopVoice();
    }

    @Override
    public void onPause() {
        // Playback stops when the page is paused. The current row is cleared first, and every row
        // is redrawn so no row still shows the playing state.
        super.onPause();
        if (adapter != null) {
            VoiceView vv = adapter.voiceView;
            boolean playing = vv != null && vv.isPlaying();
            if (playing) {
                adapter.currentPosition = -1;
                adapter.voiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
