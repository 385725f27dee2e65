/*
 * The home screen of the app, built as a fragment that fills a single RecyclerView through
 * HomeAdapter and takes its data from a HomeContract.Presenter. On creation, and again on resume,
 * unhide, pull-to-refresh and reconnect, it chooses one of two paths by user type and visibility.
 * A signed-in, visible user goes through presenter.loadHomeData; visitors and hidden states clear
 * the village and call the presenter's query methods directly. The presenter answers through the
 * show* and open* callbacks. Promotional dialogs from those answers are collected in an ordered
 * queue and shown one at a time, each dismissal opening the next. Group details from showVillage
 * are kept in static fields that the business shortcuts read later.
 */
package com.ixvavio.app.biz.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.accountant.AccountantActivity;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.activities.ActivitiesDialog;
import com.ixvavio.app.biz.activities.HomeTransitionDialog;
import com.ixvavio.app.biz.activities.OneImgDialog;
import com.ixvavio.app.biz.activities.TwoBtnDialog;
import com.ixvavio.app.biz.bankbusiness.BankBusinessActivity;
import com.ixvavio.app.biz.bankbusiness.zhongbangbao.ZBBBusinessActivity;
import com.ixvavio.app.biz.broadcaststation.BroadcastStationActivity;
import com.ixvavio.app.biz.calculator.CalculateActivity;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.gold.GoldActivity;
import com.ixvavio.app.biz.home.all.AllBizActivity;
import com.ixvavio.app.biz.home.all.loan.home.XlLoanHomeActivity;
import com.ixvavio.app.biz.home.all.loan.xlloan.XlLoanActivity;
import com.ixvavio.app.biz.home.scan.HomeScanActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.microblog.MicroBlogHomeFragment;
import com.ixvavio.app.biz.monthly.MonthlyActivity;
import com.ixvavio.app.biz.otherbusiness.OtherBusinessActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.playgames.PlayGamesActivity;
import com.ixvavio.app.biz.search.SearchActivity;
import com.ixvavio.app.biz.shortvideo.ShortVideoActivity;
import com.ixvavio.app.biz.villageaffairs.contacts.VillageContactsActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.home.GuideFinishedEvent;
import com.ixvavio.app.common.event.home.SetGesturePasswordEvent;
import com.ixvavio.app.common.injection.ServiceLocator;
import com.ixvavio.app.constant.AppConstants;
import com.ixvavio.app.data.bean.pojo.OrderDialogBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.HomeGuideDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.SetGesturePasswordPopupDialog;
import com.ixvavio.app.widget.dialog.SetHomeTownDialog;
import com.ixvavio.app.widget.dialog.activity.ActivityCountdownDialog;
import com.ixvavio.app.widget.dialog.activity.ActivityTimerDialog;
import com.ixvavio.app.widget.popwindow.AddMenuPopupWindow;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.ObservableScrollView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements HomeContract.View2, BaseQuickAdapter.RequestLoadMoreListener, ObservableScrollView.OnScrollListener {

    /**
     * Static fields filled from string resources by initStrings. All instances share them, each
     * initView overwrites them, and they stay null until the first initView has run.
     */
    private static String ARTICLE_TYPE;
    public static String defaultVillage;
    public static String homeTag;
    public static String defaultShareContent;
    public static String defaultShareCircleContent;
    public static String nativeShareNews;
    public static String nativeRecruitment;
    /**
     * Written from the village's group info in showVillage. While it is 0, openBusiness refuses
     * the broadcast and contacts entries, and also the "全部" entry when groupStatus is "Y".
     */
    public static long groupId; // 所在组ID
    public static boolean isManager;
    public String publishId;
    public static String groupName = "";
    /**
     * Starts as "N" and is replaced by the group status in showVillage. Only "Y" counts as having
     * joined, which makes the group name the screen title and can block the "全部" entry.
     */
    private static String groupStatus = "N";
    /**
     * The group name used as the activity title. showVillage clears it whenever the group status
     * is not "Y", and getGroupName returns it.
     */
    private String currentGroupTitle;
    /**
     * Reset to false in initView, so the first onResume after the view is built does not reload
     * the data that initView has just requested. Later resumes do reload.
     */
    private boolean hasResumedOnce = false;
    boolean resumed = false;

    @BindView(R.id.left_publish_weibo_img)
    ImageView leftButton;
    @BindView(R.id.rv_micro_blog)
    RecyclerView microBlogRv;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout networkErrorLayout;
    @BindView(R.id.net_tips_tv)
    TextView netTipsTv;

    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;

    @BindView(R.id.home_bar_bg)
    ImageView homeBar_bg;

    @BindView(R.id.activities_float)
    ImageView activitiesFloat;

    @BindView(R.id.home_bottom)
    RelativeLayout homeBottom;

    @BindView(R.id.home_bottom_img)
    ImageView homeBottomImg;

    // 悬浮/底部显示活动
    private ActivityDTO floatActivity, bottomActivity;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.observable_scrollView)
    ObservableScrollView observableScrollView;

    private HomeAdapter adapter;
    /**
     * Assigned only through setPresenter, so it can be null early on. Most callers check for null
     * first, but loadInitialData, refreshHomeData and some openBusiness branches do not.
     */
    protected HomeContract.Presenter presenter;
    /**
     * A copy of the last activity list, held back until showActivityTimer or showActivityCountdown
     * can queue those dialogs together with the timer or countdown entry. It is cleared and set to
     * null once it has been used.
     */
    private List<ActivityDTO> pendingActivities;
    /**
     * 广播事件监听器
     */
    private BroadcastReceiver resultReceiver;

    /**
     * Must run before anything reads the static strings. goToLogin, for example, passes homeTag,
     * and showVillage uses defaultVillage as a preference key. initView therefore calls this
     * first.
     */
    public void initStrings() {
        ARTICLE_TYPE = getString(R.string.article_type);
        defaultVillage = getString(R.string.default_village);
        homeTag = getString(R.string.home_tag);
        defaultShareContent = getString(R.string.default_share_content);
        defaultShareCircleContent = getString(R.string.default_share_circle_content);

        nativeRecruitment = getString(R.string.native_recruitment);
        nativeShareNews = getString(R.string.native_share_news);
    }

    /**
     * Built lazily by showPopup on its first use and then kept for the rest of the fragment's
     * life.
     */
    private AddMenuPopupWindow popupWindow;
    /**
     * Set only by updateScanState. When true, the left top-bar button and the popup's accountant
     * item request accountant data instead of opening the scanner or showing a toast.
     */
    private boolean isScanning = false; // 是否是扫描状态
    /**
     * The countdown dialog, queued with order Integer.MAX_VALUE so it sorts after every other
     * entry. showDialogQueue never shows it itself.
     */
    private ActivityCountdownDialog popupDialog; // 【活动倒计时】的弹窗
    public int pendingIndex = -1;
    private long lastLoadTime = 0;
    /**
     * A single instance reused for every showType 1 activity. A later activity list updates this
     * dialog's DTO instead of creating a second one-image dialog.
     */
    private OneImgDialog oneImgDialog = null;
    private String channel = "";
    private final String visitorTypeCode = "2";


    /**
     * Returning true opts into network change observation. onNetConnected and onNetDisconnected
     * below handle those changes.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The order matters here. The strings must exist before anything reads them, the presenter
     * must exist before loading, and the adapter from initRecyclerView must exist before
     * loadInitialData and updateHeadlineFlipping touch it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initStrings();
        observableScrollView.setOnObservableScrollViewListener(this);
        hasResumedOnce = false;
        // The presenter is given this fragment as its view but is not stored here. The presenter
        // field is filled only when setPresenter is called.
        new HomeConfigPresenter(ServiceLocator.provideRepository(getActivity()), this, getActivity());
        initSwipeRefresh();
        // Registration lasts until onDestroy, while initView can run again for a new view.
        // EventBus throws if the same subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        loadInitialData();
        updateHeadlineFlipping();
    }

    /**
     * Keeps the headline ticker in step with the adapter's own hidden flag. It runs after init,
     * after each scroll, on network changes and when the fragment is shown again, so the ticker
     * animates only while the adapter reports it visible.
     */
    private void updateHeadlineFlipping() {
        if (adapter.isHeadlineHidden()) {
            adapter.stopHeadlineFlipping();
        } else {
            adapter.startHeadlineFlipping();
        }
    }

    /**
     * The spinner cycles through three theme colours. A pull gesture runs reloadData, which takes
     * the same visitor/signed-in branch as a resume.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(() -> reloadData());
    }

    /**
     * The change is posted to the view's queue so it applies outside the current layout or
     * callback. The field is checked again inside the runnable because it can become null between
     * posting and running.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(isRefreshing);
                }
            }
        });
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    /**
     * A signed-in user on a visible fragment gets the full loadHomeData, and the presenter must
     * already be set. Every other case takes the visitor route. For example, a signed-in user
     * whose fragment is hidden skips loadHomeData, keeps the village, stops the loading state and
     * runs only the four queries in queryHomeData.
     */
    protected void loadInitialData() {
        String userType = UserManager.getInstance().getUserType();
        if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name()) && !isHidden()) {
            presenter.loadHomeData();
        } else {
            if (adapter != null && !isHidden()) {
                adapter.setVillage(null);
            }
            stopLoading();
            queryHomeData();
        }
    }

    /**
     * Nested scrolling is turned off because the list sits inside observableScrollView, whose
     * scroll callback drives onScrolled. With the item animator removed, item updates redraw
     * without change animations.
     */
    protected void initRecyclerView() {
        final LinearLayoutManager lm = new LinearLayoutManager(activity);
        microBlogRv.setLayoutManager(lm);
        microBlogRv.setNestedScrollingEnabled(false);
        microBlogRv.setItemAnimator(null);

        adapter = new HomeAdapter(getActivity());
        microBlogRv.setAdapter(adapter);
        microBlogRv.scrollToPosition(0);
        adapter.setFragment(this);
        // Child clicks act only on HomeItem rows, and only on the blackboard view of the banner
        // the adapter currently shows. A banner with id -1000 opens the village's article. Any
        // other banner is routed by its active type and login flag.
        microBlogRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are cast to ArticleVo here, and only the HomeItem subtype
                // goes on to the banner handling below.
                ArticleVo item = (ArticleVo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item instanceof HomeAdapter.HomeItem) {
                    BannerVo currentBanner = HomeFragment.this.adapter.getCurrentBanner();
                    if (currentBanner == null) {
                        return;
                    }

                    ArticleVo articleVo = null;
                    String article_type = null;
                    int viewId = view.getId();
                    long bannerId = currentBanner.getId();
                    // For a -1000 banner the target comes from the adapter's VillageVo rather than
                    // the banner. Nothing opens when the village or its article is null.
                    if (-1000 == bannerId) {
                        if (R.id.rl_blackboard == viewId) {
                            if (HomeFragment.this.adapter == null)
                                return;
                            VillageVo villageVo = HomeFragment.this.adapter.getVillage();
                            if (villageVo == null)
                                return;
                            if (R.id.rl_blackboard == viewId) {
                                articleVo = villageVo.getArticleVo();

                                AnalyticsUtils.onEvent(activity, getString(R.string.home_new_cunwu));
                                article_type = "AFFAIRS";
                            }

                            if (articleVo != null) {

                                // DynamicDetailActivity receives the article type "AFFAIRS", the
                                // article id and the whole ArticleVo in one bundle.
                                Bundle bundle = new Bundle();
                                bundle.putString("PUBLISH_TYPE", article_type);
                                bundle.putLong("ARTICALID", articleVo.getId());
                                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                                getActivity().startActivity(DynamicDetailActivity.createIntent(getActivity(), bundle));
                            }
                        }
                    } else {
                        // An empty hrefUrl ends the click. A null active type falls back to
                        // openHtmlLink, which still opens nothing unless the URL starts with the
                        // HTML code prefix.
                        if (R.id.rl_blackboard == viewId) {
                            String hrefUrl = currentBanner.getHrefUrl();
                            String needLogin = currentBanner.getNeedLogin();// 是否需要登陆
                            if (TextUtils.isEmpty(hrefUrl))
                                return;
                            String activeType = currentBanner.getActiveType();
                            if (activeType == null) {
                                openHtmlLink(hrefUrl);
                                return;
                            }
                            switch (currentBanner.getActiveType()) {
                                // checkVisitorLogin starts the login flow and returns true for
                                // visitors, so a page that needs login opens only for signed-in
                                // users. Any needLogin value other than "Y" opens the page
                                // directly.
                                case "HTML":
                                    // html需要登陆
                                    if ("Y".equals(needLogin)) {
                                        if (!checkVisitorLogin()) {
                                            openHtmlLink(hrefUrl);
                                        }
                                        // 不需要登陆
                                    } else {
                                        openHtmlLink(hrefUrl);
                                    }
                                    break;
                                // Only "Y" and "N" launch the React Native page. For any other
                                // needLogin value, null included, the click does nothing.
                                case "RN":
                                    if ("Y".equals(needLogin)) {
                                        // 需要登陆
                                        if (checkVisitorLogin())
                                            return;
                                        RnLauncher.launch(activity, hrefUrl);
                                    } else if ("N".equals(needLogin)) {
                                        // 不需要登陆，直接跳转
                                        RnLauncher.launch(activity, hrefUrl);
                                    }
                                    break;

                                // For ACTIVE banners the hrefUrl is a key rather than a link. Only
                                // STEP_GOLD and SHORT_VIDEO open native screens, and each does so
                                // only when needLogin is "N", or "Y" with a signed-in user.
                                case "ACTIVE":
                                    switch (hrefUrl) {
                                        case "STEP_GOLD":
                                            if ("N".equals(needLogin)) {
                                                // 不需要登陆，直接跳转
                                                startActivity(new Intent(activity, GoldActivity.class));
                                            } else if ("Y".equals(currentBanner.getNeedLogin())) {
                                                // 需要登陆
                                                if (!checkVisitorLogin()) {
                                                    startActivity(new Intent(activity, GoldActivity.class));
                                                }
                                            }
                                            break;
                                        case "SHORT_VIDEO":
                                            if ("N".equals(needLogin)) {
                                                startActivity(new Intent(activity, ShortVideoActivity.class));
                                            } else if ("Y".equals(needLogin)) {
                                                if (!checkVisitorLogin()) {
                                                    startActivity(ShortVideoActivity.createIntent(activity, null));
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                // An unknown active type is treated as a plain link.
                                default:
                                    openHtmlLink(hrefUrl);
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    public HomeFragment() {
        super();
    }

    /**
     * 初始化popup
     */
    private void createPopupWindow() {
        // Visitors are sent to login whatever they tap, and handled stays true, so the popup
        // closes. For signed-in users, taps on ids not listed below leave handled false and the
        // popup stays open.
        popupWindow = new AddMenuPopupWindow(getActivity(), v -> {
            boolean isVisitor = UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name());
            boolean handled = true;

            if (isVisitor) {
                LoginNavigator.startLogin(getContext(), null);
            } else {
                switch (v.getId()) {
                    case R.id.tv_add_scan:
                        startActivity(HomeScanActivity.newIntent(getContext(), null));
                        break;
                    case R.id.tv_add_message:
                        AnalyticsUtils.onEvent(getActivity(), getString(R.string.info_tab));
                        // Opens the RongIM conversation list, which the library provides, for the
                        // message item.
                        RongIM.getInstance().startConversationList(activity, null);
                        break;
                    case R.id.tv_accountant:
                        // The accountant entry works only while scan state is on. Otherwise the
                        // user sees a toast.
                        if (isScanning()) {
                            requestAccountant();
                        } else {
                            ToastUtils.show(activity, "您还未开通帐房功能");
                        }
                        break;
                    default:
                        handled = false;
                }
            }

            if (popupWindow != null && popupWindow.isShowing() && handled) {
                popupWindow.dismiss();
            }
        }, true);
    }

    /**
     * The four queries that both the visitor route and showVillage use. Each result comes back
     * through its own view callback. With no presenter, nothing happens.
     */
    private void queryHomeData() {
        if (presenter == null)
            return;
        presenter.queryBusiness();
        presenter.queryIndexMsg();
        presenter.queryOpeartePosition();
        presenter.queryNewArticleUser();
    }


    /**
     * Dialogs waiting to be shown, each wrapped with an order and a pending flag. The contains and
     * remove calls on it rely on OrderDialogBean's equality.
     */
    private List<OrderDialogBean> dialogQueue = new ArrayList<>();

    /**
     * Runs on the main thread for each UpdataEvent and asks the presenter for fresh area info.
     * onAreaUpdated then redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(UpdataEvent updataEvent) {
        if (updataEvent == null) {
            return;
        }
        if (presenter != null)
            presenter.queryAreaInfo();

    }

    /**
     * The queue is first sorted by ascending order, for example transition (0), gesture password
     * (1), showType 0 dialog (100), timer (MAX-1), countdown (MAX). The walk stops at the first
     * entry still pending and shows it. It also stops at an already shown entry whose dialog is
     * still on screen. Each shown dialog's dismissListener calls this method again, which opens
     * the next entry.
     */
    private void showDialogQueue() {
        if (dialogQueue == null || activity == null) {
            return;
        }
        Collections.sort(dialogQueue, (o1, o2) -> o1.getOrder() - o2.getOrder());
        // The loop variable shadows the dialogQueue field and refers to a single entry.
        for (OrderDialogBean dialogQueue : dialogQueue) {
            Object dialogObject = dialogQueue.getDialogObject();

            DialogFragment dialogFragment = dialogObject instanceof DialogFragment ? (DialogFragment) dialogObject : null;

            // A pending entry has not been shown yet. After handling it, the loop breaks whatever
            // happened, so at most one dialog opens per call.
            if (dialogQueue.isResume()) {
                // The countdown entry stays pending and still ends the walk. Because it sorts
                // last, it stops the queue only after every other dialog has been shown.
                if (dialogObject instanceof ActivityCountdownDialog) {
                    // 倒计时弹窗不在这里显示
                } else if (dialogObject instanceof ActivityTimerDialog) {
                    // The timer is a plain Dialog, so it is shown directly and gets the chaining
                    // listener itself.
                    ActivityTimerDialog dialog = (ActivityTimerDialog) dialogObject;
                    dialog.setOnDismissListener(dismissListener);
                    dialog.show();
                    dialogQueue.setResume(false);
                } else {
                    if (dialogFragment != null) {
                        String tag = "";
                        if (dialogFragment instanceof ActivitiesDialog) {
                            tag = "activities_dialog";
                        }
                        if (dialogFragment instanceof OneImgDialog) {
                            tag = "one_dialog";
                        }
                        if (dialogFragment instanceof TwoBtnDialog) {
                            tag = "twn_btn_dialog";
                        }
                        if (dialogFragment instanceof SetGesturePasswordPopupDialog) {
                            tag = "SET_GESTURE_PASSWORD";
                        }
                        // The transition dialog shows itself through showWithCountdown, and no
                        // dismiss listener is attached to it here.
                        if (dialogFragment instanceof HomeTransitionDialog) {
                            // 转场动画
                            ((HomeTransitionDialog) dialogFragment).showWithCountdown(activity.getSupportFragmentManager());
                        } else if (!TextUtils.isEmpty(tag)) {
                            // When the shared one-image dialog is already on screen, the loop
                            // moves on to the next entry, leaving this one pending and not
                            // breaking.
                            if (("one_dialog").equals(tag) && dialogFragment.isAdded() && dialogFragment.isVisible()) {
                                continue;
                            }
                            dialogFragment.show(activity.getSupportFragmentManager(), tag);
                            // Executing the pending transaction at once makes the show take effect
                            // now, so getDialog below can return the created dialog for the
                            // listener.
                            activity.getSupportFragmentManager().executePendingTransactions();
                            Dialog dialog = dialogFragment.getDialog();
                            if (dialog != null) {
                                dialog.setOnDismissListener(dismissListener);
                                // 手势密码弹窗，特殊处理
                                if ("SET_GESTURE_PASSWORD".equals(tag)) {
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        WindowManager.LayoutParams params = window.getAttributes();
                                        // 设置它的高度
                                        params.height = (int) getResources().getDimension(R.dimen.dimen_187_dip);
                                        window.setAttributes(params);
                                    }
                                }
                            }
                        }
                        dialogQueue.setResume(false);
                    }
                }
                // 一次只显示一个弹窗，其余的在关闭后继续显示
                break;
            } else {
                // For an entry already shown, a dialog still on screen ends the walk so that
                // nothing opens on top of it. A closed one is skipped.
                if (dialogObject instanceof Dialog) {
                    Dialog dialog = (Dialog) dialogObject;
                    if (dialog != null && dialog.isShowing()) {
                        break;
                    }
                }
                if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                    break;
                }
            }
        }
    }

    /**
     * Shared by every queued dialog, so each dismissal re-runs showDialogQueue and shows the next
     * pending entry.
     */
    DialogInterface.OnDismissListener dismissListener = dialog -> showDialogQueue();

    @Override
    public void showActivities(List<ActivityDTO> activities) {
        // The list is copied and not shown yet. A null list becomes empty, so the later
        // handleActivities call still runs and hides the float and bottom views.
        pendingActivities = activities == null ? new ArrayList<>() : new ArrayList<>(activities);
    }

    @Override
    public void showActivityTimer(int duration) {
        // Visitors get nothing here, and pendingActivities is left in place for them. Whichever of
        // the timer and countdown callbacks arrives first for a signed-in user consumes the
        // pending list.
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            if (duration > 0) {
                ActivityTimerDialog timerDialog = new ActivityTimerDialog(activity, R.style.dialog, duration);
                // Order MAX-1 places the timer just before the countdown and after every activity
                // dialog. An equal entry already queued is replaced, not duplicated.
                final OrderDialogBean orderDialogBean = new OrderDialogBean(Integer.MAX_VALUE - 1, timerDialog, true);
                if (dialogQueue.contains(orderDialogBean)) {
                    dialogQueue.remove(orderDialogBean);
                }
                dialogQueue.add(orderDialogBean);
            }
            // The activity dialogs are queued and the queue shown only once per showActivities
            // batch. The list is then cleared and dropped so the second callback does not queue it
            // again.
            if (pendingActivities != null) {
                handleActivities(pendingActivities);
                showDialogQueue();
                pendingActivities.clear();
                pendingActivities = null;
            }
        }
    }

    @Override
    public void showActivityCountdown(int duration) {
        // The load time is recorded before the visitor check, so it is also set for visitors.
        lastLoadTime = System.currentTimeMillis();
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            if (duration > 0) {
                popupDialog = new ActivityCountdownDialog(activity, R.style.dialog, 2, duration);
                // Order MAX keeps the countdown last in the sort. showDialogQueue stops at it
                // without showing it.
                final OrderDialogBean orderDialogBean = new OrderDialogBean(Integer.MAX_VALUE, popupDialog, true);
                if (dialogQueue.contains(orderDialogBean)) {
                    dialogQueue.remove(orderDialogBean);
                }
                dialogQueue.add(orderDialogBean);
            }
            if (pendingActivities != null) {
                handleActivities(pendingActivities);
                showDialogQueue();
                pendingActivities.clear();
                pendingActivities = null;
            }
        }
    }

    /**
     * Each DTO's showType sets its queue order as showType + 100, so type 0 gives 100 and type 2
     * gives 102. Type 4 is forced to 0 so the transition sorts first. Types 3 and 5 drive the
     * bottom strip and the floating icon instead of a dialog.
     */
    private void handleActivities(List<ActivityDTO> data) {
        if (data != null) {
            String num = "";
            for (int i = 0; i < data.size(); i++) {
                ActivityDTO activityDTO = data.get(i);
                if (activityDTO != null) {
                    Integer showType = activityDTO.getShowType();
                    // num accumulates the text of every showType, null included. After the loop it
                    // tells whether any type 3 or 5 entry was present.
                    num += showType;
                    if (showType != null) {
                        int order = showType + 100;
                        switch (showType) {
                            default:
                            case 0:
                            case 1:
                                break;
                            case 3:
                                // A shown type 3 entry becomes bottomActivity and loads its image.
                                // A hidden one hides the strip.
                                if (activityDTO.isShow()) {
                                    bottomActivity = activityDTO;
                                    homeBottom.setVisibility(View.VISIBLE);
                                    loadBottomImage();
                                } else {
                                    homeBottom.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                order = 0;
                                break;
                            case 5:
                                if (activityDTO.isShow()) {
                                    floatActivity = activityDTO;
                                    activitiesFloat.setVisibility(View.VISIBLE);
                                    loadFloatImage();
                                } else {
                                    activitiesFloat.setVisibility(View.GONE);
                                }
                                break;
                        }
                        // Every shown entry is offered to createDialog. Types 3 and 5 return null
                        // there and are never queued, and an equal entry already queued is
                        // replaced.
                        if (activityDTO.isShow()) {
                            DialogFragment dialogFragment = createDialog(activityDTO);
                            if (dialogFragment != null) {
                                OrderDialogBean dialogQueue = new OrderDialogBean(order, dialogFragment, true);
                                if (this.dialogQueue.contains(dialogQueue)) {
                                    this.dialogQueue.remove(dialogQueue);
                                }
                                this.dialogQueue.add(dialogQueue);
                            }
                        }
                    }
                }
            }
            // With no type 5 or type 3 entry in the list, the float icon or the bottom strip is
            // hidden even if an earlier list had shown it.
            if (!num.contains("5")) {
                activitiesFloat.setVisibility(View.GONE);
            }
            if (!num.contains("3")) {
                homeBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载底部活动图片
     */
    private void loadBottomImage() {
        // Loads the logo into the bottom image only when the URL is non-empty. A failed download
        // hides the whole bottom strip. Both listener methods return false, so Glide still does
        // its own error and resource handling.
        String activityLogo = bottomActivity.getActivityLogo();

        if (!TextUtils.isEmpty(activityLogo)) {
            Glide.with(activity).load(activityLogo).crossFade().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    LogUtils.log("ActivitiesDialog", "图片下载失败");
                    homeBottom.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(homeBottomImg);
        }
    }

    /**
     * 加载悬浮活动图片
     */
    private void loadFloatImage() {
        // Same as the bottom loader, but for the floating icon, with a null check on floatActivity
        // first. A failed download hides the icon.
        if (floatActivity == null) {
            return;
        }
        String activityLogo = floatActivity.getActivityLogo();

        if (!TextUtils.isEmpty(activityLogo)) {
            Glide.with(activity).load(activityLogo).crossFade().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    LogUtils.log("ActivitiesDialog", "图片下载失败");
                    activitiesFloat.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(activitiesFloat);
        }
    }

    /**
     * Maps showType to a dialog: 0 ActivitiesDialog, 1 the shared OneImgDialog, 2 TwoBtnDialog, 4
     * HomeTransitionDialog. Types 3, 5, any other value, a null type or a DTO not marked shown all
     * yield null.
     */
    protected DialogFragment createDialog(ActivityDTO dto) {
        Integer showType = dto.getShowType();
        if (showType == null) {
            return null;
        }
        switch (showType) {
            case 0:
                if (dto.isShow()) {
                    return ActivitiesDialog.newInstance(dto);
                }
                break;
            case 1:
                if (dto.isShow()) {
                    // Created on first use and reused afterwards, with only its DTO updated on
                    // later calls.
                    if (oneImgDialog == null) {
                        oneImgDialog = OneImgDialog.newInstance();
                    }
                    oneImgDialog.setActivityDto(dto);
                    return oneImgDialog;
                }
                break;
            case 2:
                if (dto.isShow()) {
                    return TwoBtnDialog.newInstance(dto);
                }
                break;
            case 3:
                break;
            case 4:
                if (dto.isShow()) {
                    return HomeTransitionDialog.newInstance(dto);
                }
                break;
            case 5:
                break;
            default:
                break;
        }
        return null;
    }

    @OnClick({R.id.home_bar_search, R.id.left_publish_weibo, R.id.earningdetail_network_error,
            R.id.home_bar_add, R.id.home_bottom_close, R.id.activities_float, R.id.home_bottom})
    public void onViewClicked(View v) {
        // The left button and the add button both send visitors to login, tagged as coming from
        // MainActivity. Search and the network error view work for everyone.
        switch (v.getId()) {
            case R.id.left_publish_weibo:
                // Rapid repeat taps are ignored, so a double tap cannot open two scanner screens.
                if (StringUtils.isFastClick()) {
                    return;
                }
                // While scan state is on, the button asks for accountant data instead of opening
                // the scanner.
                if (isScanning()) {
                    requestAccountant();
                } else if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "MainActivity");
                    LoginNavigator.startLogin(getActivity(), bundle);
                } else {
                    startActivity(HomeScanActivity.newIntent(activity, null));
                }
                break;
            case R.id.home_bar_add:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "MainActivity");
                    LoginNavigator.startLogin(getActivity(), bundle);
                    return;
                }
                showPopup(v);
                break;
            case R.id.home_bar_search:
                getActivity().startActivity(SearchActivity.createIntent(getActivity(), null));
                break;
            case R.id.earningdetail_network_error:
                //网络请求出错点击重新加载数据
                reloadData();
                break;
            case R.id.home_bottom_close:
                // Tells the presenter which activity was closed, by showType and id, when the type
                // is known. The strip is hidden either way.
                if (bottomActivity.getShowType() != null) {
                    presenter.closeActivity(bottomActivity.getShowType(), bottomActivity.getId());
                }
                homeBottom.setVisibility(View.GONE);
                break;
            case R.id.activities_float:
                // The float and bottom views both open their activity's destination URL through
                // openHtmlLink, which has a prefix rule.
                if (floatActivity != null) {
                    openHtmlLink(floatActivity.getActivityLogoDestUrl());
                }
                break;
            case R.id.home_bottom:
                openHtmlLink(bottomActivity.getActivityLogoDestUrl());
                break;
        }
    }

    @Override
    public void showHeadlines(List<MsgVo> data) {
        List<MsgVo> headlines = new ArrayList<>();
        for (int i = 0; i < 5 && i < data.size(); i++) { // 1,2,3,4,5
            headlines.add(data.get(i));
        }
        if (adapter == null) {
            return;
        }
        if (headlines.isEmpty()) {
            return;
        }
        adapter.setHeadlines(headlines);

    }

    @Override
    public void showHasMore(String hasMore) {
        // Only the exact strings "true" and "false" change the adapter. Anything else, empty or
        // null included, leaves the load-more state as it was.
        if (hasMore != null && !TextUtils.isEmpty(hasMore)) {
            if ("true".equals(hasMore)) {
                //开启加载更多
                adapter.setHasMoreData(true);
            } else if ("false".equals(hasMore)) {
                //加载到最后，阻止加载更多
                adapter.setHasMoreData(false);
            }
        }
    }

    /**
     * Receives results from the circle publish service for the three actions registered in
     * registerResultReceiver.
     */
    private class PublishResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A search failure with no ids returns at once. With ids it also takes no further
            // action here.
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] articleIds = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (articleIds == null || articleIds.length == 0) {
                    return;
                }
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                // A publish result is wrapped in a PublishedDataEven. When its success value is
                // null, publishId is cleared so the comment button resets. The event is then
                // posted on EventBus for any subscriber.
                PublishedDataEven evt = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                if (evt.isSuccess() == null) {
                    // 评论发布失败，按钮重置
                    publishId = null;
                }
                EventBus.getDefault().post(evt);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                //SessionId 失效
                EventBus.getDefault().post(new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT")));
                RequestBuilder.handleSessionExpired();
            }
        }
    }

    public interface SimpleItemClickListener {
        void onItemClick(View view, int position);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven evt) {
    }

    /**
     * When the guide finishes, the signed-in refresh runs. refreshHomeData ignores visitors.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onRequestActivity(GuideFinishedEvent event) {
        refreshHomeData();
    }

    /**
     * The event is sticky, so one posted before this fragment registered is still delivered when
     * it registers. Visitors return before the sticky event is removed, so it stays for a later
     * registration. For others it is removed, and the gesture password dialog is queued with order
     * 1 unless already queued. It appears on the next showDialogQueue call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showPatternDialog(SetGesturePasswordEvent event) {
        if (event == null) {
            return;
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(SetGesturePasswordEvent.class);
        OrderDialogBean orderDialogBean = new OrderDialogBean(1, SetGesturePasswordPopupDialog.newInstance(), true);
        if (!dialogQueue.contains(orderDialogBean)) {
            dialogQueue.add(orderDialogBean);
        }
    }

    /**
     * The first resume after initView only sets the flags. A later resume while visible reloads,
     * for example when returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasResumedOnce && !isHidden()) {
            reloadData();
        }
        hasResumedOnce = true;
        resumed = true;
    }

    /**
     * Visitors and hidden fragments clear the village (only when visible), stop the loading state
     * and run queryHomeData and refreshHomeData. refreshHomeData does nothing for visitors. A
     * visible signed-in user gets loadHomeData plus the merchant status, as long as a presenter is
     * set.
     */
    public void reloadData() {
        String userType = UserManager.getInstance().getUserType();
        if (userType.equalsIgnoreCase(Constant.UserType.visitor.name()) || isHidden()) {
            if (adapter != null && !isHidden()) {
                adapter.setVillage(null);
            }
            // 取消悬浮娃娃loading
            stopLoading();
            queryHomeData();
            refreshHomeData();
        } else {
            if (presenter != null) {
                presenter.loadHomeData();
                presenter.queryMerchantStatus();
            }
        }
    }

    @Override
    public void onPause() {
        // Closes any app-wide loading dialog before the fragment leaves the foreground.
        LoadingDialog.dismiss();
        super.onPause();
    }

    /**
     * Acts only when hosted by MainActivity. In any other host, neither the icon nor isScanning
     * changes.
     */
    @Override
    public void updateScanState(boolean isScan) {
        if (getActivity() instanceof MainActivity) {
            if (isScan) {
                leftButton.setImageResource(R.drawable.scan_color);
                isScanning = true;
            } else {
                leftButton.setImageResource(R.drawable.home_scan);
                isScanning = false;
            }
        }
    }

    /**
     * Empties the list and shows the error layout, which reloads when tapped. The load-more end
     * call is posted with a 500 ms delay instead of run inside the current layout work.
     */
    @Override
    public void showNetworkError() {
        if (adapter == null) {
            return;
        }
        adapter.clearItems();
        networkErrorLayout.setVisibility(View.VISIBLE);
        if (microBlogRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !microBlogRv.isComputingLayout()) {
            microBlogRv.postDelayed(() -> adapter.loadMoreEnd(true), 500);
        }
    }

    /**
     * On becoming visible, a signed-in user with a presenter reloads everything. Then the headline
     * query and the ticker run for any user. On hiding, only the ticker stops. A null presenter or
     * adapter returns early, before the super call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden == false) {
            String userType = UserManager.getInstance().getUserType();
            // 已登录
            if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                reloadData();
            }
            if (presenter == null) {
                return;
            }
            presenter.queryIndexMsg();
            updateHeadlineFlipping();
        } else {
            if (adapter == null) {
                return;
            }
            adapter.stopHeadlineFlipping();
        }
        super.onHiddenChanged(hidden);
    }

    public String getGroupName() {
        return currentGroupTitle;
    }

    /**
     * Returns {first, last} visible positions from the LinearLayoutManager. A LinearLayoutManager
     * reports -1 when nothing is visible. Any other layout manager leaves {0, 0}.
     */
    public int[] getVisibleItemPositions() {
        int[] positions = new int[2];
        RecyclerView.LayoutManager layoutManager = microBlogRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            positions[0] = manager.findFirstVisibleItemPosition();
            positions[1] = manager.findLastVisibleItemPosition();
        }
        return positions;
    }

    /**
     * The presenter's loading state maps onto the pull-to-refresh spinner.
     */
    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }


    /**
     * A positive reward shows a coin toast for praise or comment tasks, for example
     * COMMENT_ARTICLE with 5 shows "+5金币". With no reward, only a comment gets a plain success
     * toast.
     */
    @Override
    public void showTaskReward(String type, Integer giveNum) {
        if (giveNum > 0) {
            if (type.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + giveNum + "金币");
            } else if (type.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + giveNum + "金币");
            }
        } else {
            if (type.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    /**
     * A null or empty list keeps the users already shown.
     */
    @Override
    public void showNewArticleUsers(List<UserVo> data) {
        if (adapter == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            adapter.setUserVos(data);
        }
    }

    /**
     * The accountant result is expected back through openAccountant.
     */
    public void requestAccountant() {
        if (presenter == null) {
            return;
        }
        presenter.queryAccountant();
    }

    /**
     * A business result means the network works, so both error views are hidden. The null check
     * covers a fragment whose views are not bound.
     */
    @Override
    public void showBusiness(BusinessV2 business, boolean isPullToRefresh) {

        if (netTipsTv != null) {
            netTipsTv.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
        }
        adapter.setBusinessData(business, isPullToRefresh);
    }

    /**
     * PersonalInfoActivity gets the party id as a string under "partyId".
     */
    private void openPersonalInfo(UserVo vo) {
        Bundle bundle = new Bundle();
        bundle.putString("partyId", String.valueOf(vo.getPartyId()));
        this.startActivity(PersonalInfoActivity.createIntent(activity, bundle));
    }

    /**
     * Returns true after starting the login flow for a visitor, and callers stop when it is true.
     * Signed-in users get false and no side effect.
     */
    protected boolean checkVisitorLogin() {
        String userType = UserManager.getInstance().getUserType();
        // 游客模式
        if (userType.equalsIgnoreCase(Constant.UserType.visitor.name())) {
            goToLogin();
            return true;
        }
        return false;
    }

    /**
     * The login screen is told the request came from the home tag set by initStrings.
     */
    protected void goToLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", homeTag);
        LoginNavigator.startLogin(activity, bundle);
    }

    public void showSetHomeTownDialog() {
        new SetHomeTownDialog().show(activity.getSupportFragmentManager(), "SetHomeTownDialog");
    }

    private String city = "";

    /**
     * The city is overwritten only by a non-empty value. While it stays empty, the city click asks
     * the user to set a home town.
     */
    @Override
    public void showUserInfo(UserVo vo) {
        if (!TextUtils.isEmpty(vo.getCity())) {
            city = vo.getCity();// 县
        }
    }

    /**
     * Builds the popup on first use and shows it only if it is not already showing, so repeated
     * taps do not stack it.
     */
    public void showPopup(View view) {
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchor(view);
        }
    }


    @Override
    public void onDestroyView() {
        // Clears the toolbar listener set on the hosting ToolbarActivity before the view is torn
        // down.
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).clearToolbarListener();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Opens the account book screen with the presenter's URL under the "url" extra.
     */
    @Override
    public void openAccountBook(String url) {
        Intent intent = AccountBookActivity.newIntent(activity, null);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Tells the presenter loading has ended. It does nothing without a presenter.
     */
    protected void stopLoading() {
        if (presenter == null) {
            return;
        }
        presenter.setLoading(false);
    }

    /**
     * Hides both error views and restarts the ticker check. Then a signed-in user reloads
     * everything, while a visitor only stops loading and runs queryHomeData, as the existing
     * comment says.
     */
    @Override
    public void onNetConnected(int netType) {
        netTipsTv.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        updateHeadlineFlipping();
        String userType = UserManager.getInstance().getUserType();
        /*
         * 游客模式 重新获取的数据仅有首页导航
		 * 已登录，刷新首页全部数据
		 */
        if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name())) {
            presenter.loadHomeData();
        } else {
            // 取消悬浮娃娃loading
            stopLoading();
            queryHomeData();
        }
    }

    /**
     * Only the thin tip is shown. The full error layout is left as it is.
     */
    @Override
    public void onNetDisconnected() {
        netTipsTv.setVisibility(View.VISIBLE);
        updateHeadlineFlipping();
    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * Empty messages are dropped. The toast uses the application instance, so it does not depend
     * on the hosting activity.
     */
    @Override
    public void showToast(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), content);
    }

    @Override
    public void showDefaultBannerImage(String Url) {
        if (adapter == null) {
            return;
        }
        // An empty URL falls back to an android.resource URI for a drawable in the app package.
        // The current banners are then set again so the default image takes effect, followed by a
        // full redraw.
        String imageUrl = TextUtils.isEmpty(Url) ? "android.resource://"
                + activity.getPackageName() + "/drawable/2131231257" : Url;
        adapter.setDefaultBannerImage(imageUrl);
        adapter.setBannerData(adapter.getBanners());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOperatePositions(List<BannerVo> banners) {
        if (adapter == null) {
            return;
        }
        // A null or empty list keeps the operate positions already shown.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        adapter.setBanners(banners);
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }

    @Override
    public void showBanners(List<BannerVo> banners, boolean needRemove) {
        if (adapter == null) {
            return;
        }
        // The default image is cleared before new banner data is set. When the adapter then
        // reports that a default banner is needed, the presenter is asked for its image.
        adapter.setDefaultBannerImage(null);
        adapter.setBannerData(banners);
        if (adapter.shouldShowDefaultBanner())
            presenter.queryDefaultBannerImage();
    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onLoadMoreFail() {

    }


    /**
     * Business tiles: a signed-in user with a presenter goes through presenter.clickBusiness.
     * Visitors, or a missing presenter, open the business directly through openBusiness.
     */
    public ItemChildClickListener businessClickListener = new ItemChildClickListener() {

        @Override
        public void onChildClick(View v, int index, int position) {
            BusinessVo businessVo = adapter.getBusinessVo(position);
            if (businessVo == null) {
                return;
            }
            String userType = UserManager.getInstance().getUserType();
            if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                presenter.clickBusiness(businessVo);
                return;
            }
            openBusiness(businessVo);
        }
    };

    /**
     * Same routing as businessClickListener, but the tile is looked up with getFirstBusinessVo.
     */
    public ItemChildClickListener shortcutClickListener = new ItemChildClickListener() {
        @Override
        public void onChildClick(View v, int index, int position) {
            BusinessVo businessVo = adapter.getFirstBusinessVo(position);
            if (businessVo == null) {
                return;
            }
            String userType = UserManager.getInstance().getUserType();
            if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                presenter.clickBusiness(businessVo);
                return;
            }
            openBusiness(businessVo);
        }
    };

    /**
     * User avatars open the personal info screen, but only for signed-in users. Visitors are sent
     * to login.
     */
    public ItemChildClickListener userClickListener = new ItemChildClickListener() {
        @Override
        public void onChildClick(View v, int index, int position) {
            UserVo userVo = adapter.getUserVo(position);
            if (userVo == null) {
                return;
            }
            if (checkVisitorLogin()) {
                return;
            }
            openPersonalInfo(userVo);
        }
    };

    /**
     * Visitors go to login. A user with no city gets the home town dialog. Otherwise the microblog
     * fragment's city filter is selected before switching MainActivity to the message tab.
     */
    public View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (checkVisitorLogin()) {
                return;
            }
            if (TextUtils.isEmpty(city)) {
                showSetHomeTownDialog();
            } else if (getActivity() instanceof MainActivity) {
                MicroBlogHomeFragment fragment = ((MainActivity) getActivity()).getMicroBlogFragment();
                if (fragment != null) {
                    fragment.selectTabFilter(getString(R.string.micro_blog_label_city_string), 0);
                }
                ((MainActivity) getActivity()).switchTab("messageTab");
            }
        }
    };

    @Override
    public void openBusiness(BusinessVo businessVo) {
        if (businessVo == null)
            return;

        // Dispatches on the business's active code, first match wins. The "全部" entry is matched by
        // name, so only after all earlier codes have failed to match.
        if (Constant.BusinessActive.HTML.name().equals(businessVo.getBusiActive())) {
            openHtmlPage(businessVo.getHrefUrl(), businessVo.getBusiCode(), businessVo.getHtmlTitle());
        }
        //rn页面,需要添加点击事件防抖动处理
        else if ("RN".equals(businessVo.getBusiActive())) {
            // Rapid repeat taps are ignored so one React Native page opens per tap.
            if (!StringUtils.isFastClick()) {
                RnLauncher.launch(activity, businessVo.getHrefUrl());
            }
        } else if (Constant.BusinessActive.ACTIVE_LOGIN.name().equals(businessVo.getBusiActive())) {
            LoginNavigator.startLogin(activity, null);
        } else if (Constant.BusinessActive.ACTIVE_PROFIT.name().equals(businessVo.getBusiActive())) {
            startActivity(OtherBusinessActivity.createIntent(getActivity(), new Bundle()));
        } else if (Constant.NativeActivity.ACTIVE_BANK.name().equals(businessVo.getBusiActive())) {
            startActivity(BankBusinessActivity.createIntent(getActivity(), new Bundle()));
        } else if (AppConstants.BusinessActiveType.ACTIVE_ZHONGBANG.name().equals(businessVo.getBusiActive())) {
            AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_click_event));
            startActivity(ZBBBusinessActivity.newIntent(getActivity(), new Bundle()));
        } else if (Constant.NativeActivity.CALXULATOR.name().equals(businessVo.getBusiActive())) {
            startActivity(CalculateActivity.newIntent(activity, null));
        } else if (Constant.NativeActivity.MONTHLY_REPORT.name().equals(businessVo.getBusiActive())) {
            startActivity(MonthlyActivity.createIntent(activity, null));
        } else if (Constant.NativeActivity.FILOFAX.name().equals(businessVo.getBusiActive())) {
            presenter.queryAccountBook();
        } else if ("全部".equals(businessVo.getBusiName())) {
            // With groupStatus "Y" but no group id yet, the "全部" screen does not open and tracking
            // is skipped.
            if ("Y".equals(groupStatus) && groupId == 0) {
                return;
            }
            startActivity(AllBizActivity.createIntent(getActivity(), new Bundle()));
        } else if (Constant.NativeActivity.ACTIVE_MERCHANT.name().equals(businessVo.getBusiActive())) {
            presenter.queryAccountant();
        } else if (Constant.NativeActivity.ACTIVE_MERC_BUSI.name().equals(businessVo.getBusiActive())) {
            presenter.queryMerchantBusiness();
        } else if (Constant.NativeActivity.ACTIVE_XL_LOAN.name().equals(businessVo.getBusiActive())) {
            if (presenter != null)
                presenter.queryLoanAuthorization();
        } else if (Constant.NativeActivity.ACTIVE_BROADCAST.name().equals(businessVo.getBusiActive())) {
            // Broadcast and contacts need a group. With groupId 0 the method returns before
            // tracking. Otherwise the group id and manager flag are passed on.
            if (groupId == 0) {
                return;
            }
            AnalyticsUtils.onEvent(activity, getString(R.string.home_broadcast_station));
            Bundle bundle = new Bundle();
            bundle.putLong("GROUPID", groupId);
            bundle.putBoolean("ISMANAGER", isManager);
            getActivity().startActivity(BroadcastStationActivity.newIntent(getActivity(), bundle));
        } else if (Constant.NativeActivity.ACTIVE_GOVERN.name().equals(businessVo.getBusiActive())) {
        } else if (Constant.NativeActivity.ACTIVE_FINANCE.name().equals(businessVo.getBusiActive())) {
        } else if (Constant.NativeActivity.ACTIVE_CONTACTS.name().equals(businessVo.getBusiActive())) {
            if (groupId == 0) {
                return;
            }
            AnalyticsUtils.onEvent(activity, getString(R.string.home_village_addressbook));
            Bundle bundle = new Bundle();
            bundle.putLong("GROUPID", groupId);
            bundle.putBoolean("ISMANAGER", isManager);
            getActivity().startActivity(VillageContactsActivity.newIntent(getActivity(), bundle));
        } else if (Constant.NativeActivity.ACTIVE_GAME.name().equals(businessVo.getBusiActive())) {
            AnalyticsUtils.onEvent(activity, getString(R.string.home_youxi));
            startActivity(PlayGamesActivity.createIntent(activity, null));
        }
        // Every path that did not return early is tracked, including unmatched codes and the empty
        // government and finance branches.
        HomeBusinessHandler.HomeBusinessTracker.track(businessVo);
    }

    @Override
    public void openAccountant(String xlLoanLog, String xlLoanUrl) {
        // Both URLs are required. The first is passed as the merchant order URL and the second as
        // the manage URL.
        if (TextUtils.isEmpty(xlLoanLog) || TextUtils.isEmpty(xlLoanUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("merchantOrderUrl", xlLoanLog);
        bundle.putString("merchantManageUrl", xlLoanUrl);
        startActivity(AccountantActivity.createIntent(activity, bundle));
    }

    @Override
    public void showVillage(VillageVo village) {
        // A village result means the network works, so both error views are hidden.
        if (netTipsTv != null) {
            networkErrorLayout.setVisibility(View.GONE);
            netTipsTv.setVisibility(View.GONE);
        }
        // Once a village arrives, loading stops and the four queries in queryHomeData run. This is
        // how the signed-in path reaches those queries.
        if (presenter != null) { // 取消悬浮娃娃loading
            stopLoading();
            queryHomeData();
        }
        if (village != null) {
            if (adapter != null) {
                adapter.setVillage(village);
            }
            // A group in the result refreshes the static group fields. Without one, the previous
            // values stay, and they still decide the title below.
            GroupVo groupVo = village.getGroupVo();
            if (groupVo != null) {// 获取群组信息成功
                currentGroupTitle = groupVo.getName();
                groupId = groupVo.getId();
                isManager = groupVo.getIsManager();
                groupName = groupVo.getName();
                groupStatus = groupVo.getStatus();
            }
            // Any status other than "Y" shows the default home title. The title changes only while
            // the fragment is visible and attached.
            if (TextUtils.isEmpty(groupStatus) || !"Y".equalsIgnoreCase(groupStatus)) {
                currentGroupTitle = "";
                if (!isHidden() && activity != null && isAdded()) {
                    activity.setTitle(getString(R.string.home_title));
                }
            } else {// 如果用户已加入群
                if (!TextUtils.isEmpty(currentGroupTitle)) {// 如果群组名不为空
                    if (!isHidden() && activity != null && isAdded()) {
                        activity.setTitle(currentGroupTitle);
                    }
                }
            }

            // Saves the current group name under the key held in defaultVillage.
            PreferenceUtils.putString(getActivity(), defaultVillage, groupName);

        } else {
            // A null village clears the adapter's village and resets the title.
            adapter.setVillage(null);
            if (!isHidden() && activity != null && isAdded()) {
                activity.setTitle(getString(R.string.home_title));
            }
        }
    }

    /**
     * Only URLs starting with the HTML code prefix are routed. Any other non-empty URL is silently
     * ignored.
     */
    @Override
    public void openHtmlLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            PageRouter.open(activity, bundle, url);
        }
    }

    /**
     * Unlike openHtmlLink, any non-empty URL is routed, with no prefix check.
     */
    @Override
    public void openWebPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouter.open(activity, bundle, url);
    }

    /**
     * The same prefix rule as openHtmlLink, with the train code and page title added for the
     * opened page.
     */
    public void openHtmlPage(String url, String trainCode, String htmlTitle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", trainCode);
            bundle.putString("title", htmlTitle);
            PageRouter.open(activity, bundle, url);
        }
    }

    /**
     * An identity value of "Y" opens the loan home. Any other value, null included, opens the
     * authorization screen with the whole DTO under "auth_code".
     */
    @Override
    public void showLoanAuthorization(AuthorizationResultDTO authCode) {
        // 用户授权相关信息(是否授权，授权是否通过)
        //是否授权
        if ("Y".equals(authCode.getIdentity())) {
            //已授权，跳转满金额页面
            startActivity(XlLoanHomeActivity.createIntent(activity, null));
        } else {
            //未授权，跳转授权页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("auth_code", authCode);
            startActivity(XlLoanActivity.createIntent(activity, bundle));
        }

    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Registers one receiver for the three circle publish actions through CirclePublishService.
     * The early return stops a second registration while one is active.
     */
    private void registerResultReceiver() {
        if (resultReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        PublishResultReceiver receiver = new PublishResultReceiver();
        CirclePublishService.registerResultReceiver(getActivity(), receiver, filter);
        resultReceiver = receiver;
    }

    /**
     * The field is cleared before unregistering, so a repeated call finds null and does nothing.
     */
    private void unregisterResultReceiver() {
        BroadcastReceiver receiver = resultReceiver;
        resultReceiver = null;
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Area data lives in the adapter, so a full redraw shows the update.
     */
    @Override
    public void onAreaUpdated() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregisters from EventBus here, matching the guarded register in initView. The banner
     * auto-play and the headline ticker are stopped so they do not keep running after destruction.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.stopBannerAutoPlay();
            adapter.stopHeadlineFlipping();
        }
        super.onDestroy();
    }

    /**
     * The guide flag defaults to "0". Any value except "2" shows the guide, which cannot be
     * dismissed by cancel, and passes it the flag. "2" skips the guide and refreshes directly.
     */
    private void showGuideDialog() {
        String isFirstLaunch = PreferenceUtils.getString("guide_pages_preference",
                activity, "xl_home_guide_flag", "0");
        if (!"2".equals(isFirstLaunch)) {
            DialogFragment dialog = HomeGuideDialog.newInstance(isFirstLaunch);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "HomeGuideDialog");
        } else {
            refreshHomeData();
        }
    }

    /**
     * Runs the shortcut, user info, merchant status and area queries for signed-in users only. It
     * assumes a presenter is set.
     */
    private void refreshHomeData() {
        String userType = UserManager.getInstance().getUserType();
        // 游客模式不刷新
        if (!userType.equalsIgnoreCase(Constant.UserType.visitor.name())) {
            //获取快捷业务列表
            presenter.queryShortcutBusiness();
            presenter.queryUserInfo();
            //获取帐房状态
            presenter.queryMerchantStatus();
            presenter.queryAreaInfo();
        }
    }


    /**
     * Fades the top bar in over the first totalDy pixels of scroll. If the three dimensions were
     * 300, 100 and 60 px, totalDy would be 200, or 260 with the tip showing. newY 50 then gives
     * scale 0.25 and alpha 63. At or past totalDy the background image hides and a solid colour
     * resource is used.
     */
    @Override
    public void onScrolled(int newX, int newY, int oldX, int oldY) {
        updateHeadlineFlipping();
        float toolbarHeight = getActivity().getResources().getDimension(R.dimen.dimen_178_dip);

        float netTipsHeight = getActivity().getResources().getDimension(R.dimen.dimen_71_dip);

        float networkTipsHeight = getActivity().getResources().getDimension(R.dimen.dimen_45_dip);

        float totalDy;
        if (netTipsTv.getVisibility() == View.VISIBLE) {
            totalDy = ((toolbarHeight - netTipsHeight) + networkTipsHeight);
        } else {
            totalDy = (toolbarHeight - netTipsHeight);
        }

        // At or above the top the bar is fully transparent and the background image shows.
        if (newY <= 0) {
            homeTopBar.setBackgroundColor(Color.argb(0, 47, 150, 255));
            homeBar_bg.setVisibility(View.VISIBLE);
        } else if (newY > 0 && newY < totalDy) {
            float scale = (float) newY / totalDy;
            float alpha = 255 * scale;
            homeBar_bg.setVisibility(View.VISIBLE);
            homeTopBar.setBackgroundColor(Color.argb((int) alpha, 47, 150, 255));
        } else if (newY >= totalDy) {
            homeBar_bg.setVisibility(View.GONE);
            homeTopBar.setBackgroundColor(activity.getResources().getColor(R.color.tip_text_color));
        }
    }


    /**
     * Used by the business, shortcut and user listeners. Each passes position to an adapter lookup
     * and ignores index.
     */
    public interface ItemChildClickListener {
        void onChildClick(View v, int index, int position);
    }


}
