/*
 * Shows one learning article as a swipeable picture pager, a read count, its body text and a paged
 * comment list whose rows support voice playback, praise and sub-replies; praise, collect and
 * share controls sit beside the article, and replies are written in a dialog. initView creates the
 * presenter, registers with EventBus and a publish-result broadcast receiver, then asks the
 * presenter for the article and the first page of comments. The presenter answers through
 * updateArticle, showComments and the load-more hooks, and reads the reply being written back
 * through the getter methods that query replyDialog. Publish progress returns as EventBus events,
 * some posted by the broadcast receiver. onDestroyView undoes each registration made in initView,
 * so the two must stay paired.
 */
package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.discovery.studyarea.slide.FullScreenActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.core.event.article.CommentEvent;
import com.ixvavio.app.core.event.article.PublishResultEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.OnRefreshSubCommentsEvent;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习通地知识详情
 */
public class StudyAreaDetailFragment extends BaseFragment implements StudyAreaDetailContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Type string passed to the presenter's loadArticle, so the article is requested as a learning
     * slide set rather than as a plain article.
     */
    private static final String TYPE_LEARNING_PPT = "LEARNING_PPT";
    private static final String KEY_IS_FOUR_IMAGE = "isFourImage";
    /**
     * Request code used by openFullScreen; onActivityResult reacts only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUEST_FULL_SCREEN = 0;
    /**
     * Bundle key under which openFullScreen hands the pager's current page index to the
     * full-screen viewer.
     */
    public static final String KEY_CURRENT_ITEM = "CURRENT_ITEM";
    /**
     * Created in initView and replaceable through setPresenter; several methods check it for null
     * first because results can arrive after onDestroyView has detached it.
     */
    public StudyAreaDetailContract.Presenter presenter;
    @BindView(R.id.dynamic_recycler_view)
    protected RecyclerView mRecyclerView;
    // Dynamic Item Header
    @BindView(R.id.tv_dynamic_zan)
    TextView tv_dynamic_zan;
    @BindView(R.id.tv_dynamic_comment)
    TextView tv_dynamic_comment;
    @BindView(R.id.iv_dynamic_zan)
    ImageView iv_dynamic_zan;
    @BindView(R.id.ll_dynamic_zan)
    LinearLayout ll_dynamic_zan;
    @BindView(R.id.tv_dynamic_header)
    TextView tv_dynamic_header;
    @BindView(R.id.tv_dynamic_header_comment_count)
    TextView tv_dynamic_header_comment_count;
    @BindView(R.id.ll_dynamic_comment)
    LinearLayout ll_dynamic_comment;

    /**
     * Pulling down stops any playing voice row and reloads the first comment page; showLoading and
     * hideLoading also drive its spinner through setRefreshing.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_pre)
    ImageView img_pre;
    /**
     * Its pages are the views held in imageViews; img_pre, img_next and mTvPage are kept in step
     * with its current item by updatePageIndicator.
     */
    @BindView(R.id.img_viewpage)
    ViewPager img_viewpage;
    @BindView(R.id.img_next)
    ImageView img_next;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.readnum_tv)
    TextView study_readNum;
    @BindView(R.id.content_tv)
    TextView study_intro;

    @BindView(R.id.item_user_collect_iv)
    ImageView itemUserCollectIv;      //收藏按钮
    @BindView(R.id.item_user_collect_number_tv)
    TextView itemUserCollectNumberTv; //收藏个数
    @BindView(R.id.item_user_collect_ll)
    LinearLayout itemUserCollectLl;  //收藏整体布局

    @BindView(R.id.item_user_share_iv)
    ImageView itemUserShareIv;          //分享按钮
    @BindView(R.id.item_user_share_number_tv)
    TextView itemUserShareNumberTv;  //分享个数
    @BindView(R.id.item_user_share_ll)
    LinearLayout itemUserShareLl;    //分享整体布局

    /**
     * Read from the arguments in onCreate; loadLearningPpt and loadComments send nothing while it
     * is 0 or negative, so a missing id leaves the page empty instead of failing.
     */
    private long articleId;
    /**
     * Forwarded to the full-screen viewer; onCreate replaces the "" default with getString, which
     * yields null when the arguments carry no "KEYTITLE" entry.
     */
    private String keyTitle = "";
    /**
     * Created by initAdapter during initView, or lazily by showComments and showArticleList;
     * loadComments and loadSubReplies send no request until it exists.
     */
    private DynamicRecyclerViewAdapter adapter;
    /**
     * Set by onNotice when a comment or praise event arrives, and consumed once in onResume to
     * redraw the list.
     */
    boolean pendingRefresh = false;//是否待刷新
    /**
     * True between onResume and onPause, then false again after onDestroyView; onPublishing and
     * onPublished return early while it is false, so a hidden page neither shows nor dismisses the
     * loading dialog.
     */
    private boolean visible = true;

    /**
     * Non-null while the publish receiver is registered; registerPublishReceiver checks it to
     * avoid registering twice, and unregisterPublishReceiver clears it before unregistering.
     */
    private BroadcastReceiver receiver;
    boolean active = false;
    /**
     * Sent as the list position in the ArticleUpdateEvent posted on back press and on deletion; no
     * code in this class assigns it, so those events carry -1.
     */
    private int replyPosition = -1;

    private boolean checkPassed = false;
    /**
     * URLs parsed from the article's image string by bindArticleView; its size drives the
     * "current/total" counter and the arrow visibility in updatePageIndicator.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * One ImageView per entry of imageUrls, in the same order; the pager adapter reads this list
     * directly, so the adapter must be notified after it changes.
     */
    private List<View> imageViews = new ArrayList<>();

    /**
     * Set by updateArticle, but the reply getters also overwrite it with the dialog's article, so
     * after a reply dialog has been used it holds whatever article that dialog was opened for.
     */
    public ArticleVo article;
    protected ConfirmDialog3 loadingDialog;
    /**
     * Share board returned by ShareHelper.openShareBoard; the platform-click lambdas read this
     * field, so it has to be assigned before a platform is picked on the board.
     */
    private ShareAction shareAction;
    /**
     * Key for the reply being published; the send listener creates a UUID only when it is empty,
     * so repeated sends reuse one key until the publish receiver clears it after a result with no
     * error message.
     */
    public String replyKey;


    /**
     * Packs the article id into the arguments and adds the article object only when it is
     * non-null; onCreate reads the id back.
     */
    public static StudyAreaDetailFragment newInstance(long articleId, ArticleVo articleVo) {
        StudyAreaDetailFragment fragment = new StudyAreaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ARTICALID", articleId);
        if (null != articleVo) {
            bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory but also stores the key title, which onCreate reads and
     * openFullScreen later passes on.
     */
    public static StudyAreaDetailFragment newInstance(String key, long articleId, ArticleVo articleVo) {
        StudyAreaDetailFragment fragment = new StudyAreaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ARTICALID", articleId);
        bundle.putString("KEYTITLE", key);
        if (null != articleVo) {
            bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_area_detail;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        tv_dynamic_header.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The presenter must exist before loadLearningPpt and loadComments, and initRecyclerView
        // must run before loadComments because loadComments does nothing until the adapter exists.
        // initViewPager runs last and notifies its adapter itself, so images appear whether the
        // article arrives before or after the pager is set up.
        presenter = new StudyAreaDetailPresenter(this, activity);
        active = true;
        // Registration is matched by the unregister in onDestroyView; without it the @Subscribe
        // methods below would receive nothing.
        EventBus.getDefault().register(this);
        initSwipeRefresh();
        initRecyclerView();
        registerPublishReceiver();
        loadLearningPpt();
        loadComments(false);
        initViewPager();
    }

    protected void onReadyHook() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, which runs before initView, so articleId is set by the
        // time the first requests are sent.
        if (null != getArguments()) {
            articleId = getArguments().getLong("ARTICALID");
            keyTitle = getArguments().getString("KEYTITLE");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus, detaches the presenter and removes the receiver, in reverse
        // of initView, so no callback reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        if (null != presenter) {
            presenter.detach();
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Marks the shared voice player inactive once this page's views are gone.
        VoicePlayerManager.getInstance().setActive(false);
        visible = false;
        unregisterPublishReceiver();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Refresh stops a playing voice row first and clears the playing position, so the reload
        // does not leave an animation or a playing index pointing into replaced rows.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (adapter.playingView != null && adapter.playingView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.playingView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
            loadComments(false);
        });
    }


    public void addTouchListener() {
        // Row clicks go through StudyAreaItemClickListener, which is handed this fragment; adding
        // it again would make each touch handled twice.
        mRecyclerView.addOnItemTouchListener(new StudyAreaItemClickListener(this));
    }

    private void loadLearningPpt() {
        if (presenter != null && articleId > 0) {
            presenter.loadArticle(articleId, TYPE_LEARNING_PPT);
        }
    }

    public void loadComments(boolean loadMore) {
        // loadMore is passed straight through: refresh, deletion and a successful publish pass
        // false, while the adapter's load-more callback passes true.
        if (presenter != null && null != adapter && articleId > 0) {
            presenter.loadComments(loadMore, articleId);
        }
    }

    public void loadSubReplies(boolean isRefresh, boolean clearOnly) {
        // Asks the presenter for sub-replies of the current article only when the article,
        // presenter and adapter all exist.
        if (presenter != null && null != adapter && null != article) {
            presenter.loadSubReplies(isRefresh, article.getId());
        }
    }

    @Override
    public void updateArticle(ArticleVo article) {
        // Keeps the presenter's article and rebinds the header, pictures, read count and body from
        // it.
        this.article = article;
        bindArticleView();
    }

    @Override
    public void updatePraise(Integer praiseCount, int position, String articleStatus) {
        // The adapter flips the row's status and adjusts the count relative to the passed value,
        // then the whole list is redrawn; for example status "N" with count 4 becomes "Y" with 5.
        adapter.updatePraise(praiseCount, position, articleStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComments(List<ArticleVo> articleVos) {
        // A null list shows a count of zero and leaves the current rows in place; otherwise the
        // header shows the size of the list received.
        if (articleVos == null) {
            tv_dynamic_header_comment_count.setText(getString(R.string.all_comment) + "0" + getString(R.string.reply_dynamic_head_tiao));
        } else {
            tv_dynamic_header_comment_count.setText(getString(R.string.all_comment) + String.valueOf(articleVos.size()) + getString(R.string.reply_dynamic_head_tiao));

            // If the adapter is missing it is built and attached here; an existing adapter is
            // refilled unless the list is both scrolling and computing layout, when changing its
            // data is skipped.
            if (null == adapter) {
                adapter = new DynamicRecyclerViewAdapter();
                adapter.setNewData(articleVos);
                mRecyclerView.setAdapter(adapter);
            } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                adapter.setNewData(articleVos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void removeComment(int position) {
        // onCommentRemoved ignores the position and reloads the first page, so the list and its
        // count come straight from the presenter.
        adapter.onCommentRemoved(position);
    }

    protected void initAdapter() {
        // Reuses an adapter that showComments may already have created, enables paging and
        // registers this fragment, so reaching the end of the list calls onLoadMoreRequested.
        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
        }
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 回复评论对话框
     */
    @SuppressLint("WrongConstant")
    public void showReplyDialog(ArticleVo articleVo) {
        // A new dialog is created on each call; it gets the article being replied to and this
        // fragment, and the send listener is attached after show.
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        replyDialog.setArticle(articleVo);
        replyDialog.setParentFragment(this);
        replyDialog.show(activity.getSupportFragmentManager());
        replyDialog.setSendClickListener(sendClickListener);
    }

    /**
     * Kept after the dialog is dismissed; the getter methods below read the last dialog's article,
     * text and voice data from it.
     */
    private ReplyDialogFragment replyDialog;

    protected View.OnClickListener sendClickListener = view -> {
        // isFastClick filters double taps; the key is created once and reused, so two sends of the
        // same reply carry the same key.
        if (view.getId() == R.id.btn_send && !StringUtils.isFastClick()) {

            if (TextUtils.isEmpty(replyKey)) {
                replyKey = UUID.randomUUID().toString();
            }
            presenter.publishReply(replyKey);
        }
    };

    @Override
    public Long getArticleId() {
        // Reads the article the dialog was opened for and stores it in article as a side effect;
        // returns 0 when no dialog or article exists.
        if (replyDialog != null) {
            article = replyDialog.getArticle();
            if (article != null) {
                return article.getId();
            }
        }
        return 0L;
    }

    @Override
    public Long getPartyId() {
        // Author id of the article in the reply dialog, or 0 when there is no dialog or article;
        // also stores that article in the article field.
        if (replyDialog != null) {
            article = replyDialog.getArticle();
            if (article != null) {
                return article.getPartyId();
            }
        }
        return 0L;
    }

    @Override
    public Long getReplyId() {
        // Same lookup as getArticleId: the id of the article the dialog was opened for, or 0.
        if (replyDialog != null) {
            article = replyDialog.getArticle();
            if (article != null) {
                return article.getId();
            }
        }
        return 0L;
    }

    @Override
    public String getReplyText() {
        // Text typed in the reply dialog, or an empty string when no dialog has been shown.
        if (replyDialog != null) {
            return replyDialog.getContentText();
        }
        return "";
    }

    @Override
    public int getReplyIndex() {
        // Returns the dialog's recorded voice duration, or 0 without a dialog.
        if (replyDialog != null) {
            return replyDialog.getVoiceDuration();
        }
        return 0;
    }

    @Override
    public Uri getShareUri() {
        // Uri of the recorded voice in the reply dialog, or null when there is no dialog.
        if (null != replyDialog) {
            return replyDialog.getVoiceUri();
        }
        return null;
    }

    @Override
    public void onLoadMoreComplete() {
        // Paging callbacks from the presenter; each only forwards to the adapter's load-more
        // state.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full-screen viewer returns the page it ended on under "POSITION", with 1 used when
        // the extra is missing; for page index 2 of 5 images the counter reads "3/5".
        if (requestCode == REQUEST_FULL_SCREEN
                && resultCode == Activity.RESULT_OK) {
            img_viewpage.setCurrentItem(data.getIntExtra("POSITION", 1));
            mTvPage.setText(img_viewpage.getCurrentItem() + 1 + "/" + imageUrls.size());
        }
    }

    @OnClick({R.id.fl_click_layout, R.id.iv_full_screen, R.id.img_pre, R.id.img_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Visitors are sent to login instead of replying, and nothing opens until the article
            // with its id has loaded.
            case R.id.fl_click_layout://点击输入框
                if (checkVisitor()) {
                    return;
                }
                if (null == article || null == article.getId()) {
                    return;
                }
                showReplyDialog(article);
                break;

            case R.id.iv_full_screen:
                openFullScreen();
                break;

            case R.id.img_pre:
                if (null == img_viewpage) {
                    return;
                }
                // Steps back only when a previous page exists; on page 0 the pager stays put and
                // only the indicator is refreshed.
                if (img_viewpage.getCurrentItem() - 1 >= 0) {
                    img_viewpage.setCurrentItem(img_viewpage.getCurrentItem() - 1, true);
                }
                updatePageIndicator();
                break;

            case R.id.img_next:
                if (null == img_viewpage) {
                    return;
                }
                // With 3 images the last index is 2, so from page 2 the check 3 <= 2 fails and the
                // pager does not move.
                if (img_viewpage.getCurrentItem() + 1 <= imageUrls.size() - 1) {
                    img_viewpage.setCurrentItem(img_viewpage.getCurrentItem() + 1, true);
                }
                updatePageIndicator();
                break;
        }
    }

    public void onBackPressed() {
        // The caller gets RESULT_OK even when no article has loaded; with an article it also
        // receives the article and an ArticleUpdateEvent with replyPosition.
        Intent intent = new Intent();
        if (article != null) {
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);

            ArticleUpdateEvent event = new ArticleUpdateEvent();
            event.setArticle(article);
            event.setPosition(replyPosition);
            EventBus.getDefault().post(event);
        }
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Builds "name : text" with the name span in a fixed color; with show name "AB" and text "hi"
     * the string is "AB : hi" and the span covers offsets 0 to 2. Without a reply show name an
     * empty show name becomes "", so the span is empty.
     */
    private CharSequence buildReplyText(ArticleVo article, ArticleVo subVo) {
        SpannableStringBuilder text;
        if (TextUtils.isEmpty(subVo.getReplyShowName())) {
            final String name = TextUtils.isEmpty(subVo.getShowName()) ? "" : subVo.getShowName();
            text = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(String.format("%s : %s", name, subVo.getArticle())));
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(String.format("%s : %s", subVo.getShowName(), subVo.getArticle())));
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, subVo.getShowName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Formats the reply text and runs it through AndroidEmoji.ensure; both branches produce the
     * same content, and the cast relies on ensure returning a SpannableStringBuilder.
     */
    private CharSequence buildContent(ArticleVo article, ArticleVo subVo) {
        SpannableStringBuilder content;
        if (TextUtils.isEmpty(subVo.getReplyShowName())) {
            content = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(subVo.getArticle()));
        } else {
            content = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(subVo.getArticle()));
        }
        return content;
    }


    private void bindArticleView() {
        // Binds nothing until both the article and the host activity exist; the window title falls
        // back to "" when the article has none.
        if (null != article && null != activity) {
            //设置头部
            activity.setTitle(article.getTitle() == null ? "" : article.getTitle());
            // The image string is split on ';', so "a;b;c" gives three URLs, "a;b;" gives two
            // because split drops trailing empty strings, and a string without ';' is used as a
            // single URL.
            if (!StringUtils.isEmpty(article.getArticleImgs())) {
                //解析图片连接
                if (article.getArticleImgs().contains(";")) {
                    String[] urls = article.getArticleImgs().split(";");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < urls.length; i++) {
                        // URLs are appended to whatever imageUrls already holds.
                        imageUrls.add(urls[i]);
                    }
                } else {
                    imageUrls.add(article.getArticleImgs());
                }

                //加载首页图片
                for (String url : imageUrls) {
                    ImageView imageView = new ImageView(getActivity());

                    // On API 17 and below the image is loaded without crossFade and fitCenter;
                    // newer versions add both.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        Glide.with(this).load(url).placeholder(
                                R.drawable.icon_my_station).into(imageView);
                    } else {
                        Glide.with(this).load(url).placeholder(
                                R.drawable.icon_my_station).crossFade().fitCenter().into(imageView);
                    }

                    imageViews.add(imageView);
                }

                //默认显示的下一页的图标
                if (imageUrls.size() > 1) {
                    img_next.setVisibility(View.VISIBLE);
                    img_pre.setVisibility(View.INVISIBLE);
                }

                //刷新
                if (null != img_viewpage && null != img_viewpage.getAdapter()) {
                    img_viewpage.getAdapter().notifyDataSetChanged();
                    updatePageIndicator();
                }
            }


            //阅读数
            if (article.getReadCount() == null) {
                study_readNum.setText("0次阅读");
            } else {
                study_readNum.setText(article.getReadCount() + "次阅读");
            }

            //正文
            if (TextUtils.isEmpty(article.getArticle())) {
                study_intro.setText("暂无");
            } else {
                study_intro.setText(String.valueOf(article.getArticle()));
            }

            //评论数
            if (article.getReplyCount() == null) {
                tv_dynamic_header_comment_count.setText(getString(R.string.all_comment) + "0" + getString(R.string.reply_dynamic_head_tiao));
            } else {
                tv_dynamic_header_comment_count.setText(getString(R.string.all_comment) + article.getReplyCount() + getString(R.string.reply_dynamic_head_tiao));

            }
        }
    }

    private void initViewPager() {
        // Pages are the existing views in imageViews: instantiateItem adds that exact view and
        // returns it, and isViewFromObject compares by identity, so each view can sit in the pager
        // only once.
        img_viewpage.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page's view from the container so it can be added again when the
                // page is revisited.
                container.removeView(imageViews.get(position));
            }

            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View imageView = imageViews.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });

        // Only page selection matters: each selected page updates the arrows and the counter,
        // whether the user swiped or tapped an arrow.
        img_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updatePageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The first notify makes images parsed before this point show up, and the indicator is set
        // to match.
        img_viewpage.getAdapter().notifyDataSetChanged();
        updatePageIndicator();
    }

    /**
     * 更新页面切换指示器显示
     */
    private void updatePageIndicator() {
        // With 4 images: page 0 hides the back arrow and shows next, page 3 hides next and shows
        // back, pages 1 and 2 show both; the counter on page 1 reads "2/4".
        if (imageUrls.size() <= 1) {
            img_pre.setVisibility(View.INVISIBLE);
            img_next.setVisibility(View.INVISIBLE);
        } else if ((imageUrls.size() - 1) == img_viewpage.getCurrentItem()) {
            img_next.setVisibility(View.INVISIBLE);
            img_pre.setVisibility(View.VISIBLE);
        } else if (img_viewpage.getCurrentItem() == 0) {
            img_pre.setVisibility(View.INVISIBLE);
            img_next.setVisibility(View.VISIBLE);
        } else {
            img_pre.setVisibility(View.VISIBLE);
            img_next.setVisibility(View.VISIBLE);
        }
        mTvPage.setText(img_viewpage.getCurrentItem() + 1 + "/" + imageUrls.size());
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public final void onRefreshSubCommentsList(OnRefreshSubCommentsEvent event) {
        // Redraws the list only while the page is resumed and its views exist.
        if (mRecyclerView != null && isResumed()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(StudyAreaDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Loading state is shown by the swipe-refresh spinner instead of a dialog.
        setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    private void openLogin() {
        // Passes a FROM_TYPE marker so the login flow knows it came from this detail page.
        Bundle bundle = new Bundle();
        bundle.putString("FROM_TYPE", "from_dynamic_class");
        LoginNavigator.startLogin(activity, bundle);
    }

    protected void openPersonalInfo(String partyId) {
        // Opens the profile of the given party id.
        Bundle bundle = new Bundle();
        bundle.putString("partyId", partyId);
        Intent intent = PersonalInfoActivity.createIntent(activity, bundle);
        startActivity(intent);
    }


    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end; asks for the next page.
        loadComments(true);
    }

    /**
     * 监听评论、点赞事件
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNotice(CommentEvent event) {
        // Marks the list for redraw in onResume, and reads the affected row only when the event's
        // position is below the adapter's item count.
        pendingRefresh = true;
        int position = event.getPosition();
        ArticleVo articleVo = null;
        int size = adapter.getItemCount();
        //数据更新
        if (position < size) {
            articleVo = adapter.getItem(position);
        }
        // Only rows held as ArticleBean and events with a type are updated.
        if (articleVo instanceof ArticleBean && null != event.getType()) {
            boolean needRefresh = false;
            // PRAISE sets status "Y" and raises the count, treating a null count as 0: null
            // becomes 1, 3 becomes 4.
            if (CommentEvent.CommentEventType.PRAISE == event.getType()) {
                articleVo.setArticleStatus("Y");
                articleVo.setPraiseCount(null != articleVo.getPraiseCount() ? articleVo.getPraiseCount() + 1 : 1);
            } else if (CommentEvent.CommentEventType.CANCEL_PRAISE == event.getType()) {
                articleVo.setArticleStatus("N");
                // CANCEL_PRAISE lowers the count but clamps at zero: 3 becomes 2, 0 stays 0, and
                // null becomes 0.
                int count = articleVo.getPraiseCount() == null ? 0 : articleVo.getPraiseCount() - 1;
                articleVo.setPraiseCount(count < 0 ? 0 : count);
            } else if (CommentEvent.CommentEventType.COMMENT == event.getType()) {
                // COMMENT raises the reply count (null becomes 1) and refreshes that row's
                // sub-replies from the presenter.
                needRefresh = true;
                int count = articleVo.getReplyCount() == null ? 1 : articleVo.getReplyCount() + 1;
                articleVo.setReplyCount(count);
            } else if (CommentEvent.CommentEventType.DEL_COMMENT == event.getType()) {
                // DEL_COMMENT reloads the first page instead of editing the row.
                adapter.onCommentRemoved(position);
            } else if (CommentEvent.CommentEventType.DEL_SUB_COMMENT == event.getType()) {
                needRefresh = true;
                // DEL_SUB_COMMENT lowers the reply count, not below zero; when it reaches 0 the
                // sub-reply list is emptied locally and no refresh is requested, so 1 becomes 0
                // with no network call.
                int count = articleVo.getReplyCount() - 1;
                if (count < 0) {
                    count = 0;
                }
                articleVo.setReplyCount(count);
                if (count == 0) {
                    ((ArticleBean) articleVo).setSubArticleVo(Collections.<ArticleBean>emptyList());
                    needRefresh = false;
                }
            }
            // 刷新列表项内容
            if (needRefresh) {
                // Only the one affected row is sent for a sub-reply refresh.
                presenter.refreshSubComments(Arrays.asList((ArticleBean) articleVo));
            }

        }
    }

    /**
     * 监听发布评论启动事件
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven event) {
        // A visible page shows a loading dialog while a comment is being published.
        if (!visible) {
            return;
        }
        LoadingDialog.show(getContext(), "评论中...");
    }

    /**
     * 监听发布评论完成事件
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishResultEvent event) {
        // The loading dialog is dismissed whatever the outcome, but only while the page is
        // visible.
        if (!visible) {
            return;
        }
        LoadingDialog.dismiss();
        // A null error message means success: the comment task is reported, the first page is
        // reloaded and an open reply dialog is closed; otherwise the error is shown as a toast.
        if (null == event.getErrorMessage()) {
            if (null != presenter) {
                presenter.completeTask(Constant.ActivityTaskType.COMMENT_ARTICLE.name());
            }
            loadComments(false);
            if (replyDialog != null && replyDialog.isDialogShown()) {
                replyDialog.dismiss();
            }
        } else {
            ToastUtils.show(XLApplication.getInstance(), event.getErrorMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops a playing voice row and redraws the list so its animation stops
        // too.
        if (adapter != null && adapter.playingView != null && adapter.playingView.isPlaying()) {
            adapter.setPlayingPosition(-1);
            adapter.playingView.stopPlayback();
            adapter.notifyDataSetChanged();
        }
        visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws once for events that arrived while paused.
        if (pendingRefresh) {
            pendingRefresh = false;
            pendingRefresh = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        visible = true;
        active = true;
        // When the reply dialog is still open, its input is made unfocusable and restored after
        // 200 ms unless the dialog's input board type is the keyboard, in which case the keyboard
        // is shown again after 50 ms.
        if (replyDialog != null && replyDialog.isDialogShown() && active) {
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                replyDialog.setInputFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.setInputFocusable(true);
                    }
                }, 200L);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.showKeyboard();
                    }
                }, 50L);
            }

        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRecordStatue(RecordStatusDataEven event) {
        // The sticky event is removed at once, so a later registration does not receive the same
        // recording state again.
        EventBus.getDefault().removeStickyEvent(RecordStatusDataEven.class);
        if (replyDialog != null && replyDialog.isDialogShown()) {
            // Shows or hides the dialog's voice icon depending on whether a recording exists.
            if (event.isRecorded()) {
                replyDialog.setVoiceIconVisibility(View.VISIBLE);
            } else {
                replyDialog.setVoiceIconVisibility(View.GONE);
            }
        }
    }

    private boolean checkVisitor() {
        // Visitors are sent to login and the caller is told to stop; callers return early when
        // this is true.
        if (UserManager.getInstance().getUserType().equals("visitor")) {
            openLogin();
            return true;
        }
        return false;
    }

    public void initRecyclerView() {
        // Vertical list; the touch listener is added before the adapter is attached.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        addTouchListener();
        initAdapter();
    }


    /**
     * Handles a tap on a row's voice view. The view's tag holds the row position set in convert;
     * tapping the playing row stops it if it is playing, otherwise plays it again. Tapping another
     * row stops the previous view and plays the new one. Each completion clears playingPosition
     * and redraws so the animations stop.
     */
    public void onVoiceItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final DynamicRecyclerViewAdapter _adapter = (DynamicRecyclerViewAdapter) adapter;
        VoiceView vv = (VoiceView) view;
        // The tag was stored as an Integer in convert, so it is unboxed here before comparing with
        // playingPosition.
        if ((Integer) vv.getTag(R.id.image_tag) == _adapter.playingPosition) {
            if (_adapter.playingView.isPlaying()) {
                _adapter.playingView.stopPlayback();
                _adapter.playingPosition = -1;
            } else {
                vv.playWithListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        _adapter.playingPosition = -1;
                        _adapter.notifyDataSetChanged();
                    }
                });
                _adapter.playingPosition = position;
            }
        } else {
            _adapter.playingPosition = position;
            if (_adapter.playingView != null) {
                _adapter.playingView.stopPlayback();
            }
            vv.playWithListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    _adapter.playingPosition = -1;
                    _adapter.notifyDataSetChanged();
                }
            });
            // Only the different-row branch records the tapped view as playingView; the same-row
            // branch reuses the one already stored.
            _adapter.playingView = vv;
        }
    }

    @Override
    public void share(WechatShareInfo wechatShareInfo, ArticleVo articleVo) {
        // The choice depends on DynamicDetailActivity.publishType: "RECRUITMENT" uses a
        // recruitment image and extra board buttons, anything else uses the standard share.
        if ("RECRUITMENT".equals(DynamicDetailActivity.publishType)) {
            shareRecruitment(wechatShareInfo, articleVo);
        } else {
            shareByUmeng(wechatShareInfo, articleVo);
        }
    }


    /**
     * 招聘
     */
    private void shareRecruitment(WechatShareInfo wechatShareInfo, ArticleVo articleVo) {
        // Nothing is shared unless the share info has a URL, title and content and the article has
        // an id.
        if (TextUtils.isEmpty(wechatShareInfo.getUrl())
                || TextUtils.isEmpty(wechatShareInfo.getTitle())
                || TextUtils.isEmpty(wechatShareInfo.getContent())
                || articleVo == null
                || articleVo.getId() == null) {
            return;
        }
        UMImage image;
        // Without a title image the recruitment drawable is used as the thumbnail.
        if (StringUtils.isEmpty(wechatShareInfo.getTitieImg())) {
            image = new UMImage(activity, R.drawable.recruitment);
        } else {
            image = new UMImage(activity, wechatShareInfo.getTitieImg());
        }

        UMImage finalImage = image;
        ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA arg0) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A successful share shows a toast and reports the share to the presenter.
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShare(articleVo);
            }

            @Override
            public void onError(SHARE_MEDIA arg0, Throwable t) {
                // The helper's message wins; otherwise the text after the last full-width colon is
                // shown, so "code：busy" shows "busy", while a message without that colon gives
                // lastIndexOf -1, start 0, and is shown whole.
                String errorMsg = shareHelper.getErrorMessage(arg0, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                    return;
                }
                String errorStr = t.getMessage();
                if (!StringUtils.isEmpty(errorStr)) {
                    ToastUtils.show(activity, errorStr.substring(errorStr.lastIndexOf("：") + 1, errorStr.length()));
                } else {
                    ToastUtils.show(activity, "分享失败");
                }
                if (t != null) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA arg0) {
            }
        }, (platform, share_media) -> {

            // A null share_media means a custom board button rather than a platform; the button is
            // matched by its keyword.
            String strShareTitle = wechatShareInfo.getTitle();
            String strTargetUrl = wechatShareInfo.getUrl();

            String articleType = articleVo.getArticleType();
            String strShareDes = " ";
            if (share_media == null) {
                if (platform != null && platform.mKeyword != null) {
                    // The in-app repost button sends visitors to login and others to the circle
                    // publish page; the copy-link button copies title plus URL.
                    if (platform.mKeyword.equals("乡邻微博")) {
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FROM_TYPE", "CircleFragment");
                            LoginNavigator.startLogin(activity, bundle);
                        } else {
                            jumpToPublish(wechatShareInfo, articleVo);
                        }

                    } else if (platform.mKeyword.equals("复制链接")) {
                        copyShareText(wechatShareInfo);
                    }
                }
                return;
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE != share_media
                    && SHARE_MEDIA.QZONE != share_media) {
                // When no valid Weibo client is available, a plain text share of a space plus the
                // URL with the thumbnail is sent and the web card below is skipped.
                if (SHARE_MEDIA.SINA == share_media) {
                    WbAppInfo weiboInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                    if (weiboInfo == null || !weiboInfo.isLegal()) {
                        ShareContent content = new ShareContent();
                        content.mText = " " + strTargetUrl;
                        content.mMedia = finalImage;
                        shareAction.setShareContent(content);
                        shareAction.setPlatform(share_media);
                        shareAction.share();
                        return;
                    }
                } else {
                    // For other chat platforms the title falls back to a fixed text, and the
                    // description is the title for BROADCAST, FINANCE and GOVERNMENT articles and
                    // the body otherwise, with a default when that is empty.
                    if (TextUtils.isEmpty(strShareTitle)) {
                        strShareTitle = "来自示例app的分享";
                    }
                    // 真正分享的文本
                    String shareText;
                    if (!TextUtils.isEmpty(articleType)) {
                        if ("BROADCAST".equalsIgnoreCase(articleType)
                                || "FINANCE".equalsIgnoreCase(articleType)
                                || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                            shareText = articleVo.getTitle();
                        } else {
                            shareText = articleVo.getArticle();
                        }
                    } else {
                        shareText = articleVo.getArticle();
                    }
                    if (TextUtils.isEmpty(shareText)) {
                        strShareDes = HomeFragment.defaultShareContent;
                    } else {
                        strShareDes = TextFormatUtils.format(shareText);
                    }
                }
            } else if (!TextUtils.isEmpty(articleType)) {
                if ("BROADCAST".equalsIgnoreCase(articleType)
                        || "FINANCE".equalsIgnoreCase(articleType)
                        || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                    strShareTitle = articleVo.getTitle();
                } else {
                    strShareTitle = articleVo.getArticle();
                }
                if (TextUtils.isEmpty(strShareTitle)) {
                    strShareTitle = HomeFragment.defaultShareCircleContent;
                }
            }

            // Shares a web card with the chosen title, thumbnail and description to the selected
            // platform.
            UMWeb web = new UMWeb(strTargetUrl);
            web.setTitle(strShareTitle); // 标题
            web.setThumb(finalImage); // 缩略图
            web.setDescription(strShareDes); // 描述
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }


    /**
     * Same checks and callbacks as shareRecruitment, with the launcher icon as fallback thumbnail
     * and copy-link as the only custom button.
     */
    private void shareByUmeng(WechatShareInfo wechatShareInfo, ArticleVo articleVo) {
        if (TextUtils.isEmpty(wechatShareInfo.getUrl())
                || TextUtils.isEmpty(wechatShareInfo.getTitle())
                || TextUtils.isEmpty(wechatShareInfo.getContent())
                || articleVo == null
                || articleVo.getId() == null) {
            return;
        }
        UMImage image;
        if (StringUtils.isEmpty(wechatShareInfo.getTitieImg())) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, wechatShareInfo.getTitieImg());
        }

        UMImage finalImage = image;
        ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA arg0) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.log("plat", "platform" + platform);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShare(articleVo);
            }

            @Override
            public void onError(SHARE_MEDIA arg0, Throwable t) {
                String errorMsg = shareHelper.getErrorMessage(arg0, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                    return;
                }
                String errorStr = t.getMessage();
                if (!StringUtils.isEmpty(errorStr)) {
                    ToastUtils.show(activity, errorStr.substring(errorStr.lastIndexOf("：") + 1, errorStr.length()));
                } else {
                    ToastUtils.show(activity, "分享失败");
                }
                if (t != null) {
                    LogUtils.log("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA arg0) {
            }
        }, (platform, share_media) -> {

            String strShareTitle = wechatShareInfo.getTitle();
            String strTargetUrl = wechatShareInfo.getUrl();

            String articleType = articleVo.getArticleType();
            // A null share_media is a custom button; only copy-link does anything, and the method
            // returns before any sharing.
            if (share_media == null) {
                if ((platform != null && platform.mKeyword != null)
                        && platform.mKeyword.equals("复制链接")) {
                    copyShareText(wechatShareInfo);
                }
                return;
            }
            // Description starts as a single space, which is what moments and Qzone share with.
            String strShareDes = " ";
            if (SHARE_MEDIA.WEIXIN_CIRCLE != share_media
                    && SHARE_MEDIA.QZONE != share_media) {
                if (TextUtils.isEmpty(strShareTitle)) {
                    strShareTitle = "来自示例app的分享";
                }
                // 真正分享的文本
                String shareText;
                if (!TextUtils.isEmpty(articleType)) {
                    if ("BROADCAST".equalsIgnoreCase(articleType)
                            || "FINANCE".equalsIgnoreCase(articleType)
                            || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                        shareText = articleVo.getTitle();
                    } else {
                        shareText = articleVo.getArticle();
                    }
                } else {
                    shareText = articleVo.getArticle();
                }
                if (TextUtils.isEmpty(shareText)) {
                    strShareDes = HomeFragment.defaultShareContent;
                } else {
                    strShareDes = TextFormatUtils.format(shareText);
                }
            } else if (!TextUtils.isEmpty(articleType)) {
                if ("BROADCAST".equalsIgnoreCase(articleType)
                        || "FINANCE".equalsIgnoreCase(articleType)
                        || "GOVERNMENT".equalsIgnoreCase(articleType)) {
                    strShareTitle = articleVo.getTitle();
                } else {
                    strShareTitle = articleVo.getArticle();
                }
                if (TextUtils.isEmpty(strShareTitle)) {
                    strShareTitle = HomeFragment.defaultShareCircleContent;
                }
            }
            // The Weibo check runs after the description is computed, so the text fallback shares
            // description plus URL rather than just the URL.
            if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo weiboInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                if (weiboInfo == null || !weiboInfo.isLegal()) {
                    ShareContent content = new ShareContent();
                    content.mText = strShareDes + strTargetUrl;
                    content.mMedia = finalImage;
                    shareAction.setShareContent(content);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }

            UMWeb web = new UMWeb(strTargetUrl);
            web.setTitle(strShareTitle); // 标题
            web.setThumb(finalImage); // 缩略图
            web.setDescription(strShareDes); // 描述
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }


    @Override
    public void toggleLike(ArticleVo articleVo) {
        // Nothing changes unless status and count are both present. "N" becomes "Y" with count + 1
        // and reports the praise task; "Y" becomes "N", and the count drops by one only when above
        // zero, so "Y" with 0 becomes "N" with 0 and the icon left as it was.
        if (null == articleVo
                || null == articleVo.getArticleStatus()
                || null == articleVo.getPraiseCount()) {
            return;
        }
        if (articleVo.getArticleStatus().equals("N")) {
            articleVo.setArticleStatus("Y");
            iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_passed));
            tv_dynamic_zan.setTextColor(getResources().getColor(R.color.tip_text_color));
            tv_dynamic_zan.setText(String.valueOf(articleVo.getPraiseCount() + 1));
            articleVo.setPraiseCount(articleVo.getPraiseCount() + 1);

            if (null != presenter) {
                presenter.completeTask(Constant.ActivityTaskType.PRAISE_ARTICLE.name());
            }
        } else if (articleVo.getArticleStatus().equals("Y")) {
            articleVo.setArticleStatus("N");

            if (articleVo.getPraiseCount() > 0) {
                iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_normal));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                tv_dynamic_zan.setText(String.valueOf(articleVo.getPraiseCount() - 1));
                articleVo.setPraiseCount(articleVo.getPraiseCount() - 1);
            }
        }
    }

    @Override
    public void toggleCollect(ArticleVo articleVo) {
        // Same toggle for collecting: "N" becomes "Y" with count + 1, "Y" becomes "N" with count −
        // 1 only when the count is above zero; no task is reported here.
        if (null == articleVo
                || null == articleVo.getIsCollect()
                || null == articleVo.getCollectCount()) {
            return;
        }
        if (articleVo.getIsCollect().equals("N")) {
            articleVo.setIsCollect("Y");
            itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect2_circle));
            itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.tip_text_color));
            itemUserCollectNumberTv.setText(String.valueOf(articleVo.getCollectCount() + 1));
            articleVo.setCollectCount(articleVo.getCollectCount() + 1);
        } else if (articleVo.getIsCollect().equals("Y")) {
            articleVo.setIsCollect("N");

            if (articleVo.getCollectCount() > 0) {
                itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect1_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                itemUserCollectNumberTv.setText(String.valueOf(articleVo.getCollectCount() - 1));
                articleVo.setCollectCount(articleVo.getCollectCount() - 1);
            }
        }
    }

    @Override
    public void addShareCount(ArticleVo articleVo) {
        // Requires both share count and share flag; the count goes up by one both on screen and in
        // the object, so 7 shows 8.
        if (null == articleVo
                || null == articleVo.getShareCount()
                || null == articleVo.getIsShare()) {
            return;
        }
        itemUserShareNumberTv.setText(String.valueOf(articleVo.getShareCount() + 1));
        articleVo.setShareCount(articleVo.getShareCount() + 1);
    }

    @Override
    public void showArticleList(List<ArticleVo> list) {
        if (null == list) {
            return;
        }
        if (null == adapter) {
            adapter = new DynamicRecyclerViewAdapter();
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTaskReward(String taskType, Integer amount) {
        // A positive amount shows a reward toast for praise or comment tasks; zero or less shows a
        // plain success toast only for comments. The Integer is unboxed, so the presenter must
        // pass a non-null amount.
        if (amount > 0) {
            if (taskType.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + amount + "金币");
            } else if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + amount + "金币");
            }
        } else {
            if (taskType.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    /**
     * The change is posted to the layout's message queue and the field is checked again there,
     * because the view may be gone by the time the post runs.
     */
    private void setRefreshing(final boolean refreshing) {
        if (null == swipeRefreshLayout) {
            return;
        }

        swipeRefreshLayout.post(() -> {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onPlaceholder(String msg) {

    }


    /**
     * List adapter for comments; playingPosition and playingView track the single voice row
     * playing at a time, and onVoiceItemClick and the pause and refresh paths read and reset them.
     */
    public class DynamicRecyclerViewAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {
        public int playingPosition = -1;
        private VoiceView playingView;

        /**
         * Ignores the position and reloads the first page of comments.
         */
        void onCommentRemoved(int position) {
            loadComments(false);
        }

        void setPlayingPosition(int playingPosition) {
            this.playingPosition = playingPosition;
        }

        DynamicRecyclerViewAdapter() {
            // Starts with no data; rows come from setNewData.
            super(R.layout.item_dynamic_recycler, null);
        }

        @Override
        public List<ArticleVo> getData() {
            return super.getData();
        }


        /**
         * Flips the row at position and sets its count from the passed value: "N" with 4 becomes
         * "Y" with 5, "Y" with 4 becomes "N" with 3; any other status leaves the row as is.
         */
        void updatePraise(Integer praiseCount, int position, String articleStatus) {
            if (articleStatus.equals("N")) {
                getData().get(position).setArticleStatus("Y");
                getData().get(position).setPraiseCount(praiseCount + 1);
            } else if (articleStatus.equals("Y")) {
                getData().get(position).setArticleStatus("N");
                getData().get(position).setPraiseCount(praiseCount - 1);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleVo item) {

            // The layout position is stored on the voice view as its tag and compared with
            // playingPosition to decide its animation.
            int position = helper.getLayoutPosition();
            // In this holder setGone(id, true) makes the view visible and false makes it gone, so
            // the content line is hidden for rows with no text.
            if (TextUtils.isEmpty(item.getArticle())) {
                helper.setGone(R.id.tv_item_dynamic_content, false);
            } else {
                helper.setGone(R.id.tv_item_dynamic_content, true);

            }
            CharSequence replyText = buildContent(article, item);

            // A row with audio and no text shows its formatted empty text in the voice-only line
            // instead.
            if (TextUtils.isEmpty(item.getArticle()) && !StringUtils.isEmpty(item.getArticleAudio())) {
                helper.setGone(R.id.tv_only_voice, true);
                helper.setText(R.id.tv_only_voice, replyText);
            } else {
                helper.setGone(R.id.tv_only_voice, false);
            }
            bindSubReplyMenu(helper, item);
            // Child clicks and long clicks are registered here so the list's item listener can
            // tell the praise, profile, sub-reply menu, voice and text targets apart.
            helper.setText(R.id.tv_item_dynamic_name, item.getShowName())
                    .setText(R.id.tv_item_dynamic_time, item.getDateTime())
                    .setText(R.id.tv_item_dynamic_content, replyText)
                    .setText(R.id.tv_item_dynamic_zan_n, "" + item.getPraiseCount())
                    .setText(R.id.tv_item_dynamic_zan_y, "" + item.getPraiseCount())
                    .addOnClickListener(R.id.tv_item_dynamic_zan_n)
                    .addOnClickListener(R.id.tv_item_dynamic_zan_y)
                    .addOnClickListener(R.id.ll_item_personal_information)
                    .addOnClickListener(R.id.tv_sub_reply_menu)
                    .addOnLongClickListener(R.id.tv_sub_reply_one)
                    .addOnLongClickListener(R.id.tv_sub_reply_both)
                    .addOnClickListener(R.id.vv_item_dynamic)
                    .addOnLongClickListener(R.id.tv_item_dynamic_content);
            // Falls back to the default head icon when the row has no head image URL.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                ImageLoader.getInstance().loadImage(StudyAreaDetailFragment.this, item.getHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_dynamic_head));
            } else {
                ImageLoader.getInstance().loadImage(StudyAreaDetailFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_dynamic_head));
            }

            VoiceView vv_item_dynamic = helper.getView(R.id.vv_item_dynamic);
            if (!StringUtils.isEmpty(item.getArticleAudio())) {
                vv_item_dynamic.setVisibility(View.VISIBLE);
                vv_item_dynamic.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
                // Only the row at playingPosition animates while the shared player is playing;
                // every other row, and all rows when nothing plays, have the animation stopped
                // because row views are recycled.
                if (VoicePlayerManager.getInstance().isPlaying()) {
                    if (position != playingPosition) {
                        vv_item_dynamic.stopAnimation();
                    } else {
                        vv_item_dynamic.startAnimation();
                    }
                } else {
                    vv_item_dynamic.stopAnimation();
                }
                vv_item_dynamic.setTag(R.id.image_tag, position);

            } else {
                vv_item_dynamic.setVisibility(View.GONE);
            }
            // Any status other than "N", including null, shows the praised view.
            if ("N".equals(item.getArticleStatus())) {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.VISIBLE);
            }

            // For a non-null row the area text is never null, so the area line is set on every
            // row, possibly to an empty string.
            if (buildAreaText(item) != null) {
                helper.setText(R.id.item_user_area_tv, buildAreaText(item));
            }

            // The certification icon is shown only when the flag is true; null or false hides it.
            if (null != item.getIsAuth() && item.getIsAuth().booleanValue() == true) {
                helper.setVisible(R.id.item_user_certification_iv, true);
            } else {
                helper.setGone(R.id.item_user_certification_iv, false);
            }

            ImageView iv_user_villagehead = helper.getView(R.id.iv_user_villagehead);
            // A node manager gets the village-head badge; a plain user has the badge hidden; an
            // empty user type hides it.
            if (!TextUtils.isEmpty(item.getUserType())) {
                iv_user_villagehead.setVisibility(View.VISIBLE);
                Resources resources = mContext.getResources();
                if (item.getUserType().equals(Constant.UserType.nodeManager.name())) {
                    iv_user_villagehead.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));
                } else if (item.getUserType().equals(Constant.UserType.user.name())) {
                    iv_user_villagehead.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                    iv_user_villagehead.setVisibility(View.GONE);
                }
            } else {
                iv_user_villagehead.setVisibility(View.GONE);
            }
        }

        private void bindSubReplyMenu(BaseViewHolder helper, ArticleVo item) {
            // Rows must be ArticleBean; the number of sub-replies is the size of the sub-reply
            // list, with null counting as 0.
            ArticleBean post = (ArticleBean) item;
            int replyCount = post.getSubArticleVo() != null ? post.getSubArticleVo().size() : 0;
            // 0 replies hides the whole reply block, 1 shows one line, 2 shows two lines, and more
            // than 2 also shows a "共N条回复>>" link, so 5 replies gives "共5条回复>>" in a fixed color.
            if (replyCount == 0) {
                helper.setGone(R.id.ll_item_reply, false);
                helper.setGone(R.id.tv_sub_reply_one, false);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else if (replyCount == 1) {
                helper.setGone(R.id.ll_item_reply, true);
                if (!(null == post.getSubArticleVo() || post.getSubArticleVo().isEmpty())) {
                    bindSubReply(helper, item, post.getSubArticleVo(), R.id.tv_sub_reply_one, 0);
                }
                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else {
                helper.setGone(R.id.ll_item_reply, true);
                if (!(null == post.getSubArticleVo() || post.getSubArticleVo().isEmpty())) {
                    bindSubReply(helper, item, post.getSubArticleVo(), R.id.tv_sub_reply_one, 0);
                    bindSubReply(helper, item, post.getSubArticleVo(), R.id.tv_sub_reply_both, 1);
                }
                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, true);
                if (replyCount > 2) {
                    helper.setGone(R.id.tv_sub_reply_menu, true);
                    String value = String.format("共%s条回复>>", "" + replyCount);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(value);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_sub_reply_menu, spannable);
                } else {
                    helper.setGone(R.id.tv_sub_reply_menu, false);
                }
            }
        }

        /**
         * Fills the text view with the sub-reply at index only when the list is long enough; a
         * reply with audio gets an audio icon on its right.
         */
        private void bindSubReply(BaseViewHolder helper, ArticleVo article, List<ArticleBean> list, int textVid, int index) {
            if (list.size() > index) {
                CharSequence text = buildReplyText(article, list.get(index));
                if (text == null) {
                    // If the built text is null the whole reply block is hidden and an error is
                    // logged.
                    helper.setGone(R.id.ll_item_reply, false);
                    LogUtils.error("昵称为null");
                } else {
                    TextView contentView = helper.getView(textVid);
                    contentView.setText(text);
                    if (!TextUtils.isEmpty(list.get(index).getArticleAudio())) {
                        contentView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(StudyAreaDetailFragment.this.getContext(), R.drawable.icon_audio), null);
                    } else {
                        // Clears the icon explicitly because this view may be recycled from a row
                        // whose reply had audio.
                        contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * 打开全屏查看图片页面
     */
    private void openFullScreen() {

        // Hands over the current page, key title and article; the result comes back in
        // onActivityResult under REQUEST_FULL_SCREEN.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CURRENT_ITEM, img_viewpage.getCurrentItem());
        bundle.putString("KEYTITLE", keyTitle);
        bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, article);
        Intent intent = FullScreenActivity.createIntent(activity, bundle);

        startActivityForResult(intent, REQUEST_FULL_SCREEN);

    }

    private StringBuilder buildAreaText(ArticleVo articleVo) {
        // Joins the non-empty parts from province to village with "·" and removes the trailing
        // one, so province "A", an empty city and county "C" give "A·C"; no parts give an empty
        // builder, and a null article gives null.
        if (null == articleVo) {
            return null;
        }
        StringBuilder articleAreaBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(articleVo.getProvince())) {
            articleAreaBuilder.append(articleVo.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCity())) {
            articleAreaBuilder.append(articleVo.getCity() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCounty())) {
            articleAreaBuilder.append(articleVo.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getTown())) {
            articleAreaBuilder.append(articleVo.getTown() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getVillage())) {
            articleAreaBuilder.append(articleVo.getVillage() + "·");
        }


        // 去掉最后的·
        if (!TextUtils.isEmpty(articleAreaBuilder)) {
            articleAreaBuilder.deleteCharAt(articleAreaBuilder.length() - 1);
        }
        return articleAreaBuilder;
    }

    /**
     * 跳转发布页面
     */
    private void jumpToPublish(WechatShareInfo wechatShareInfo, ArticleVo articleVo) {
        // Opening the circle publish page needs share info with a URL and content and a live
        // activity; otherwise nothing happens.
        if (wechatShareInfo == null || activity == null) {
            return;
        }
        String url = wechatShareInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String imgUrl = wechatShareInfo.getTitieImg();
        String contents = wechatShareInfo.getContent();
        if (TextUtils.isEmpty(contents)) {
            return;
        }


        // Clears the stored origin name and sets the group ids to a single 0 before opening the
        // page, so the publish page does not pick up a previous selection.
        UserManager.getInstance().setOrginName("");


        Bundle bundle = new Bundle();
        // The publish page receives the home group id, the share image and the share content as
        // its title.
        bundle.putString("orginId", "" + HomeFragment.groupId);
        bundle.putString("SHAREIMAGE", imgUrl);
        bundle.putString("SHARETITLE", contents);


        bundle.putInt("CircleTypeExtras", 130);
        UserManager.getInstance().setGroupIds(new Long[]{0L});
        Intent intent = CirclePublishActivity.newIntent(activity, bundle);
        startActivity(intent);
    }

    /**
     * 复制链接
     */
    private void copyShareText(WechatShareInfo wechatShareInfo) {
        // Copies title and URL joined with no separator, so title "T" and URL "u" give "Tu";
        // nothing is copied without both.
        if (wechatShareInfo == null || activity == null) {
            return;
        }
        String url = wechatShareInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String titie = wechatShareInfo.getTitle();
        if (TextUtils.isEmpty(titie)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("xl_share_text", titie + url);
        clipboardManager.setPrimaryClip(clip);
        // A toast confirms the copy.
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    /**
     * 监听发布状态事件
     */
    private class PublishFailureReceiver extends BroadcastReceiver {

        /**
         * SEARCH_FAILED only checks for ids and does nothing further. PUBLISH_FAILED wraps the
         * result extra in a PublishResultEvent and posts it, which drives onPublished.
         * SESSION_EXPIRED_FAILED posts the same event and then hands off to the session-expiry
         * handling.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] ids = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (null == ids || ids.length == 0) {
                    return;
                }

            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                PublishResultEvent responseEvent = new PublishResultEvent(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                if (null == responseEvent.getErrorMessage()) {
                    // A result with no error message counts as success, so the reply key is
                    // cleared and the next reply gets a fresh UUID.
                    replyKey = null;
                }
                EventBus.getDefault().post(responseEvent);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                PublishResultEvent responseEvent = new PublishResultEvent(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                EventBus.getDefault().post(responseEvent);
                RequestBuilder.handleSessionExpired();
            }
        }
    }


    private void registerPublishReceiver() {
        // Registering once matters because a second registration would deliver each broadcast
        // twice.
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        PublishFailureReceiver publishReceiver = new PublishFailureReceiver();
        // Registration goes through CirclePublishService with all three actions in one filter.
        CirclePublishService.registerResultReceiver(getActivity(), publishReceiver, filter);
        receiver = publishReceiver;
    }

    private void unregisterPublishReceiver() {
        // The field is cleared before unregistering, so a second call finds null and does not
        // unregister the same receiver again.
        BroadcastReceiver r = receiver;
        receiver = null;
        if (null != r) {
            getActivity().unregisterReceiver(r);
        }
    }

    @Override
    public void onArticleDeleted() {
        Intent intent = new Intent();
        if (article != null) {
            article.setIsDeleted("Y");
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);

            ArticleUpdateEvent event = new ArticleUpdateEvent();
            event.setArticle(article);
            event.setPosition(replyPosition);
            EventBus.getDefault().post(event);

        }
        //通知刷新列表
        ArticleRefreshEvent event = new ArticleRefreshEvent();
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
