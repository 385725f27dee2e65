/*
 * Drives a search results screen as the View half of SearchInputConnection, showing business
 * entries, articles and inline comment rows in one RecyclerView through SearchAdapter. Click and
 * long-click listeners send user actions to the presenter: search, follow, praise, collect,
 * comment loading, replies, sharing and loan authorization. The presenter answers through the View
 * callbacks below, which edit adapter rows in place and redraw the list. Reply results arrive as
 * broadcasts caught by FailureReceiver, are reposted as PublishedDataEven on EventBus and are
 * handled in onPublished. The EventBus subscription lasts from initView to onDestroyView, while
 * the broadcast receiver is registered only between onResume and onPause.
 */
package com.ixvavio.app.biz.search;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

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
import com.ixvavio.app.biz.accountant.AccountantActivity;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.bankbusiness.BankBusinessActivity;
import com.ixvavio.app.biz.bankbusiness.zhongbangbao.ZBBBusinessActivity;
import com.ixvavio.app.biz.broadcaststation.BroadcastStationActivity;
import com.ixvavio.app.biz.calculator.CalculateActivity;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circle.reply.ReplyListActivity;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.home.all.loan.home.XlLoanHomeActivity;
import com.ixvavio.app.biz.home.all.loan.xlloan.XlLoanActivity;
import com.ixvavio.app.biz.home.HomeBusinessHandler;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.imagezoom.largepreview.LargeImageActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.microblog.MicroBlogAdapter;
import com.ixvavio.app.biz.monthly.MonthlyActivity;
import com.ixvavio.app.biz.otherbusiness.OtherBusinessActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.playgames.PlayGamesActivity;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.biz.search.searchapp.SearchAppActivity;
import com.ixvavio.app.biz.search.searchweibo.SearchWeiboActivity;
import com.ixvavio.app.biz.villageaffairs.contacts.VillageContactsActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.constant.AppConstants;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.CopyMenuDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.popwindow.CollectPopupWindow;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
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
 * 搜索
 */
public class SearchFragment extends BaseFragment implements SearchInputConnection.View {


    /**
     * Compared with BusinessVo.getBusiActive() in onBusinessClick; a match launches the business's
     * hrefUrl through RnLauncher instead of opening a native screen.
     */
    public static final String RN_TYPE = "RN";

    @BindView(R.id.linea_parent)
    LinearLayout linea_parent;

    /**
     * Takes no arguments; the presenter is attached afterwards through setPresenter, and many
     * callbacks below dereference presenter without a null check, so setPresenter must run before
     * the user can interact.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    private SearchInputConnection.Presenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created empty in initView and refilled wholesale by showSearchResult; every mutating
     * callback below edits its data list in place and then notifies it.
     */
    private SearchAdapter searchAdapter;

    /**
     * Last keyword passed to searchAll; header rows of type 23 and 24 forward it to the app and
     * Weibo search screens, and rows of type 5 and 6 rerun the ALL search with it.
     */
    private String searchKey = "";//搜索的内容

    private final int spanCount = 4;

    private final int columnCount = 6;

    /**
     * Static, so it holds whatever the most recent instance loaded in initStrings; shareArticle
     * declares a local of the same name and does not read this field.
     */
    private static String articleType;
    //记录点击该条有益信息
    public int commentPosition = -1;
    /**
     * These static strings are filled from resources by initStrings and shared by all instances;
     * share() falls back to defaultShareContent here, while shareArticle uses HomeFragment's
     * fields of the same names.
     */
    public static String defaultVillage;
    public static String homeTag;
    public static String defaultShareContent;
    public static String defaultShareCircleContent;
    public static String shareNewsPrefix;

    /**
     * Filled by initStrings; a headline shareUrl containing it is routed to the recruitment detail
     * screen instead of PageRouter.
     */
    private String recruitmentUrl;

    /**
     * Non-null exactly while the receiver is registered; registerReceiver and unregisterReceiver
     * use it as the flag that keeps registration single.
     */
    private BroadcastReceiver failureReceiver;

    private boolean canNavigate = false;

    /**
     * Returns early when already registered, so repeated onResume calls never add a second
     * receiver. One filter covers all three publish-service result actions, and the field is set
     * only after registration succeeds.
     */
    private void registerReceiver() {
        if (failureReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        FailureReceiver receiver = new FailureReceiver();
        CirclePublishService.registerResultReceiver(getActivity(), receiver, filter);
        failureReceiver = receiver;
    }

    /**
     * Clears the field before unregistering, so a second call, or a pause without a matching
     * resume, does nothing; unregistering a receiver that is not registered would throw
     * IllegalArgumentException.
     */
    private void unregisterReceiver() {
        BroadcastReceiver receiver = failureReceiver;
        failureReceiver = null;
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Turns the publish-service broadcasts into PublishedDataEven posts on EventBus, so reply
     * results reach onPublished and any other subscriber.
     */
    private class FailureReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] strings = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (strings == null || strings.length == 0) {
                    return;
                }
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                // A null isSuccess() is the success case, since onPublished shows any non-null
                // value as a message. Clearing publishId here lets the next send generate a fresh
                // UUID, while after a failure the same id is reused when the user sends again.
                PublishedDataEven boj = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                if (boj.isSuccess() == null) {
                    publishId = null;
                }
                EventBus.getDefault().post(boj);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                // The result is posted before RequestBuilder.handleSessionExpired, so subscribers
                // such as onPublished dismiss the loading dialog and re-enable input before the
                // session handling starts.
                EventBus.getDefault().post(new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT")));
                RequestBuilder.handleSessionExpired();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Any non-null ActivityBackEvent resets canNavigate to false; onResume sets it true again, and
     * opening an image viewer from handleItemClick also sets it false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageZoomFinish(ActivityBackEvent event) {

        if (event != null) {
            canNavigate = false;
        }

    }

    private ShareAction shareAction;
    boolean resumedFlag = false;

    /**
     * Runs on the main thread when another screen reports an edited article. isFor drops events
     * whose list is not this adapter's data, and the reported position is stored first because
     * updateArticle reads it from commentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCommentActivity(ArticleUpdateEvent event) {

        if (event != null && event.getArticle() != null) {
            if (!event.isFor(searchAdapter == null ? null : searchAdapter.getData())) return;
            commentPosition = event.getPosition();
            updateArticle(event.getArticle());
        }
    }

    /**
     * Copies counters from the returned article onto the existing row object at commentPosition
     * instead of replacing it, so the row's other state survives. Paired fields are copied only
     * when both halves are non-null; for example a praise status with a null praise count leaves
     * both status and count unchanged.
     */
    public void updateArticle(ArticleVo articleVo) {

        if (articleVo == null) {
            return;

        }
        // -1 means no row is waiting for an update, either from the start or after a previous
        // update used the position.
        if (commentPosition == -1) {
            return;
        }

        List<ArticleVo> data = searchAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        ArticleVo articleVo1 = data.get(commentPosition);
        // MicroBlogAdapter.AdapterItem rows are wrapper items; only plain article rows take the
        // counters.
        if (articleVo1 instanceof MicroBlogAdapter.AdapterItem) {
            return;
        }
        // A deleted article ("Y") loses its row outright, and none of the counters are copied.
        if (articleVo.getIsDeleted() != null && articleVo.getIsDeleted().equals("Y")) {
            searchAdapter.remove(commentPosition);
            commentPosition = -1;
            return;
        }
        if (articleVo.getReplyCount() != null) {
            articleVo1.setReplyCount(articleVo.getReplyCount());
        }
        if (articleVo.getArticleStatus() != null && articleVo.getPraiseCount() != null) {
            articleVo1.setArticleStatus(articleVo.getArticleStatus());
            articleVo1.setPraiseCount(articleVo.getPraiseCount());
        }
        if (articleVo.getShareCount() != null) {
            articleVo1.setShareCount(articleVo.getShareCount());
        }
        if (articleVo.getIsCollect() != null && articleVo.getCollectCount() != null) {
            articleVo1.setIsCollect(articleVo.getIsCollect());
            articleVo1.setCollectCount(articleVo.getCollectCount());
        }
        // Resetting to -1 after the redraw makes a second event for the same row a no-op until a
        // new position is recorded.
        searchAdapter.notifyDataSetChanged();
        commentPosition = -1;
    }


    /**
     * Starts the login flow and returns true for visitor accounts; every caller in this class
     * treats true as abort, so a visitor's tap never reaches the presenter.
     */
    protected boolean checkVisitorLogin() {

        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            navigateToLogin();
            return true;
        }

        return false;
    }

    /**
     * Runs from initView, so these fields and recruitmentUrl and shareNewsPrefix are filled before
     * any click handler can read them.
     */
    public void initStrings() {

        articleType = getString(R.string.article_type);
        defaultVillage = getString(R.string.default_village);
        homeTag = getString(R.string.home_tag);
        defaultShareContent = getString(R.string.default_share_content);
        defaultShareCircleContent = getString(R.string.default_share_circle_content);
        recruitmentUrl = getString(R.string.native_recruitment);
        shareNewsPrefix = getString(R.string.native_share_news);
    }

    protected void navigateToLogin() {
        LoginNavigator.startLogin(activity, null);
    }

    /**
     * One slot shared by the comment-delete and article-delete confirmations; each listener
     * re-reads the field and dismisses the dialog only while it is showing.
     */
    protected ConfirmDialog3 confirmDialog;


    @Override
    public void onLoadFinished() {
        // Reads the field into a local once, so the null check and the call act on the same
        // adapter.
        SearchAdapter searchAdapter = this.searchAdapter;
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
        }
    }

    @Override
    public void resetAdapter() {
        // Resets the adapter in three steps: expand/collapse state first, then its cache, then the
        // micro-blog rows.
        searchAdapter.resetMicroBlogState();
        searchAdapter.clearCache();
        searchAdapter.resetMicroBlog();
    }

    @Override
    public void requestLoanAuthorization() {
        // Same presenter call as the loan entry in onBusinessClick, guarded the same way against a
        // missing presenter.
        if (presenter != null) {
            presenter.queryLoanAuthorization();
        }
    }

    /**
     * Registers with EventBus first so onPublished, onBackCommentActivity and imageZoomFinish can
     * fire; onDestroyView undoes it. The adapter starts with an empty list, then two touch
     * listeners route child clicks, child long clicks and row clicks.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        initStrings();
        canNavigate = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        searchAdapter = new SearchAdapter(getActivity(), this, new ArrayList<ArticleVo>());
        if (recyclerView == null) {
            return;
        }
        recyclerView.setAdapter(searchAdapter);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                final ArticleVo item = (ArticleVo) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Plain article rows handle voice, headline and video taps here and pass every
                // other child view to handleItemClick; MicroBlogItem rows, the comment wrappers,
                // take the else branch.
                if (!(item instanceof SearchAdapter.MicroBlogItem)) {

                    if (view.getId() == R.id.voice_vv && view instanceof VoiceView) {
                        toggleVoice(view);

                    } else if (view.getId() == R.id.item_user_content_headline_ll) {//文章跳转

                        String url = item.getShareUrl();
                        if (TextUtils.isEmpty(url)) {

                            return;
                        }
                        // shareUrl is split on colons and the third segment read as the id: a url
                        // splitting into [a, b, 42] gives businessId 42, while fewer than three
                        // segments or a non-numeric segment leaves -1 and the screen still opens.
                        if (url.contains(recruitmentUrl)) {  // 招聘
                            String[] strArr = url.split(":");
                            long businessId = -1;
                            if (strArr.length > 2) {
                                try {
                                    businessId = Long.parseLong(strArr[2]);
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", businessId);
                            map.put("goBack", true);
                            map.put("articleType", "ARTICLE");
                            // XLRnActivity opens with params built from "recruit",
                            // "RecruitmentDetail" and the map holding id, goBack and articleType.
                            startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", map)));

                        } else if (url.contains(shareNewsPrefix)) {
                            // Same id extraction as the recruitment case, but the id goes to
                            // NewsWebViewActivity as the long extra newsId.
                            String[] strArr = url.split(":");
                            long newsId = -1;
                            if (strArr.length > 2) {
                                try {
                                    newsId = Long.parseLong(strArr[2]);
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                }
                            }
                            //资讯展示
                            Intent intent = new Intent(activity, NewsWebViewActivity.class);
                            intent.putExtra("newsId", newsId);
                            startActivity(intent);
                        } else {
                            // Any other url goes to PageRouter with the url also placed in the
                            // bundle, the same routing openUrl uses.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            PageRouter.open(activity, bundle, url);
                        }
                    } else if (view.getId() == R.id.item_user_content_video_fl) {//跳转视频
                        String url = item.getShareUrl();
                        // Urls containing NATIVE:SHAREVIDEO open the shared-video player with the
                        // whole url; anything else, including an empty shareUrl, plays the item's
                        // own videoUrl in the short-video player.
                        if (!TextUtils.isEmpty(url) && url.contains("NATIVE:SHAREVIDEO")) {
                            Bundle b = new Bundle();
                            b.putSerializable("SHARE_VIDEO_URL", url);
                            startActivity(VideoPlayerActivity.newIntent(activity, b));
                        } else {
                            Bundle b = new Bundle();
                            b.putString("crop_path", item.getVideoUrl());//视频地址
                            startActivity(ShortVideoPlayerActivity.createIntent(activity, b));
                        }
                    } else {
                        handleItemClick(view, item, position);
                    }
                } else {

                    int id = view.getId();
                    SearchAdapter.MicroBlogItem microBlogItem = (SearchAdapter.MicroBlogItem) item;
                    ArticleVo articleVo = microBlogItem.getArticleVo();
                    if (articleVo == null) {
                        return;
                    }
                    // pos is the position of the parent article row, not of this comment row, so
                    // the reply dialog, paging and folding all address the parent.
                    int pos = microBlogItem.getArticlePosition();
                    final long articleId = articleVo.getId();
                    if (id == R.id.fl_click_layout) {

                        showReplyDialog(articleVo, pos);
                    } else if (id == R.id.tv_loadmore) {

                        // false matches the first load in handleItemClick; onPublished passes true
                        // when a new reply lands on a page that needs reloading.
                        presenter.loadComments(articleVo, pos, false);
                    } else if (id == R.id.tv_fold) {

                        // Folding marks the article collapsed, removes its cached comment rows
                        // from the list, redraws, and scrolls back so the parent row stays in
                        // view.
                        searchAdapter.updateMicroBlogState(articleId, false);
                        searchAdapter.removeArticle(getComments(Long.valueOf(articleId)), articleId);
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(pos);
                    }
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {

                final ArticleVo item = (ArticleVo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The long-pressed row is looked up again by its articleId to reach its parent
                // MicroBlogItem; rows with no match are ignored.
                final SearchAdapter.MicroBlogItem microBlogItem = searchAdapter.findItemById(item.getArticleId());
                if (microBlogItem == null) {
                    return;
                }
                final ArticleVo articleVo = microBlogItem.getArticleVo();
                if (articleVo == null) {
                    return;
                }
                // isSelf is true when the signed-in partyId equals the party of the pressed
                // comment or of the parent article; it is passed to CopyMenuDialog, and stays
                // false when no user or no partyId exists.
                boolean bool = false;
                UserBean userBean = UserManager.getInstance().getUser();
                if (userBean != null) {
                    String partyId = userBean.getPartyId();
                    bool = !TextUtils.isEmpty(partyId)
                            && (partyId.equals(String.valueOf(item.getPartyId())) || partyId.equals(String.valueOf(articleVo.getPartyId())));
                }

                final boolean isSelf = bool;
                int viewId = view.getId();
                if (viewId == R.id.rl_item_dynamic || viewId == R.id.tv_item_dynamic_content) {

                    CopyMenuDialog copyMenu = new CopyMenuDialog(activity, isSelf, new CopyMenuDialog.OnItemSelectListener() {

                        @Override
                        public void onItemSelect(int index) {
                            // Index 1 copies the formatted text; index 2 asks for confirmation and
                            // then passes parent, comment and list position to
                            // presenter.deleteComment. Any other index does nothing.
                            switch (index) {
                                case 1:
                                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText("" + TextFormatUtils.format(item.getArticle()));
                                    ToastUtils.show(activity, "复制成功");
                                    break;
                                case 2:
                                    confirmDialog = new ConfirmDialog3(activity,
                                            "确定删除这条评论吗？",
                                            null,
                                            new ConfirmDialog3.ConfirmListener() {
                                                @Override
                                                public void callback() {
                                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                                        confirmDialog.dismiss();
                                                    }
                                                    presenter.deleteComment(articleVo, item, position);
                                                }
                                            },
                                            new ConfirmDialog3.CancelListener() {
                                                @Override
                                                public void callback() {
                                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                                        confirmDialog.dismiss();
                                                    }
                                                }
                                            }, Gravity.CENTER);
                                    confirmDialog.show();
                                    break;

                            }
                        }
                    });
                    // Rows without text hide the copy entry before the menu is shown.
                    if (TextUtils.isEmpty(item.getArticle())) {
                        copyMenu.getContentView().findViewById(R.id.tv_pop_copy).setVisibility(View.GONE);
                    }
                    copyMenu.showAt(view);

                }

                // The base listener's own long-click handling still runs after the menu, and also
                // for long presses on other views.
                super.onItemChildLongClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                final ArticleVo item = (ArticleVo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // MicroBlogItem rows dispatch on their own view type: 23 and 24 open the app and
                // Weibo search screens with the current key, and 25 opens the row's business.
                if (item instanceof SearchAdapter.MicroBlogItem) {

                    SearchAdapter.MicroBlogItem microBlogItem = (SearchAdapter.MicroBlogItem) item;
                    int viewType = microBlogItem.getViewType();
                    switch (microBlogItem.getViewType()) {

                        case 23:

                            Bundle bundleApp = new Bundle();
                            bundleApp.putString("SEARCHKEY", searchKey);
                            startActivity(SearchAppActivity.createIntent(getActivity(), bundleApp));
                            break;
                        case 24:

                            Bundle bundleWei = new Bundle();
                            bundleWei.putString("SEARCHKEY", searchKey);
                            startActivity(SearchWeiboActivity.createIntent(getActivity(), bundleWei));
                            break;
                        case 25:

                            BusinessVo businessVo = microBlogItem.getBusinessVo();

                            if (businessVo != null) {

                                // Signed-in users go through presenter.checkBusiness; visitors, or
                                // a missing presenter, go straight to onBusinessClick.
                                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())
                                        && presenter != null) {
                                    presenter.checkBusiness(businessVo);
                                } else {
                                    onBusinessClick(businessVo);
                                }

                            }

                            break;
                        default:
                            break;

                    }

                    // viewType was read before the switch; 5 and 6 have no case there and instead
                    // rerun searchAll with the stored key, which replaces the whole list.
                    if (6 == viewType || 5 == viewType) {

                        searchAll(searchKey);
                    }
                }

                // Checked for every row, not only MicroBlogItem ones: adapter view type 7 opens
                // the full reply list, carrying the row and the parent article's party id.
                if (7 == adapter.getItemViewType(position)) {

                    final SearchAdapter.MicroBlogItem microBlogItem = searchAdapter.findItemById(item.getArticleId());
                    if (microBlogItem == null) {
                        return;
                    }
                    ArticleVo articleVo = microBlogItem.getArticleVo();
                    if (articleVo == null) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(DynamicActivity.articleVoKey, item);
                    bundle.putSerializable("ARTICLE_DYNAMEICPARTYID", articleVo.getPartyId());
                    startActivity(ReplyListActivity.newIntent(activity, bundle));
                }
            }
        });
    }

    @Override
    public void setPresenter(SearchInputConnection.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String s) {

        // Uses the application context rather than activity, unlike showTip and showNotice.
        ToastUtils.show(XLApplication.getInstance(), s);
    }


    @Override
    public void onArticleDeleted(ArticleVo articleVo) {
        searchAdapter.removeItem(articleVo);
    }

    /**
     * searchAdapter.voiceView is the view last started and selectedIndex its row index, or -1. A
     * tap while that view plays stops it; a tap on the selected row while the shared player plays
     * stops that row; otherwise the previous view's animation stops and the tapped one plays. The
     * view must carry an Integer tag under R.id.image_tag, because it is unboxed into index.
     */
    public void toggleVoice(View view) {
        if (searchAdapter != null) {
            if (searchAdapter.voiceView != null && searchAdapter.voiceView.isPlaying()) {
                searchAdapter.selectedIndex = -1;
                searchAdapter.voiceView.stopPlayback();
                searchAdapter.voiceView.stopAnimation();
            } else {
                final VoiceView vv = (VoiceView) view;
                final int index = (int) view.getTag(R.id.image_tag);
                if (VoicePlayerManager.getInstance().isPlaying() && index == searchAdapter.selectedIndex) {
                    vv.stopPlayback();
                    searchAdapter.selectedIndex = -1;
                } else {
                    if (searchAdapter.voiceView != null) {
                        searchAdapter.voiceView.stopAnimation();
                    }
                    searchAdapter.selectedIndex = index;
                    // On completion the selection clears and the whole list redraws, so no row
                    // keeps a playing state.
                    vv.playWithListener(player -> {
                        searchAdapter.selectedIndex = -1;
                        searchAdapter.notifyDataSetChanged();
                    });
                    searchAdapter.voiceView = vv;
                }
            }
        }
    }

    /**
     * Empty urls are ignored; others take the same PageRouter route as a headline tap, with the
     * url also in the bundle.
     */
    @Override
    public void openUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouter.open(activity, bundle, url);
    }

    @Override
    public void showError(String msg) {

        showToast(msg);
    }

    @Override
    public void openAccountBook(String url) {

        // The url is added as an extra after newIntent builds the intent with no bundle.
        Intent intent = AccountBookActivity.newIntent(activity, null);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {

        showToast(msg);
    }

    /**
     * Returns the dialog article's articleId, unlike getReplyId, which returns its id; -1 when
     * there is no dialog or article.
     */
    @Override
    public Long getReplyArticleId() {

        if (replyDialog != null) {
            ArticleVo articleVo = replyDialog.getArticle();
            if (articleVo != null) {
                return articleVo.getArticleId();

            }
        }
        return -1L;
    }

    @Override
    public void showTip(String url) {

        // Empty text is dropped silently; the url parameter is shown as toast text.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ToastUtils.show(activity, url);
    }

    @Override
    public void showNotice(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(activity, message);
    }

    /**
     * Flips the local collect flag: Y to N lowers the count only when it is above 0, and the
     * cancel toast shows only then; N to Y treats a null count as 0, so null becomes 1 and 4
     * becomes 5. Any other flag is left alone, and the list is not notified here.
     */
    @Override
    public void onCollectChanged(ArticleVo articleVo) {

        if (articleVo == null) {
            return;
        }
        if (articleVo.getIsCollect() == null) {
            return;
        }
        if (articleVo.getIsCollect().equals("Y")) {

            articleVo.setIsCollect("N");

            if (articleVo.getCollectCount() != null && articleVo.getCollectCount() > 0) {

                articleVo.setCollectCount(articleVo.getCollectCount() - 1);
                ToastUtils.show(activity, activity.getResources().getString(R.string.circle_collect_cancel));
            }
        } else if (articleVo.getIsCollect().equals("N")) {

            articleVo.setIsCollect("Y");

            articleVo.setCollectCount(articleVo.getCollectCount() == null ? 1 : articleVo.getCollectCount() + 1);
            ToastUtils.show(activity, activity.getResources().getString(R.string.circle_collect_success));

        }
    }

    @Override
    public int getReplyType() {

        // 0 when no reply dialog exists; otherwise the dialog's own reply type.
        return replyDialog == null ? 0 : replyDialog.getReplyType();
    }

    /**
     * Always -1, so replies sent from this screen never name a parent reply.
     */
    @Override
    public Long getParentReplyId() {
        return -1L;
    }

    @Override
    public String getReplyContent() {

        // Empty string when no reply dialog exists, so the presenter never receives null content
        // from here.
        return replyDialog == null ? "" : replyDialog.getContentText();
    }

    @Override
    public Long getReplyId() {

        if (replyDialog != null) {
            ArticleVo articleVo = replyDialog.getArticle();
            if (articleVo != null) {
                return articleVo.getId();
            }
        }
        return -1L;
    }

    @Override
    public Uri getReplyMediaUri() {

        // Voice attachment from the dialog, null when there is no dialog.
        if (replyDialog != null) {
            return replyDialog.getVoiceUri();
        }
        return null;
    }


    /**
     * EventBus is unregistered before super, so no event reaches the fragment once its views are
     * torn down; the disposable is disposed only if still live.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Receiver registration and canNavigate follow the resumed state and are reverted in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        registerReceiver();
        canNavigate = true;
        resumedFlag = true;

        // A reply dialog still open on return has its panel hidden and reshown after 200 ms,
        // unless the keyboard was the active input, in which case the keyboard is reopened after
        // 50 ms.
        if (replyDialog != null && replyDialog.isDialogShown() && resumedFlag) {
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                replyDialog.setPanelVisible(false);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.setPanelVisible(true);
                    }
                }, 200);
            } else {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.showKeyboard();
                    }
                }, 50);
            }
        }
    }

    /**
     * The loading dialog is dismissed and the receiver dropped before super, so results broadcast
     * while paused never reach this fragment.
     */
    @Override
    public void onPause() {
        LoadingDialog.dismiss();
        unregisterReceiver();
        super.onPause();
    }

    /**
     * Acts only while resumed and while a reply dialog with an article exists. A non-null
     * isSuccess is shown as a message; null is success, which posts CommentPublishedEvent,
     * completes the comment task, raises the reply count, reloads comments when the new reply
     * needs it and closes the dialog.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    //on UI thread
    public void onPublished(PublishedDataEven event) {
        if (isResumed()) {
            if (replyDialog == null || replyDialog.getArticle() == null) {
                return;
            }
            LoadingDialog.dismiss();

            // Input on SearchActivity is re-enabled 50 ms later for both success and failure.
            if (getActivity() instanceof SearchActivity) {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SearchActivity) getActivity()).closeKeyboardIf(true);
                        ((SearchActivity) getActivity()).setInputEnabled(true);
                    }
                }, 50);
            }

            if (event.isSuccess() != null) {
                ToastUtils.show(XLApplication.getInstance(), event.isSuccess());

            } else {
                EventBus.getDefault().post(new CommentPublishedEvent());

                if (presenter != null) {
                    presenter.completeTask(Constant.ActivityTaskType.COMMENT_ARTICLE.name());
                }

                if (replyDialog != null) {
                    ArticleVo articleVo = replyDialog.getArticle();
                    if (articleVo != null) {
                        long articleId = articleVo.getId();
                        // replyCount already includes the reply just sent: a stored 20 becomes 21,
                        // and a null count becomes 1.
                        int replyCount = (articleVo.getReplyCount() == null ? 0 : articleVo.getReplyCount()) + 1;
                        List<ArticleVo> list = getComments(Long.valueOf(articleId));
                        int count = 0;
                        if (list != null) {
                            count = list.size();
                            // count is the number of cached comments, moved so a multiple of ten
                            // counts as the first item of the next page: 0 becomes 1, 10 becomes
                            // 11, 7 stays 7, and a null cache also gives 1.
                            count = 0 == count ? count + 1 : count % 10 == 0 ? count + 1 : count;
                        } else {
                            count += 1;
                        }
                        // page is the 1-based page of ten holding the newest reply: 21 gives page
                        // 3, 20 gives page 2, 5 gives page 1.
                        int page = replyCount % 10 == 0 && 0 != replyCount / 10 ? replyCount / 10 : replyCount / 10 + 1;
                        int pageEnd = page * 10;
                        // Reload when count falls in that page's range pageEnd-9 to pageEnd-1, or
                        // when a later page exists but nothing is cached. For example replyCount
                        // 21 with 20 cached gives count 21, page 3, pageEnd 30; 21 is in 21..29,
                        // so loadComments runs with true. replyCount 5 with 12 cached gives count
                        // 12, outside 1..9, so no reload.
                        if ((count >= pageEnd - 9 && count < pageEnd) ||
                                (page > 1 && (list == null || list.size() == 0))) {
                            presenter.loadComments(articleVo, replyDialog.getReplyIndex(), true);
                        }
                        // The reply count is saved only after the page check, which used the same
                        // incremented value.
                        articleVo.setReplyCount(replyCount);

                    }
                }

                if (replyDialog != null && replyDialog.isDialogShown()) {
                    replyDialog.dismiss();
                }
            }
        }
    }

    /**
     * Latest dialog from showReplyDialog; the View getters read the outgoing reply from it, and
     * the field keeps the dialog after dismissal until the next one replaces it.
     */
    private ReplyDialogFragment replyDialog;
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Id passed to publishReply: created on the first send and reused by later sends until the
     * PUBLISH_FAILED receiver sees a null isSuccess and clears it.
     */
    public String publishId;
    /**
     * A new dialog replaces any earlier one on each call; index is the parent row position, read
     * back through getReplyIndex when onPublished reloads comments.
     */
    @SuppressLint("WrongConstant")
    public void showReplyDialog(ArticleVo articleVo, int index) {
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        replyDialog.setArticle(articleVo);
        replyDialog.setReplyIndex(index);
        replyDialog.setParentFragment(this);
        replyDialog.show(activity.getSupportFragmentManager());
        replyDialog.setSendClickListener(popupClickListener);
    }
    private CollectPopupWindow collectPopup;
    /**
     * Shared by the reply dialog's send button and by CollectPopupWindow, so one switch covers
     * send, collect and delete or report.
     */
    protected View.OnClickListener popupClickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_send:  //键盘发送
                // Rapid repeat taps are dropped, and a UUID is created only when publishId is
                // empty.
                if (!StringUtils.isFastClick()) {
                    if (TextUtils.isEmpty(publishId)) {
                        publishId = UUID.randomUUID().toString();
                    }
                    presenter.publishReply(publishId);

                }
                break;
            case R.id.collect_tv://收藏的点击事件
                if (collectPopup != null) {

                    if (checkVisitorLogin()) {
                        return;
                    }

                    // Collected articles are uncollected and others collected, after the visitor
                    // check; the popup closes afterwards.
                    if (collectPopup.isCollected()) {

                        presenter.cancelCollect(collectPopup.getArticle());
                    } else {
                        presenter.collect(collectPopup.getArticle());
                    }
                }
                collectPopup.dismiss();
                break;
            case R.id.delete_tv://删除或者举报
                if (collectPopup != null) {
                    // Own articles get a delete confirmation warning that comments go too; other
                    // articles open ReportActivity with the article, after the visitor check.
                    if (collectPopup.isOwnArticle()) {
                        //删除提示信息
                        confirmDialog = new ConfirmDialog3(activity,
                                "删除微博后，所有评论也会被删除哦！确定要删除吗？",
                                null,
                                new ConfirmDialog3.ConfirmListener() {
                                    @Override
                                    public void callback() {

                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }
                                        presenter.deleteArticle(collectPopup.getArticle());
                                    }
                                },
                                new ConfirmDialog3.CancelListener() {
                                    @Override
                                    public void callback() {

                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }

                                    }
                                });
                        confirmDialog.show();
                    } else {

                        if (checkVisitorLogin()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, collectPopup.getArticle());
                        startActivity(ReportActivity.createIntent(activity, bundle));
                    }
                }
                collectPopup.dismiss();
                break;
        }
    };
    /**
     * The key is stored even when presenter is null, so later header taps still reuse it; the
     * presenter searches with scope "ALL".
     */
    public void searchAll(String key) {


        searchKey = key;
        if (presenter == null) {
            return;
        }
        presenter.search("ALL", key);
    }


    /**
     * Dispatches child-view taps of plain article rows by view id; most actions that change server
     * state run the visitor check first and return for visitors.
     */
    public void handleItemClick(View view, final ArticleVo articleVo, int position) {
        if (articleVo == null || view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.attention_ll://关注点击事件
                if (checkVisitorLogin()) {
                    return;
                }
                presenter.follow(articleVo, true, position);
                break;
            case R.id.item_user_live_ll://点赞
                if (checkVisitorLogin()) {
                    return;
                }
                if (!StringUtils.isFastClick()) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_live);
                    view.startAnimation(animation);
                    // The like animation plays even when the article has no id; only the presenter
                    // call is skipped then.
                    if (articleVo.getId() != null) {

                        presenter.praise(articleVo, position);
                    }
                }
                break;
            case R.id.ll_item_personal_information://个人信息点击事件

                if (checkVisitorLogin()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("partyId", articleVo.getPartyId().toString());
                startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                break;
            case R.id.item_user_head_picture_iv://头像点击事件

                if (checkVisitorLogin()) {
                    return;
                }
                // Party ids 0 and -1 open no profile.
                if (articleVo.getPartyId() == 0 || articleVo.getPartyId() == -1) {
                    break;
                }
                Bundle fbundle = new Bundle();
                fbundle.putString("partyId", String.valueOf(articleVo.getPartyId()));
                startActivity(PersonalInfoActivity.createIntent(activity, fbundle));
                break;
            case R.id.item_user_content_long_image_iv://查看大图
                Bundle bundleZoom = new Bundle();
                //传递图片url
                bundleZoom.putString("image_url", articleVo.getArticleImgs());
                Intent intent = LargeImageActivity.newIntent(activity, bundleZoom);
                startActivity(intent);
                // canNavigate drops to false as an image viewer opens; imageZoomFinish and
                // onResume change it again.
                canNavigate = false;
                break;
            case R.id.item_user_content_image_iv://图片预览
                ArrayList<String> imgsList = new ArrayList<>();
                //传递图片url
                imgsList.add(articleVo.getArticleImgs());

                Bundle bundleImgs = new Bundle();
                //传递当前选择图片的index
                bundleImgs.putString(ImageZoomActivity.KEY_POSITION, "" + 0);
                bundleImgs.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, imgsList);
                ImageZoomActivity.start(activity, view, bundleImgs);
                canNavigate = false;
                break;

            case R.id.tv_sub_reply_menu:

                SearchAdapter.MicroBlogItem microBlogItem = searchAdapter.findItemById(articleVo.getArticleId());
                if (microBlogItem == null) {
                    return;
                }
                ArticleVo articleVoo = microBlogItem.getArticleVo();
                if (articleVoo == null) {
                    return;
                }
                Bundle dateil = new Bundle();
                dateil.putSerializable(DynamicActivity.articleVoKey, articleVo);
                dateil.putSerializable("ARTICLE_DYNAMEICPARTYID", articleVoo.getPartyId());
                startActivity(ReplyListActivity.newIntent(activity, dateil));
                break;

            case R.id.item_user_content_text_more_tv://展示所有的有益信息
                searchAdapter.removeCommentById(articleVo.getId());
                searchAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_item_dynamic_zan_y:
                if (checkVisitorLogin()) {
                    return;
                }
                // The praised and unpraised views make the same praiseReply call, with the adapter
                // handed over along with the position.
                presenter.praiseReply(articleVo, position, searchAdapter);
                break;
            case R.id.tv_item_dynamic_zan_n://点赞功能

                if (checkVisitorLogin()) {
                    return;
                }
                presenter.praiseReply(articleVo, position, searchAdapter);
                break;

            case R.id.item_user_comment_ll:
                // The position is stored so updateArticle can address this row when the comment
                // screen reports back.
                commentPosition = position;
                final long articleId = articleVo.getId();

                // No cache entry means comments were never loaded, so the presenter fetches them;
                // otherwise the cached list is toggled locally, collapsing by removing its rows
                // and expanding by reinserting them right after the article at position + 1.
                if (getComments(Long.valueOf(articleId)) == null) {
                    //本地缓存没有值的时候直接加载评论

                    presenter.loadComments(articleVo, position, false);
                } else {

                    boolean isExpend = searchAdapter.isMicroBlogState(articleId);
                    searchAdapter.updateMicroBlogState(articleId, !isExpend);
                    if (isExpend) {

                        searchAdapter.removeArticle(getComments(Long.valueOf(articleId)), articleId);
                    } else {
                        searchAdapter.moveArticle(getComments(Long.valueOf(articleId)), position, position + 1, false, 0);
                    }
                    searchAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.item_user_collect_ll://收藏功能

                // One popup is created lazily and reused; setArticle rebinds it to the tapped
                // article and position each time.
                if (collectPopup == null) {
                    collectPopup = new CollectPopupWindow(activity, popupClickListener);
                }
                collectPopup.setArticle(articleVo, position);
                collectPopup.show(view);
                break;
            case R.id.item_user_share_ll://分享功能

                if (articleVo != null) {
                    presenter.getShareInfo(articleVo);
                }
                break;
            case R.id.vv_item_dynamic://开始播放音频

                toggleVoice(view);
                break;
            default:
                break;
        }

    }

    /**
     * Needs both url and title; the clip holds the title followed directly by the url with no
     * separator, so title T and url U give TU.
     */
    private void copyShareText(WechatShareInfo wechatShareInfo) {
        if (wechatShareInfo != null && activity != null) {
            String url = wechatShareInfo.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            String title = wechatShareInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // Uses the android.content ClipboardManager with setPrimaryClip, while the long-click
            // copy uses the android.text one with setText.
            android.content.ClipboardManager cb = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("xl_share_text", title + url);
            cb.setPrimaryClip(clipData);
            ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
        }
    }

    /**
     * Rebuilds the whole list with index-based inserts: index 0 is always a type 21 header,
     * followed by business rows, articles and headers of types 22, 23, 24, 27 and 28 placed by the
     * counts. The new list replaces the adapter data and the view scrolls to the top.
     */
    @Override
    public void showSearchResult(BusinessArticleVo businessArticleVo) {

        List<ArticleVo> articleVos = new ArrayList<>();

        articleVos.add(0, searchAdapter.createHeaderItem(21));

        // A null result gives the fixed rows 21, 27, 22, 28.
        if (businessArticleVo == null) {
            articleVos.add(1, searchAdapter.createHeaderItem(27));
            articleVos.add(2, searchAdapter.createHeaderItem(22));
            articleVos.add(3, searchAdapter.createHeaderItem(28));
        } else if (businessArticleVo.getBusinessVo() != null && businessArticleVo.getBusinessVo().size() > 0) {

            int type;
            // More than four businesses: indexes 1 to 4 take the first four, each with its 1-based
            // index passed to createBusinessItem, then header 23 goes to 5 and header 22 to 6.
            if (businessArticleVo.getBusinessVo().size() > 4) {

                for (int i = 0; i < 4; i++) {
                    type = i + 1;
                    articleVos.add(type, searchAdapter.createBusinessItem(25, businessArticleVo.getBusinessVo().get(i), type));
                }

                articleVos.add(5, searchAdapter.createHeaderItem(23));
                articleVos.add(6, searchAdapter.createHeaderItem(22));

                if (businessArticleVo.getArticleVo() != null && businessArticleVo.getArticleVo().size() > 0) {

                    // More than six articles: the first six fill indexes 7 to 12 and header 24
                    // lands at 13; six or fewer are appended after index 6; none puts header 28 at
                    // 7.
                    if (businessArticleVo.getArticleVo().size() > 6) {

                        for (int j = 0; j < 6; j++) {
                            articleVos.add(j + 4 + 3, businessArticleVo.getArticleVo().get(j));
                        }

                        articleVos.add(13, searchAdapter.createHeaderItem(24));
                    } else {
                        articleVos.addAll(businessArticleVo.getArticleVo());
                    }
                } else {
                    articleVos.add(7, searchAdapter.createHeaderItem(28));
                }
            } else {

                // Up to four businesses, shown with n = 3: businesses take 1 to 3 and header 22
                // goes to 4; more than six articles fill 5 to 10 with header 24 at n + 8 = 11; no
                // articles put header 28 at 5.
                for (int i = 0; i < businessArticleVo.getBusinessVo().size(); i++) {
                    type = i + 1;
                    articleVos.add(type, searchAdapter.createBusinessItem(25, businessArticleVo.getBusinessVo().get(i), type));
                }
                articleVos.add(businessArticleVo.getBusinessVo().size() + 1, searchAdapter.createHeaderItem(22));

                if (businessArticleVo.getArticleVo() != null && businessArticleVo.getArticleVo().size() > 0) {

                    if (businessArticleVo.getArticleVo().size() > 6) {

                        for (int i = 0; i < 6; i++) {
                            articleVos.add(i + 2 + businessArticleVo.getBusinessVo().size(), businessArticleVo.getArticleVo().get(i));
                        }

                        articleVos.add(businessArticleVo.getBusinessVo().size() + 8, searchAdapter.createHeaderItem(24));
                    } else {
                        articleVos.addAll(businessArticleVo.getArticleVo());
                    }
                } else {
                    articleVos.add(businessArticleVo.getBusinessVo().size() + 2, searchAdapter.createHeaderItem(28));
                }
            }
        } else {
            // No businesses: rows 21, 27, 22 come first, then the first six articles at 3 to 8
            // with header 24 at 9 when there are more, all articles appended when six or fewer, or
            // header 28 at 3 when there are none.
            articleVos.add(1, searchAdapter.createHeaderItem(27));
            articleVos.add(2, searchAdapter.createHeaderItem(22));

            if (businessArticleVo.getArticleVo() != null && businessArticleVo.getArticleVo().size() > 0) {

                if (businessArticleVo.getArticleVo().size() > 6) {

                    for (int i = 0; i < 6; i++) {
                        articleVos.add(i + 3, businessArticleVo.getArticleVo().get(i));
                    }
                    articleVos.add(9, searchAdapter.createHeaderItem(24));
                } else {
                    articleVos.addAll(businessArticleVo.getArticleVo());
                }
            } else {
                articleVos.add(3, searchAdapter.createHeaderItem(28));
            }
        }

        if (searchAdapter == null && recyclerView != null) {
            searchAdapter = new SearchAdapter(getActivity(), this, articleVos);
            searchAdapter.getData().clear();
            searchAdapter.setNewData(articleVos);
            recyclerView.setAdapter(searchAdapter);
        } else {
            // The old data is cleared and replaced by setNewData, so rows and expand state
            // positions from the previous search no longer apply.
            searchAdapter.getData().clear();
            searchAdapter.setNewData(articleVos);
            searchAdapter.notifyDataSetChanged();
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * 业务节点点击事件
     */
    @Override
    public void onBusinessClick(BusinessVo businessVo) {
        if (businessVo == null) {
            return;
        }

        // Dispatches on busiActive: HTML goes to openHtmlPage, RN_TYPE to RnLauncher behind a
        // fast-click guard, and the native codes open their activities or ask the presenter to
        // load data.
        if (Constant.BusinessActive.HTML.name().equals(businessVo.getBusiActive())) {
            openHtmlPage(businessVo.getHrefUrl(), businessVo.getBusiCode(), businessVo.getHtmlTitle());

            LogUtils.log(businessVo.getHrefUrl());

        } else if (RN_TYPE.equals(businessVo.getBusiActive())) {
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

            presenter.loadFilofax();
        } else if (Constant.NativeActivity.ACTIVE_MERCHANT.name().equals(businessVo.getBusiActive())) {

            presenter.loadMerchant();
        } else if (Constant.NativeActivity.ACTIVE_MERC_BUSI.name().equals(businessVo.getBusiActive())) {

            presenter.loadMerchantBusiness();
        } else if (Constant.NativeActivity.ACTIVE_XL_LOAN.name().equals(businessVo.getBusiActive())) {
            // 贷款
            if (presenter != null) {
                presenter.queryLoanAuthorization();
            }
        } else if (Constant.NativeActivity.ACTIVE_BROADCAST.name().equals(businessVo.getBusiActive())) {
            // 乡村广播站

            if (HomeFragment.groupId == 0) {
                // A zero group id returns before tracking, so the entry is neither opened nor
                // tracked.
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("GROUPID", HomeFragment.groupId);
            bundle.putBoolean("ISMANAGER", HomeFragment.isManager);
            getActivity().startActivity(BroadcastStationActivity.newIntent(getActivity(), bundle));
        } else if (Constant.NativeActivity.ACTIVE_GOVERN.name().equals(businessVo.getBusiActive())
                || Constant.NativeActivity.ACTIVE_FINANCE.name().equals(businessVo.getBusiActive())) {
            // 政务、金融不处理
        } else if (Constant.NativeActivity.ACTIVE_CONTACTS.name().equals(businessVo.getBusiActive())) {
            // 通讯录
            if (HomeFragment.groupId == 0) {
                // Same zero group id rule as the broadcast entry: nothing opens and nothing is
                // tracked.
                return;
            }
            Bundle fbundle = new Bundle();
            fbundle.putLong("GROUPID", HomeFragment.groupId);
            getActivity().startActivity(VillageContactsActivity.newIntent(getActivity(), fbundle));
        } else if (Constant.NativeActivity.ACTIVE_GAME.name().equals(businessVo.getBusiActive())) {
            // 游戏

            //各种埋点记录统计
            AnalyticsUtils.onEvent(activity, getString(R.string.home_youxi));
            startActivity(PlayGamesActivity.createIntent(activity, null));
        }

        // Reached by every path except the early returns for a null business and a zero groupId,
        // so GOVERN, FINANCE and unmatched codes are still tracked.
        HomeBusinessHandler.HomeBusinessTracker.track(businessVo);
    }

    @Override
    public void openAccountant(String url, String params) {
        // Both values are required; if either is empty, nothing opens.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantOrderUrl", url);
            bundle.putString("merchantManageUrl", params);
            startActivity(AccountantActivity.createIntent(activity, bundle));
        }
    }

    @Override
    public void onLoanAuthorized(AuthorizationResultDTO authorizationResultDTO) {

        // The loan home opens when the identity is "Y". Otherwise the authorization
        // result is passed to XlLoanActivity under "auth_code".
        if ("Y".equals(authorizationResultDTO.getIdentity())) {
            startActivity(XlLoanHomeActivity.createIntent(activity, null));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("auth_code", authorizationResultDTO);
            startActivity(XlLoanActivity.createIntent(activity, bundle));
        }
    }

    /**
     * 业务节点 点击跳转规则
     *
     */
    public void openHtmlPage(String str, String busiCode, String title) {
        // Only strings starting with the HTML code prefix open anything; busiCode travels under
        // "TRAIN" and the title under "title", and any other string is ignored.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Bundle bundle;
        if (str.startsWith(Constant.NativeActivity.HTML.code)) {
            bundle = new Bundle();
            bundle.putString("url", str);
            bundle.putString("TRAIN", busiCode);
            bundle.putString("title", title);
            PageRouter.open(activity, bundle, str);
        }
    }


    @Override
    public List<ArticleVo> getComments(Long articleId) {

        // Returns the presenter's comment list for an article; handleItemClick treats a null
        // result as nothing loaded yet.
        return presenter.getComments(articleId);
    }

    @Override
    public void refreshItem(int pos, final BaseQuickAdapter baseQuickAdapter) {

        baseQuickAdapter.notifyItemChanged(pos);
    }

    /**
     * Inserts a freshly loaded batch of comment rows under the parent at pos and marks the parent
     * expanded. Even with a null batch, SearchActivity input is re-enabled 50 ms later.
     */
    @Override
    public void showComments(long articleId, List<ArticleBean> articleBeans, int pos, boolean isExpend, int added_position) {

        if (articleBeans != null) {

            if (searchAdapter.getItem(pos) == null) {
                return;
            }
            if (searchAdapter.getItem(pos) == null) {
                return;
            }

            ArticleVo articleVo = searchAdapter.getItem(pos);
            if (articleVo != null) {
                if (articleVo.getReplyCount() != null && articleVo.getReplyCount() > 0) {
                    // A parent that reports replies but returns an empty batch gets a toast that
                    // the comments were deleted.
                    if (articleBeans.size() == 0) {
                        showToast("评论已删除");
                    }
                }
            }

            //更新评论的状态；
            searchAdapter.updateMicroBlogState(articleId, true);
            // start places the batch after the comments already shown, the cache size minus the
            // batch size: cache 15, batch 5 and pos 3 give 15 - 5 + 3 + 1 = 14, right after the
            // ten earlier rows at 4 to 13. The cache must be non-null here, since size() is called
            // on it.
            int start = getComments(Long.valueOf(articleId)).size() - articleBeans.size() + pos + 1;
            List<ArticleVo> temp = new ArrayList<>();
            //转移相应的数据到当前列表
            temp.addAll(articleBeans);
            searchAdapter.moveArticle(temp, pos, start, isExpend, added_position);
        }

        if (getActivity() instanceof SearchActivity) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((SearchActivity) getActivity()).closeKeyboardIf(true);
                    ((SearchActivity) getActivity()).setInputEnabled(true);
                }
            }, 50);
        }
    }

    @Override
    public void updateFollowStatus(Long partyId, String bothStatus, int mPosition) {
        if (partyId == null) {
            return;
        }
        // Rows are matched by party, not by mPosition, so following a user updates every loaded
        // row by that user.
        List<ArticleVo> list = searchAdapter.getData();
        if (list == null) {
            return;
        }
        for (ArticleVo vo : list) {
            if (partyId.equals(vo.getPartyId())) {
                vo.setBothStatus(bothStatus);
            }
        }
        searchAdapter.notifyDataSetChanged();

    }

    /**
     * Requires url, title, content and an article with an id. The first listener reports outcomes
     * and counts a successful share through presenter.reportShare; the second builds
     * platform-specific content when a board entry is picked.
     */
    @Override
    public void shareArticle(final WechatShareInfo wechatShareInfo, final ArticleVo articleVo) {

        if (TextUtils.isEmpty(wechatShareInfo.getUrl()) || TextUtils.isEmpty(wechatShareInfo.getTitle())
                || TextUtils.isEmpty(wechatShareInfo.getContent()) || articleVo == null || articleVo.getId() == null) {
            return;
        }

        // With no title image, the launcher icon is the thumbnail.
        final UMImage image = StringUtils.isEmpty((CharSequence) wechatShareInfo.getTitieImg())
                ? new UMImage(activity, R.mipmap.ic_launcher)
                : new UMImage(activity, wechatShareInfo.getTitieImg());

        ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.info("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShare(articleVo);

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String errorMessage = shareHelper.getErrorMessage(platform, t);
                if (TextUtils.isEmpty(errorMessage)) {

                    String message = t.getMessage();
                    if (StringUtils.isEmpty((CharSequence) message)) {
                        ToastUtils.show(activity, "分享失败");
                    } else {
                        // Shows only the text after the last full-width colon, so "A：B" shows "B";
                        // with no such colon lastIndexOf gives -1, and the whole message is shown.
                        String substring = message.substring(message.lastIndexOf("：") + 1, message.length());
                        ToastUtils.show(activity, substring);
                    }
                    if (t != null) {
                        LogUtils.info("throw", "throw:" + t.getMessage());
                    }
                } else {
                    showToast(errorMessage);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        }, (snsPlatform, platform) -> {

            String title = wechatShareInfo.getTitle();
            String shareUrl = wechatShareInfo.getUrl();

            // This local shadows the static articleType field.
            String articleType = articleVo.getArticleType();
            // A null platform is a custom board entry; only the copy-link entry acts, copying
            // title plus url, and then nothing is shared.
            if (platform == null) {
                if ((null != snsPlatform || null != snsPlatform.mKeyword)
                        && snsPlatform.mKeyword.equals("复制链接")) {

                    copyShareText(wechatShareInfo);
                }
                return;
            }
            String description;
            // 对朋友圈和空间特殊处理
            if (SHARE_MEDIA.WEIXIN_CIRCLE == platform || SHARE_MEDIA.QZONE == platform) {

                // For WEIXIN_CIRCLE and QZONE the title becomes the article's title for BROADCAST,
                // FINANCE and GOVERNMENT and its text otherwise, with HomeFragment's circle
                // default when that is empty; an empty articleType keeps the server title. The
                // description is a single space.
                if (!TextUtils.isEmpty(articleType)) {
                    if ("BROADCAST".equalsIgnoreCase(articleType)
                            || "FINANCE".equalsIgnoreCase(articleType)
                            || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                        title = articleVo.getTitle();
                    } else {
                        title = articleVo.getArticle();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = HomeFragment.defaultShareCircleContent;
                    }
                }
                description = " ";
            } else {
                // Other platforms keep the server title, using a fixed fallback when it is empty,
                // and describe with the article's formatted title or text by the same type rule,
                // falling back to HomeFragment.defaultShareContent.
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }

                String content;
                if (!TextUtils.isEmpty(articleType)
                        && ("BROADCAST".equalsIgnoreCase(articleType)
                        || "FINANCE".equalsIgnoreCase(articleType)
                        || "GOVERNMENT".equalsIgnoreCase(articleType))) {

                    content = articleVo.getTitle();
                } else {
                    content = articleVo.getArticle();
                }
                if (TextUtils.isEmpty(content)) {
                    description = HomeFragment.defaultShareContent;
                } else {
                    description = TextFormatUtils.format(content);
                }
            }
            if (SHARE_MEDIA.SINA == platform) {
                // 检查本地是否安装微博客户端
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();

                // 未安装微博客户端，shareMedia 设置 图片及文本信息，否则使用网页分享
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    // Without a usable Weibo client, the share is sent as text plus image, the
                    // description followed directly by the url; with a valid client it falls
                    // through to the web-link share below.
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText = description + shareUrl;
                    shareContent.mMedia = image;
                    shareAction.setShareContent(shareContent);
                    shareAction.setPlatform(platform);
                    shareAction.share();
                    return;
                }
            }
            // Every other case shares a web card with title, thumbnail and description.
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(title);
            umWeb.setThumb(image);
            umWeb.setDescription(description);
            shareAction.withMedia(umWeb);
            shareAction.setPlatform(platform);
            shareAction.share();
        });
    }

    /**
     * Same validation, image fallback and error toasts as shareArticle, but ShareHelper.share
     * sends the server title and formatted content with no per-platform rules and no share
     * reporting.
     */
    @Override
    public void share(final WechatShareInfo wechatShareInfo) {
        if (TextUtils.isEmpty(wechatShareInfo.getUrl()) || TextUtils.isEmpty(wechatShareInfo.getTitle())
                || TextUtils.isEmpty(wechatShareInfo.getContent())) {
            return;
        }

        UMImage image;
        if (StringUtils.isEmpty((CharSequence) wechatShareInfo.getTitieImg())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, wechatShareInfo.getTitieImg());
        }

        String title = wechatShareInfo.getTitle();

        if (TextUtils.isEmpty(title)) {
            title = "来自示例app的分享";
        }

        String description = wechatShareInfo.getContent();

        if (TextUtils.isEmpty(description)) {
            description = defaultShareContent;
        } else {
            description = TextFormatUtils.format(description);

        }

        ShareHelper shareHelper = new ShareHelper();
        shareHelper.share(activity, wechatShareInfo.getUrl(), title, description, image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.info("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String errorMessage = shareHelper.getErrorMessage(platform, t);
                if (TextUtils.isEmpty(errorMessage)) {

                    String message = t.getMessage();
                    if (StringUtils.isEmpty((CharSequence) message)) {
                        ToastUtils.show(activity, "分享失败");
                    } else {
                        String substring = message.substring(message.lastIndexOf("：") + 1, message.length());
                        ToastUtils.show(activity, substring);
                    }
                    if (t != null) {
                        LogUtils.info("throw", "throw:" + t.getMessage());
                    }
                } else {
                    showToast(errorMessage);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    /**
     * Y to N lowers the count only when it is above 0; N to Y treats null as 0, so 7 becomes 8,
     * and completes the praise task. Any other status only causes the redraw.
     */
    @Override
    public void onPraiseChanged(ArticleVo articleVo, int mPosition) {

        if (articleVo == null) {
            return;
        }

        if (articleVo.getArticleStatus() == null) {
            return;
        }
        if (articleVo.getArticleStatus().equals("Y")) {
            articleVo.setArticleStatus("N");
            if (articleVo.getPraiseCount() != null && articleVo.getPraiseCount() > 0) {

                articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
            }
        } else if (articleVo.getArticleStatus().equals("N")) {
            articleVo.setArticleStatus("Y");
            articleVo.setPraiseCount(articleVo.getPraiseCount() == null ? 1 : articleVo.getPraiseCount() + 1);

            //任务体系的点赞对当前的进行刷新
            if (presenter != null) {
                presenter.completeTask(Constant.ActivityTaskType.PRAISE_ARTICLE.name());
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * A positive quality shows a coin reward toast naming the praise or comment task; zero or less
     * shows a plain toast only for the comment task, so a praise without reward shows nothing.
     * quality must be non-null, because it is unboxed.
     */
    @Override
    public void showTaskReward(String msg, Integer quality) {

        if (quality > 0) {
            if (msg.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {

                ToastUtils.showReward(activity, "赞奖励", "+" + quality + "金币");
            } else if (msg.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {

                ToastUtils.showReward(activity, "评论奖励", "+" + quality + "金币");
            }
        } else {
            if (msg.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    /**
     * Counts only when the count is known; a null share count stays null instead of becoming 1.
     */
    @Override
    public void onShareCountChanged(ArticleVo articleVo) {

        if (articleVo == null) {
            return;
        }
        if (articleVo.getShareCount() == null) {
            return;
        }
        articleVo.setShareCount(articleVo.getShareCount() + 1);
        searchAdapter.notifyDataSetChanged();
    }

    public int getCommentCount(long articleId) {

        return presenter.getCommentCount(articleId);
    }

    /**
     * Removes the comment from the presenter's cache and from the adapter, and lowers the parent's
     * reply count with a floor of 0, so 1 becomes 0 and 0 stays 0. It then notifies the adapter
     * and lets it recompute comment positions.
     */
    @Override
    public void onCommentDeleted(ArticleVo parent, ArticleVo item, int mPosition) {

        if (parent == null || item == null) {
            return;
        }
        List<ArticleVo> comments = getComments(parent.getId());
        if (comments == null) return;
        comments.remove(item);
        parent.setReplyCount(parent.getReplyCount() - 1 < 0 ? 0 : parent.getReplyCount() - 1);
        searchAdapter.getData().remove(item);
        searchAdapter.notifyItemRemoved(mPosition);
        searchAdapter.notifyItemChanged(0, searchAdapter.getData().size());
        searchAdapter.notifyDataSetChanged();
        searchAdapter.refreshCommentPositions();//校验数据的合法性
    }
}
