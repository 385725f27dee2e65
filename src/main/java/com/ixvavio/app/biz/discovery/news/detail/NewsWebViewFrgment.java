/*
 * Shows one news item in a web view inside a nested scroll view, with praise and tread counts,
 * share buttons and a related-news list below it. initView fetches the item through the presenter
 * when a newsId argument exists, and the presenter's callbacks (showMsg, showRelatedNews,
 * onOperationResult, showTaskReward) update the views and the shared fields currentMsg,
 * autoLoadUrl, rewardGiven and clickEnabled. autoLoadUrl decides whether a fetched item reloads
 * the page and the related list or only refreshes the counts, so it is set before each fetch. For
 * users who are not visitors, a scroll listener reports the read task, and successful shares
 * report the share task.
 */
package com.ixvavio.app.biz.discovery.news.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.event.common.ScrollToTopEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.webview.BBWebCore;
import com.ixvavio.app.widget.webview.WebViewFragment;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热点-详情webview
 */
public class NewsWebViewFrgment extends WebViewFragment implements NewsDetailContract.NewsDetailView {
    /**
     * Compared with getPraiseTread() in the praise and tread handlers. A value equal to A or B
     * means the user already acted, and each value picks a different toast.
     */
    private static final String A = "Y";
    private static final String B = "N";
    /**
     * Passed as the count argument to loadTagMsgs in showMsg.
     */
    private static final int C = 3; // 相关推荐数量

    private NewsDetailContract.NewsDetailPresenter presenter;
    /**
     * Stays null unless the host activity is NewsWebViewActivity, where it is read from the
     * "newsId" argument. Without it, initView starts no fetch.
     */
    private Long newsId;

    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_tread)
    TextView tvTread;
    @BindView(R.id.news_wechat)
    TextView newsWechat;
    @BindView(R.id.news_frineds)
    TextView newsFrineds;
    @BindView(R.id.news_QQ)
    TextView newsQQ;
    @BindView(R.id.news_space)
    TextView newsSpace;
    @BindView(R.id.news_xinlang)
    TextView newsXinlang;
    @BindView(R.id.news_detail_layout)
    LinearLayout newsDetailLayout;
    @BindView(R.id.related_news_rv)
    RecyclerView relatedNewsRv;

    @BindView(R.id.nestscrollview)
    NestedScrollView nestscrollview;

    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;

    @BindView(R.id.webview)
    BBWebCore webview;

    private RelatedNewsAdapter relatedNewsAdapter;
    /**
     * The item the buttons act on. It is set when a related item is clicked, before that item's
     * fetch returns, and again in showMsg. The praise, tread and share handlers do nothing while
     * it is null.
     */
    private MsgVo currentMsg;

    /**
     * Stamped in initView; the read task needs more than 10000 ms after it. Example: enterTime
     * 1000 and now 11500 gives 11500 - 1000 - 10000 = 500 > 0, so a report may go out.
     */
    private long enterTime = 0;
    /**
     * Only showTaskReward sets this, for READ_NEWS, and nothing in this class resets it. Once it
     * is true, scrolling stops reporting the read task, including for related items opened later
     * in this fragment.
     */
    private boolean rewardGiven = false;
    private boolean autoLoadUrl = true;   // 刷新内容标识。true: 加载网页（第一次打开页面或点击相关推荐）；false: 用户主动操作（如点击赞/踩）, 不刷新网页
    /**
     * Cleared when a related item is clicked and restored by a post delayed 1000 ms, so further
     * related clicks in that second are ignored.
     */
    private boolean clickEnabled = true;

    /**
     * 监听滚动，阅读到底部且停留超过10秒后上报阅读任务
     */
    private void setupMsgHeightMonitor() {

        // The listener runs on every scroll change. The rewardGiven check, the 10 second wait and
        // the StringUtils.isFastClick check all gate each report, so it is not sent on every
        // event.
        if (nestscrollview != null) {
            nestscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (presenter == null) {
                        return;
                    }

                    // ll_webview holds the page content. Its measured height, compared with the
                    // scroll view's visible height, decides which of the two rules below applies.
                    int allHeight = ll_webview.getMeasuredHeight();
                    int containerHeight = v.getMeasuredHeight();
                    // When the content is shorter than the viewport, any scroll event after the
                    // wait counts, with no bottom check.
                    if (allHeight < containerHeight) {
                        // 全部高度小于显示区域
                        if (!rewardGiven && System.currentTimeMillis() - enterTime - 10000 > 0 && !StringUtils.isFastClick()) {
                            presenter.reportTask(Constant.ActivityTaskType.READ_NEWS.name());
                        }
                    } else {
                        // Bottom means the offset is within 20 px of the maximum scroll. Example:
                        // content 3000 and viewport 1800 give a maximum of 1200; scrollY 1185
                        // passes (|1185 - 1200| = 15), but 1170 does not.
                        if (Math.abs(scrollY - (allHeight - containerHeight)) < 20) {
                            // 全部高度大于显示区域，滑动底部(允许误差20内算 达到底部)
                            if (!rewardGiven && System.currentTimeMillis() - enterTime - 10000 > 0 && !StringUtils.isFastClick()) {
                                presenter.reportTask(Constant.ActivityTaskType.READ_NEWS.name());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Every rating and share button goes through the same throttled handler, which dispatches on
     * the view id.
     */
    private void bindClickListeners() {
        bindThrottledClick(tvLove);
        bindThrottledClick(tvTread);
        bindThrottledClick(newsQQ);
        bindThrottledClick(newsWechat);
        bindThrottledClick(newsFrineds);
        bindThrottledClick(newsSpace);
        bindThrottledClick(newsXinlang);
    }

    /**
     * webview 宽高设为屏幕宽高
     */
    private void adjustWebView() {
        // Reads the default display's size in pixels. The cast below assumes the webview's layout
        // params are LinearLayout.LayoutParams; any other type throws ClassCastException.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webview.getLayoutParams();
        lp.width = width;
        lp.height = height;
        webview.setLayoutParams(lp);
    }

    public static NewsWebViewFrgment newInstance() {
        return new NewsWebViewFrgment();
    }

    @Override
    public void showRelatedNews(final List<MsgVo> msgList) {

        // A null list leaves the current list as it is. An empty list still creates the adapter or
        // clears its data.
        if (msgList == null) {
            return;
        }

        // On the first call this creates the layout manager, the adapter and the item click
        // listener. Later calls only swap the data, so the listener is attached once.
        if (relatedNewsAdapter == null) {
            relatedNewsRv.setLayoutManager(new LinearLayoutManager(this.activity));
            relatedNewsAdapter = new RelatedNewsAdapter(msgList, NewsWebViewFrgment.this);
            relatedNewsRv.setAdapter(relatedNewsAdapter);
            relatedNewsRv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!clickEnabled) {
                        return;
                    }
                    // The scroll reset happens before the bounds check, so even a click that is
                    // then ignored returns the view to the top.
                    nestscrollview.scrollTo(0, 0);
                    // Drops a position past the current data; for example, size 3 and position 3
                    // returns here.
                    if (relatedNewsAdapter.getData().size() - 1 < position) {
                        return;
                    }
                    if (relatedNewsAdapter == null) return;
                    MsgVo vo = relatedNewsAdapter.getData().get(position);
                    if (vo == null) return;

                    String msg = vo.getMessage();
                    if (TextUtils.isEmpty(msg)) // 需要对此字段进行过滤，根据此字段判断是否跳转
                        return;
                    clickEnabled = false;
                    // READ is reported for the clicked item. autoLoadUrl is then set to true
                    // before fetchMsg, so that showMsg loads the new page and its related list
                    // instead of only refreshing the counts.
                    presenter.operateMsg(Constant.MsgOperateType.READ.name(), vo.getId());
                    autoLoadUrl = true;
                    presenter.fetchMsg(vo.getId());
                    // Set now so the buttons already act on the new item before its fetch returns.
                    currentMsg = vo;
                    relatedNewsRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickEnabled = true;
                        }
                    }, 1000);
                }
            });
        } else {
            // The click listener reads getData() at click time, so after this it resolves
            // positions against the new list.
            relatedNewsAdapter.setNewData(msgList);
            relatedNewsAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected WebView getWebView() {
        return super.getWebView();
    }

    /**
     * EventBus delivers this on the main thread. Any non-null event scrolls back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(ScrollToTopEvent event) {
        if (event != null) {
            nestscrollview.scrollTo(0, 0);
        }
    }

    /**
     * Visitors report nothing. For other users the share task is reported directly here, without
     * the share callbacks in shareMsg.
     */
    public void shareNews() {
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            if (presenter != null) {
                presenter.reportTask(Constant.ActivityTaskType.SHARE_NEWS.name());
            }
        }
    }

    public MsgVo getCurrentMsg() {
        return this.currentMsg;
    }

    public void resetScroll() {
        nestscrollview.scrollTo(0, 0);
    }

    // 绑定单击事件，1秒内只响应第一次点击
    private void bindThrottledClick(View view) {
        // throttleFirst passes the first click in each 1 second window and drops the rest.
        // bindToLifecycle ties the subscription to the lifecycle provided by the base fragment.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                switch (view.getId()) {
                    case R.id.tv_love:
                        // Cleared first, even for visitors sent to login, so that the refetch
                        // after a successful praise only updates the counts and does not reload
                        // the page.
                        autoLoadUrl = false;
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            LoginNavigator.startLogin(activity, null);
                        } else {
                            if (currentMsg == null) return;
                            // Only a null value sends the request. A value other than null, A or B
                            // does nothing.
                            if (currentMsg.getPraiseTread() == null) {// 未赞未踩时请求接口
                                presenter.operateMsg(Constant.MsgOperateType.PRAISE.name(), currentMsg.getId());
                            } else if (A.equals(currentMsg.getPraiseTread())) {
                                ToastUtils.show(activity, getString(R.string.love_done_tip), Toast.LENGTH_SHORT);
                            } else if (B.equals(currentMsg.getPraiseTread())) {
                                ToastUtils.show(activity, getString(R.string.love_done), Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    case R.id.tv_tread:
                        // Same flow as praise, with the TREAD operation and its own toasts.
                        autoLoadUrl = false;
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            LoginNavigator.startLogin(activity, null);
                        } else {
                            if (currentMsg == null) return;
                            if (currentMsg.getPraiseTread() == null) {// 未赞未踩时请求接口
                                presenter.operateMsg(Constant.MsgOperateType.TREAD.name(), currentMsg.getId());
                            } else if (A.equals(currentMsg.getPraiseTread())) {
                                ToastUtils.show(activity, getString(R.string.tread_done_tip), Toast.LENGTH_SHORT);
                            } else if (B.equals(currentMsg.getPraiseTread())) {
                                ToastUtils.show(activity, getString(R.string.tread_done), Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    case R.id.news_wechat:
                        // 根据当前展示资讯进行分享
                        shareMsg(currentMsg, SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.news_frineds:
                        shareMsg(currentMsg, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.news_QQ:
                        shareMsg(currentMsg, SHARE_MEDIA.QQ);
                        break;
                    case R.id.news_space:
                        shareMsg(currentMsg, SHARE_MEDIA.QZONE);
                        break;
                    case R.id.news_xinlang:
                        shareMsg(currentMsg, SHARE_MEDIA.SINA);
                        break;
                }
            }
        });
    }

    @Override
    public void onOperationResult(Boolean success) {
        // On success the current item is fetched again to refresh its counts. Whether the page
        // also reloads depends on autoLoadUrl at that moment.
        if (success) { // 赞/踩成功后，重新请求数据刷新数量
            presenter.fetchMsg(currentMsg.getId());
        } else {
            ToastUtils.show(activity, getString(R.string.operation_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(getActivity(), msg);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        if (activity instanceof NewsWebViewActivity) {
            // getArguments() must be non-null on this path; otherwise the call throws.
            newsId = getArguments().getLong("newsId");
        }
        // Order matters here. enterTime is stamped before the fetch and before the scroll monitor
        // is installed, so the 10 second read wait counts from view setup.
        nestscrollview.scrollTo(0, 0);
        adjustWebView();
        enterTime = System.currentTimeMillis();
        bindClickListeners();
        // The presenter must be given through setPresenter before initView runs, or no first fetch
        // happens.
        if (presenter != null && newsId != null) {
            presenter.fetchMsg(newsId);
        }
        // Visitors never get the scroll monitor, so they never report the read task.
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            setupMsgHeightMonitor();
        }
    }

    private void setTopDrawable(TextView tv, int drawableId) {
        Drawable dra = getResources().getDrawable(drawableId);
        tv.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
    }

    /**
     * The share needs a non-empty url, display text from comments and a title; if any of them is
     * missing, nothing happens and no message is shown. A blank image url falls back to the
     * launcher icon as the thumbnail.
     */
    private void shareMsg(MsgVo msg, SHARE_MEDIA platform) {
        if (msg == null) return;
        String url = msg.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String content = StringUtils.toDisplayText(msg.getComments());
        if (TextUtils.isEmpty(content))
            return;
        String title = msg.getMsgTitle();
        if (TextUtils.isEmpty(title)) return;
        String imgUrl = msg.getTitleImg();
        UMImage thumb;
        if (StringUtils.isBlank(imgUrl)) {
            thumb = new UMImage(activity, R.drawable.ic_launcher_big);
        } else {
            thumb = new UMImage(activity, imgUrl);
        }

        // For SINA, when getWbAppInfo is null or not legal, the share goes through ShareAction
        // with its own text and returns early. Otherwise content is replaced by the title and the
        // common path below is used.
        if (SHARE_MEDIA.SINA == platform) {
            WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
            if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                //不安装客户端分享内容包括title
                ShareContent shareContent = new ShareContent();
                // The title and url are joined with no separator; for example, title "News" and
                // url "u" give "Newsu".
                shareContent.mText = title + url;
                shareContent.mMedia = thumb;
                new ShareAction(activity)
                        .setPlatform(platform)
                        .setShareContent(shareContent).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // On success this shows a toast, logs an analytics event and, for
                        // non-visitors, reports the share task, the same as in the common path.
                        LogUtils.log("plat", "platform" + platform);
                        ToastUtils.show(XLApplication.getInstance(), "分享成功");
                        AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.toutiao_video_end_share));
                        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            if (presenter != null) {
                                presenter.reportTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Falls back to a generic failure toast when ShareHelper gives no message.
                        String errorMessage = new ShareHelper().getErrorMessage(platform, t);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(XLApplication.getInstance(), errorMessage);
                        } else {
                            ToastUtils.show(XLApplication.getInstance(), "分享失败");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).share();
                return;
            } else {
                //安装客户端时分享内容使用title
                content = title;
            }
        }
        // Every platform except the early-return SINA path ends here. content holds the display
        // text of the comments, or the title for SINA when a valid client is found.
        new ShareHelper().share(activity, url, title, content, platform, thumb, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
                AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.toutiao_video_end_share));
                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    if (presenter != null) {
                        presenter.reportTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String errorMessage = new ShareHelper().getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMessage);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void setPresenter(NewsDetailContract.NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(MsgVo msg) {
        if (msg == null) {
            return;
        }
        // When true, the page loads and the related list is requested. When false, only currentMsg
        // and the counts change.
        if (autoLoadUrl) {
            loadUrl(msg.getUrl());
            // An empty tag skips the related-news request.
            if (!TextUtils.isEmpty(msg.getMsgTag())) {
                presenter.loadTagMsgs(msg.getMsgTag(), C);
            }
        }
        // Replaced with the fetched object, so the next praise or tread tap sees the server's
        // praiseTread value.
        currentMsg = msg;
        // Null or 0 praises show the label text with the plain icon; for example, 5 praises show
        // "5" with the filled icon.
        if (msg.getPraises() == null || msg.getPraises() == 0) {
            tvLove.setText(getString(R.string.love));
            setTopDrawable(tvLove, R.drawable.new_good_nor);
        } else {
            tvLove.setText(msg.getPraises() + "");
            setTopDrawable(tvLove, R.drawable.new_good);
        }
        // Same rule for tread counts, with the tread label and icons.
        if (msg.getTreadNum() == null || msg.getTreadNum() == 0) {
            tvTread.setText(getString(R.string.tread));
            setTopDrawable(tvTread, R.drawable.new_bad_nor);
        } else {
            tvTread.setText(msg.getTreadNum() + "");
            setTopDrawable(tvTread, R.drawable.new_bad);
        }
    }

    @Override
    public void showTaskReward(String taskType, Integer reward) {
        // Only a read reward sets this and stops further read-task reports.
        // taskType must not be null.
        if (taskType.equals(Constant.ActivityTaskType.SHARE_NEWS.name())) {
            // Share rewards only show a toast. Task types other than SHARE_NEWS and READ_NEWS are
            // ignored.
            ToastUtils.showReward(activity, "分享奖励", "+" + reward + "金币");
        } else if (taskType.equals(Constant.ActivityTaskType.READ_NEWS.name())) {
            rewardGiven = true;
            ToastUtils.showReward(activity, "阅读奖励", "+" + reward + "金币");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by @BindView, because the binding looks each one
        // up as required.
        return R.layout.news_fragment_webview;
    }
}
