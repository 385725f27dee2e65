/*
 * Shows one article's detail page and its comments, and handles praise, collect, comment and share
 * actions on it. Three header views are inflated into the comment RecyclerView: author
 * information, the article body with its media, and a comment-count and sort bar. initView must
 * run first, because it creates the presenter, registers on EventBus and builds the list and
 * headers. Only after that can initData bind the header and ask the presenter for the article and
 * comments. The presenter answers through the ArticleView callbacks, such as updateArticle,
 * setArticles and toggleZan. Those callbacks, the reply dialog getters and the EventBus handlers
 * all read and write the shared article, replyDialog and requestId fields.
 */
package com.ixvavio.app.biz.villageaffairs.detail;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.core.event.article.CommentEvent;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.data.bean.pojo.OnRefreshSubCommentsEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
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
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.NoSlideGridView;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import com.orhanobut.logger.Logger;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ArticleView that ArticlePresenter drives, and as the load-more listener of the
 * comment adapter.
 */
public class DynamicDetailFragment extends BaseFragment implements ArticleContract.ArticleView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The share methods compare these three article types ignoring case. Articles of these types
     * share their title instead of their body text.
     */
    private static final String FINANCE_TYPE = "FINANCE";//金融
    private static final String GOVERNMENT_TYPE = "GOVERNMENT";//政务
    private static final String BROADCAST_TYPE = "BROADCAST";//广播
    /**
     * Marker put in as the third entry of a four-image list, so the grid gets five entries.
     * ImageGridAdapter hides the marker cell and removes it before opening the zoom view.
     */
    private static final String FOUR_IMAGE_MARK = "isFourImage";
    /**
     * Static, so one value is shared by every instance of this fragment. onCreate overwrites it
     * from the arguments. initView uses it to load the article when the host activity supplies
     * none.
     */
    private static long articleId;
    @BindView(R.id.dynamic_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_dynamic_zan)
    ImageView iv_dynamic_zan;
    @BindView(R.id.tv_dynamic_zan)
    TextView tv_dynamic_zan;
    @BindView(R.id.item_user_collect_ll)
    LinearLayout itemUserCollectLl;
    @BindView(R.id.item_user_collect_number_tv)
    TextView itemUserCollectNumberTv;
    @BindView(R.id.item_user_collect_iv)
    ImageView itemUserCollectIv;
    @BindView(R.id.item_user_share_ll)
    LinearLayout itemUserShareLl;
    @BindView(R.id.item_user_share_number_tv)
    TextView itemUserShareNumberTv;
    @BindView(R.id.item_user_share_iv)
    ImageView itemUserShareIv;
    @BindView(R.id.ll_dynamic_comment)
    LinearLayout ll_dynamic_comment;
    @BindView(R.id.tv_dynamic_comment)
    TextView tv_dynamic_comment;
    @BindView(R.id.ll_dynamic_zan)
    LinearLayout ll_dynamic_zan;
    protected ConfirmDialog3 progressDialog;
    private ImageView headImage;
    private TextView nameTv;
    private TextView timeTv;
    private TextView publishTypeTv;
    private ImageView singleImage;
    private NoSlideGridView imageGrid;
    private TextView contentTv;
    private TextView supplementTv;
    private VoiceView voiceView;
    //分享新闻stub
    private ViewStub shareNewsStub;
    //发表时的分享视频
    private ViewStub shareVideoStub;
    //正常的视频
    private ViewStub publishVideoStub;
    private TextView commentCountTv;
    private TextView headerTitleTv;
    private TextView sortTv;
    /**
     * Created in initAdapter, or lazily in replaceArticles or setArticles. The three header views
     * are added to it, so header rows come before comment rows in layout positions.
     */
    private DynamicRecyclerViewAdapter adapter;
    /**
     * Created in initView. setPresenter can also replace it.
     */
    public ArticleContract.ArticleService presenter;
    /**
     * Idempotency id for reply sending. A UUID is made on the first send and reused by later sends
     * until the publish-failed receiver clears it.
     */
    public String requestId;
    /**
     * Set to the board returned by openShareBoard. The board's platform callback then fills and
     * sends it, so it must be assigned before any platform is chosen.
     */
    private ShareAction shareAction;
    private TextView areaTv;//地区
    private ImageView villageHeadIv;//村级别
    /**
     * Second header view. The video and shared-news layouts inflated from its ViewStubs are looked
     * up inside it.
     */
    private View headerContentView;

    private TextView workPlaceTv;
    private TextView phoneTv;
    private LinearLayout telLayout;
    private TextView msgTv;
    private String contactPhone;
    private ImageView certificationIv;
    private LinearLayout headerInfoLayout;

    /**
     * Non-null only while the receiver is registered. registerPublishReceiver and
     * unregisterPublishReceiver use it as the registration flag.
     */
    private BroadcastReceiver receiver;
    /**
     * 当前需要操作的文章
     */
    public ArticleVo article;

    private ReplyDialogFragment replyDialog;
    /**
     * 有事件更新时，在 onResume 中刷新列表
     */
    boolean pendingRefresh = false;
    /**
     * 是否在前台显示
     */
    private boolean active = true;

    /**
     * Set to true in initView and again in onResume. onResume checks it together with the reply
     * dialog state.
     */
    boolean ready = false;
    /**
     * 文章在来源列表中的索引
     **/
    private int sourceIndex = -1;
    private boolean headersAdded = false;
    /**
     * Each of these three flags is set by the matching stub's OnInflateListener. bindHeaderData
     * runs again after every article update, and a ViewStub can inflate only once, because it
     * leaves its parent after the first inflate().
     */
    private boolean publishVideoInflated = false;
    private boolean shareVideoInflated = false;
    private boolean shareNewsInflated = false;
    //招募跳转tag
    private final String recruitmentTag = "NATIVE:RECRUITMENT";
    /**
     * Read from the arguments in onCreate, then overwritten from the host activity in
     * requestArticleDetail. If it is still empty when the shared-news card is tapped, it takes the
     * article's share URL.
     */
    private String recruitmentUrl = "";
    /** 是否显示分享新闻布局 */
    private boolean showShareLayout = true;

    private static final int DEFAULT_TYPE = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_detail;
    }

    /**
     * On pull-to-refresh, first stops the header voice and any playing comment voice. Playing
     * audio would otherwise keep running while the list rebinds. Then it reloads the article and
     * the first page of comments.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //刷新前先停掉声音
            if (voiceView != null && voiceView.isPlaying()) {
                voiceView.stopPlayback();
            }
            // adapter.voiceView is the comment-row VoiceView that onVoicePlayClick last started.
            // Resetting playingPosition to -1 and refreshing stops every row's animation.
            if (adapter.voiceView != null && adapter.voiceView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.voiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
            //刷新
            requestArticleDetail();
            requestCommentList(false);
        });
    }

    /**
     * Binds the header from the article the host activity already has, so content shows at once.
     * It then asks the server for fresh article data and the first comment page.
     */
    private void initData() {
        bindHeaderData();
        requestArticleDetail();
        requestCommentList(false);
    }

    private void copyToClipboard(String text) {
        // The clip label is null; only the plain text matters to the clipboard.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 请求文章详情
     */
    private void requestArticleDetail() {
        // Needs a presenter and an article with a positive id. When the page opens with only an
        // id, initView loads the article through the static articleId instead.
        if (presenter == null || article == null || article.getId() <= 0) {
            return;
        }

        // Requires the host to be a DynamicDetailActivity. The cast reads that activity's
        // recruitment link every time the article is refreshed.
        recruitmentUrl = ((DynamicDetailActivity) activity).recruitmentUrl;
        // A recruitment link loads the article id embedded in it, not article.getId(). If the
        // third part after splitting is missing or empty, no load happens at all. The part must be
        // numeric for Long.parseLong.
        if (!TextUtils.isEmpty(recruitmentUrl) && recruitmentUrl.contains(recruitmentTag) && recruitmentUrl.contains(":")) {
            String[] arr = recruitmentUrl.split(":");
            if (arr.length > 2 && !TextUtils.isEmpty(arr[2])) {
                presenter.loadArticleDetail(Long.parseLong(arr[2]), DynamicDetailActivity.publishType);
            }
        } else {
            // The static publishType on the host activity tells the presenter which kind of detail
            // to load.
            presenter.loadArticleDetail(article.getId(), DynamicDetailActivity.publishType);
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerPublishReceiver() {
        // Returns early when a receiver is already registered, so repeated onResume calls register
        // it only once.
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        // This local variable hides the field. The field is assigned only after registration
        // succeeds.
        BroadcastReceiver receiver = new ShareResultReceiver();
        CirclePublishService.registerResultReceiver(getActivity(), receiver, filter);
        this.receiver = receiver;
    }

    /**
     * 广播接收者，用来接收发表回复的处理状态（由于会话过期等原因弹出登录导致）
     */
    private class ShareResultReceiver extends BroadcastReceiver {
        /**
         * Handles the three actions from the filter. SEARCH_FAILED only checks its ids extra and
         * then returns either way, so it has no effect here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] stringArrayExtra = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (stringArrayExtra == null || stringArrayExtra.length == 0) {
                    return;
                }
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                // Wraps the service result string. onPublished treats a null isSuccess() as
                // success and any other value as an error message to show.
                PublishedDataEven dynamicBeanChangeEven = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                //发送错误就重试
                if (dynamicBeanChangeEven.isSuccess() == null) {
                    // A null result clears requestId, so the next send makes a new UUID. Otherwise
                    // the old id stays and a retry resends with it.
                    DynamicDetailFragment.this.requestId = null;
                }
                // Re-posted on EventBus so onPublished handles it like a normal publish result.
                EventBus.getDefault().post(dynamicBeanChangeEven);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                // The result is posted before the session-expired handling starts, so onPublished
                // can first dismiss the loading dialog.
                EventBus.getDefault().post(new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT")));
                RequestBuilder.handleSessionExpired();
            }
        }
    }

    /**
     * 注销广播接收者
     */
    private void unregisterPublishReceiver() {
        // Clears the field before unregistering, so registerPublishReceiver in the next onResume
        // can register again. getActivity() must still be attached here.
        final BroadcastReceiver receiver = this.receiver;
        this.receiver = null;
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * 初始化头部图片，姓名，时间
     */
    private void bindHeaderData() {
        // Called from initData, updateArticle and onPublished. It is safe to repeat, because each
        // stub section is guarded by its inflated flag and every other view is overwritten. It
        // returns early until both the article and the host activity exist.
        if (article == null || activity == null) {
            return;
        }
        // Loads the author's head image, falling back to the default head drawable when the URL is
        // empty.
        if (!StringUtils.isEmpty((CharSequence) article.getHeadImg()))
            ImageLoader.getInstance().loadImage(this, article.getHeadImg(),
                    R.drawable.mine_default_head_icon, headImage);
        else
            ImageLoader.getInstance().loadImage(this,
                    R.drawable.mine_default_head_icon, headImage);

        if (StringUtils.isEmpty((CharSequence) article.getShowName())) {
            // Without a display name, falls back to "xl" plus the party id, for example partyId
            // 123 gives "xl123".
            nameTv.setText("xl" + article.getPartyId());
        } else {
            nameTv.setText(article.getShowName());
        }
        // The publish type label is always hidden on this page.
        publishTypeTv.setVisibility(View.GONE);
        if (StringUtils.isEmpty((CharSequence) article.getDateTime())) {
            timeTv.setText("");
        } else {
            timeTv.setText(article.getDateTime());
        }
        //文章文本
        if (DynamicDetailActivity.publishType.equals("WEIBO") || DynamicDetailActivity.publishType.equals("RECRUITMENT")) {
            //微博和招募得出来article字段
            if (StringUtils.isEmpty((CharSequence) article.getArticle())) {
                // For WEIBO and RECRUITMENT publish types, the main text comes from the article
                // body and the supplement is hidden. Other types show the title as the main text
                // and the body as the supplement.
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                String text = TextFormatUtils.format(article.getArticle());
                CharSequence emoticonText = AndroidEmoji.ensure(text);
                contentTv.setText(emoticonText);
                // Selectable text works together with the long-press copy listener set in
                // initHeaderViews.
                contentTv.setTextIsSelectable(true);
            }

            //招募身份项
            if ("RECRUITMENT".equals(article.getArticleType())) {
                // Recruitment details depend on the article's own type, not on the publish type.
                // buildAreaText never returns null for a non-null article, so the work place label
                // is always written here.
                workPlaceTv.setVisibility(View.VISIBLE);
                if (buildAreaText(article) != null) {
                    String text = TextFormatUtils.format(String.valueOf(buildAreaText(article)));
                    CharSequence emoticonText = AndroidEmoji.ensure(text);
                    workPlaceTv.setText(activity.getString(R.string.work_place) + emoticonText);
                }
                // The contact row is hidden only when both the contact name and the phone are
                // empty.
                if (StringUtils.isEmpty((CharSequence) article.getContacts()) && StringUtils.isEmpty((CharSequence) article.getContactsPhone())) {
                    telLayout.setVisibility(View.GONE);
                } else {
                    telLayout.setVisibility(View.VISIBLE);
                    String contact = TextFormatUtils.format(article.getContacts());
                    final String phone = TextFormatUtils.format(article.getContactsPhone());
                    this.contactPhone = phone;
                    CharSequence contactText = AndroidEmoji.ensure(contact);
                    AndroidEmoji.ensure(phone);
                    msgTv.setText(activity.getString(R.string.recruitment_contacts) + "：" + contactText);
                    phoneTv.setText(phone);
                    // The listener captures the formatted phone string, and a tap opens the dialer
                    // with it.
                    telLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone(phone);
                        }
                    });
                }
            }
            //招募不显示补充文本
            supplementTv.setVisibility(View.GONE);
        } else {
            // For other publish types, the title is the main text and the article body becomes the
            // supplement line.
            if (StringUtils.isEmpty((CharSequence) article.getTitle())) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                String text = TextFormatUtils.format(article.getTitle());
                CharSequence emoticonText = AndroidEmoji.ensure(text);
                contentTv.setText(emoticonText);
                contentTv.setTextIsSelectable(true);
            }

            //补充文本
            if (StringUtils.isEmpty((CharSequence) article.getArticle()) || article.getArticle() == null) {
                // The supplement shows the raw body without emoji formatting.
                supplementTv.setVisibility(View.GONE);
            } else {
                supplementTv.setVisibility(View.VISIBLE);
                supplementTv.setText(article.getArticle());
            }
        }

        //语音
        if (StringUtils.isEmpty((CharSequence) article.getArticleAudio()) || article.getArticleAudioLength() == null) {
            // A voice clip needs both an audio URL and a length. Missing either one hides the
            // voice view.
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setAudio(article.getArticleAudio(), article.getArticleAudioLength());
        }

        //判断是发表时的视频
        if (!TextUtils.isEmpty(article.getVideoUrl()) && article.getVideoLength() != null
                && article.getVideoLength() > 0 && TextUtils.isEmpty(article.getShareUrl()) && !publishVideoInflated) {
            // A self-published video has a positive length and no share URL. The stub inflates
            // only once, because publishVideoInflated is set by its inflate listener.
            publishVideoStub.inflate();
            // After inflate() the stub's layout has replaced the stub inside headerContentView, so
            // its children are found through that header.
            TextView time = (TextView) headerContentView.findViewById(R.id.video_time_tv);
            ImageView videoImg = (ImageView) headerContentView.findViewById(R.id.video_snapshoot);
            // Hours appear only from 3600 seconds up. For example, 75 s formats as "01:15" and
            // 3725 s as "1:02:05". UTC keeps the milliseconds-since-epoch Date from being shifted
            // by the local offset, so it reads as a duration.
            SimpleDateFormat format = new SimpleDateFormat(article.getVideoLength() >= 3600 ? "H:mm:ss" : "mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String totalTime = format.format(new Date(article.getVideoLength() * 1000));
            time.setText(totalTime);
            // For published videos, the articleImgs field is used as the snapshot URL.
            if (!TextUtils.isEmpty(article.getArticleImgs())) {
                Glide.with(this).load(article.getArticleImgs()).placeholder(R.drawable.icon_my_station).fitCenter().crossFade().into(videoImg);
            } else {
                ImageLoader.getInstance().loadImage(this, R.drawable.icon_my_station, videoImg);
            }
            videoImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The short video player receives the video URL under the "crop_path" key.
                    bundle.putString("crop_path", article.getVideoUrl());
                    startActivity(ShortVideoPlayerActivity.createIntent(activity, bundle));
                }
            });
        }

        //判断是转发活动或新闻的视频
        if (!TextUtils.isEmpty(article.getShareUrl())
                && !TextUtils.isEmpty(article.getVideoUrl())
                && article.getVideoLength() != null
                && article.getVideoLength() > 0
                && !TextUtils.isEmpty(article.getShareTitle()) && !shareVideoInflated) {
            // A forwarded video needs a share URL, a video URL, a positive length and a share
            // title. This stub also inflates at most once.
            shareVideoStub.inflate();
            // A missing content header returns from the whole method. That also skips the image,
            // counter and area binding below.
            if (headerContentView == null) {
                return;
            }
            TextView videoTitle = (TextView) headerContentView.findViewById(R.id.video_title_tv);
            TextView videoDuration = (TextView) headerContentView.findViewById(R.id.video_duration_tv);
            ImageView videoImg = (ImageView) headerContentView.findViewById(R.id.video_snapshoot_iv);
            SimpleDateFormat format = new SimpleDateFormat(article.getVideoLength() >= 3600 ? "H:mm:ss" : "mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (!TextUtils.isEmpty(article.getShareTitle())) {
                videoTitle.setText(article.getShareTitle());
            }
            // Uses the same duration formatting as the published-video case. A null length would
            // count as 0 seconds.
            String t = format.format(new Date(Integer.valueOf(article.getVideoLength() == null ? 0 : article.getVideoLength()) * 1000));
            videoDuration.setText(t);
            if (TextUtils.isEmpty(article.getShareImg())) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_launcher, videoImg);
            } else {
                ImageLoader.getInstance().loadImage(this, article.getShareImg(), videoImg);
            }
            videoImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only share URLs containing "SHAREVIDEO" open the video player; taps on any
                    // other link do nothing.
                    if (article.getShareUrl().contains("SHAREVIDEO")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SHARE_VIDEO_URL", article.getShareUrl());
                        startActivity(VideoPlayerActivity.newIntent(activity, bundle));
                    }
                }
            });
        }
        //判断是转发新闻
        if (!TextUtils.isEmpty(article.getShareUrl()) && showShareLayout
                && !TextUtils.isEmpty(article.getShareTitle()) && TextUtils.isEmpty(article.getVideoUrl())) {
            // A shared-news card needs showShareLayout from the arguments, a share URL and title,
            // and no video. Only recruitment links, news links with HomeFragment.nativeShareNews,
            // and http(s) URLs inflate it; any other URL leaves the stub hidden.
            if (article.getShareUrl().contains(recruitmentTag) || article.getShareUrl().contains(HomeFragment.nativeShareNews) ||
                    article.getShareUrl().toLowerCase().startsWith("http")) {
                // The click listener reads the article field when tapped, not when bound, so it
                // sees the latest article.
                if (!shareNewsInflated) {
                    shareNewsStub.inflate();
                    TextView title = (TextView) headerContentView.findViewById(R.id.title_news_tv);
                    ImageView img = (ImageView) headerContentView.findViewById(R.id.img_news);
                    LinearLayout layout = (LinearLayout) headerContentView.findViewById(R.id.linear_share_news);
                    if (!TextUtils.isEmpty(article.getShareTitle())) {
                        title.setText(article.getShareTitle());
                    }
                    if (TextUtils.isEmpty(article.getShareImg())) {
                        ImageLoader.getInstance().loadImage(this, R.drawable.ic_launcher, img);
                    } else {
                        ImageLoader.getInstance().loadImage(this, article.getShareImg(), img);

                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no recruitment link, the share URL is stored in recruitmentUrl.
                            // Because the field then stays non-empty, later taps reuse that value
                            // even if the article changes.
                            if (TextUtils.isEmpty(recruitmentUrl)) {
                                recruitmentUrl = article.getShareUrl();
                                if (TextUtils.isEmpty(recruitmentUrl)) {
                                    return;
                                }
                            }
                            // Recruitment links open the recruitment detail page with the parsed
                            // id. The id stays -1 when the third part is missing or not a number.
                            if (recruitmentUrl.contains(recruitmentTag)) {
                                String[] arr = recruitmentUrl.split(":");
                                long id = -1;
                                if (arr.length > 2) {
                                    try {
                                        id = Long.parseLong(arr[2]);
                                    } catch (Exception e) {
                                        Logger.e(e.getMessage(), new Object[0]);
                                    }
                                }
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", id);
                                params.put("goBack", true);
                                params.put("articleType", "ARTICLE");
                                startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("recruit", "RecruitmentDetail", params)));
                            } else if (recruitmentUrl.contains(HomeFragment.nativeShareNews)) {//新闻
                                String shareUrl = article.getShareUrl();
                                if (!recruitmentUrl.contains("SHARENEWS")) {
                                    return;
                                }
                                String newsId = shareUrl.substring(17, shareUrl.length());
                                Intent intent = new Intent(activity, NewsWebViewActivity.class);
                                try {
                                    // A failed parse is only logged, and the news page still opens
                                    // without a newsId extra.
                                    intent.putExtra("newsId", Long.parseLong(newsId));
                                } catch (Exception e) {
                                    Logger.e(e.getMessage(), new Object[0]);
                                }
                                startActivity(intent);
                            } else {
                                // Any other link, such as a plain http URL, goes to PageRouter
                                // with the URL also in the "url" extra.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", recruitmentUrl);
                                PageRouter.open(activity, bundle, recruitmentUrl);
                            }
                        }

                    });
                }
            } else {
                // Setting GONE on an uninflated ViewStub hides it without inflating it.
                shareNewsStub.setVisibility(View.GONE);
            }
        }
        //图片
        if (!StringUtils.isEmpty((CharSequence) article.getArticleImgs())
                && StringUtils.isEmpty((CharSequence) article.getShareUrl())
                && TextUtils.isEmpty(article.getVideoUrl())) {
            // Images show only for plain posts, with no share URL and no video. Several images are
            // joined by ';'. For example, "a;b" gives two grid entries, and "a;" splits to just
            // ["a"] because String.split drops trailing empty strings.
            if (article.getArticleImgs().contains(";")) {//多张图
                final String[] imgArr = article.getArticleImgs().split(";");
                singleImage.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);
                List<String> imgList = new ArrayList<>();
                // Four images become five entries, for example [a,b,c,d] becomes [a,b,MARK,c,d].
                // ImageGridAdapter relies on exactly this layout.
                if (imgArr.length == 4) {
                    //4张图时第三格占位
                    imgList.add(imgArr[0]);
                    imgList.add(imgArr[1]);
                    imgList.add(FOUR_IMAGE_MARK);
                    imgList.add(imgArr[2]);
                    imgList.add(imgArr[3]);
                } else {
                    for (int i = 0; i < imgArr.length; i++) {
                        imgList.add(imgArr[i]);
                    }
                }

                final ImageGridAdapter imgAdapter = new ImageGridAdapter(imgList);
                imageGrid.setAdapter(imgAdapter);
            } else {//单张图
                // A single URL with no ';' goes to the standalone image view and hides the grid.
                singleImage.setVisibility(View.VISIBLE);
                imageGrid.setVisibility(View.GONE);
                //SDK<=17 不调整图片边界
                if (Build.VERSION.SDK_INT <= 17) {
                    Glide.with(this).load(article.getArticleImgs()).placeholder(R.drawable.icon_my_station).into(singleImage);
                } else {
                    singleImage.setAdjustViewBounds(true);
                    Glide.with(this).load(article.getArticleImgs()).placeholder(R.drawable.icon_my_station).crossFade().fitCenter().into(singleImage);
                }
            }
        }
        // A null praise count shows as "0".
        if (article.getPraiseCount() == null) {
            tv_dynamic_zan.setText("0");
        } else {
            tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount()));
        }
        //点赞
        if (article.getArticleStatus() == null) {
            // articleStatus is the current user's praise state. Null is treated like "N", and any
            // value other than "Y" or "N" leaves the icon unchanged.
            iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_normal));
            tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        } else if (article.getArticleStatus().equals("Y")) {
            iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_passed));
            tv_dynamic_zan.setTextColor(getResources().getColor(R.color.tip_text_color));
        } else if (article.getArticleStatus().equals("N")) {
            iv_dynamic_zan.setImageDrawable(activity.getResources().getDrawable(R.drawable.live_normal));
            tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }

        //收藏
        if (article.getCollectCount() == null) {
            itemUserCollectNumberTv.setText("0");
        } else {
            itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount()));
        }
        // isCollect follows the same Y/N rule as the praise state, with null drawn as not
        // collected.
        if (article.getIsCollect() == null) {
            itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect1_circle));
            itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        } else if (article.getIsCollect().equals("Y")) {
            itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect2_circle));
            itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.tip_text_color));
        } else if (article.getIsCollect().equals("N")) {
            itemUserCollectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect1_circle));
            itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }


        //评论
        if (article.getReplyCount() == null) {
            // The comment header reads as the head string, then the count, then the tail string,
            // with null shown as 0.
            commentCountTv.setText(getString(R.string.reply_dynamic_head) + "0" + getString(R.string.reply_dynamic_head_tiao));
        } else {
            commentCountTv.setText(getString(R.string.reply_dynamic_head) + article.getReplyCount() + getString(R.string.reply_dynamic_head_tiao));
        }
        if (article.getShareCount() == null) {
            itemUserShareNumberTv.setText("0");
        } else {
            itemUserShareNumberTv.setText(String.valueOf(article.getShareCount()));
        }

        if (article.getReplyCount() == null) {
            tv_dynamic_comment.setText("0");
        } else {
            tv_dynamic_comment.setText(String.valueOf(article.getReplyCount()));
        }

        //用户所在地区
        if (buildAreaText(article) != null) {
            // The area line always gets a value here. It can be an empty string when the article
            // has no area fields.
            areaTv.setText(buildAreaText(article));
        }

        //图标
        if (article.getUserType() != null) {
            // Village-head users get their badge. Ordinary users get the villager drawable, but it
            // is hidden at once. Any other user type leaves the badge as it was.
            Resources resources = getContext().getResources();
            if (article.getUserType().equals(Constant.UserType.nodeManager.name())) {
                villageHeadIv.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));
            } else if (article.getUserType().equals(Constant.UserType.user.name())) {

                villageHeadIv.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                villageHeadIv.setVisibility(View.GONE);
            }
        }
        //去个人中心
        headerInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author block opens their profile, but only when a party id exists.
                if (null != article && article.getPartyId() != null) {
                    openPersonalInfo(String.valueOf(article.getPartyId()));
                }
            }
        });
        //图片点击
        singleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zoom view with the whole articleImgs string as its only entry at
                // position 0. This listener is set even when the single image view is hidden.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(article.getArticleImgs());
                Bundle bundle = new Bundle();
                bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, strings);
                ImageZoomActivity.start(activity, headerContentView, bundle);
            }
        });
        // isAuth is a Boolean, so null counts as not certified.
        if (article.getIsAuth() != null && article.getIsAuth()) {
            certificationIv.setVisibility(View.VISIBLE);
        } else {
            certificationIv.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the article deleted and posts an update event with sourceIndex, so the list the page
     * was opened from can update that row. It also posts a general refresh event and returns
     * RESULT_OK with the article before finishing the host.
     */
    @Override
    public void onDeleted() {
        Intent intent = new Intent();
        if (article != null) {
            article.setIsDeleted("Y");
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);
            ArticleUpdateEvent articleUpdateEvent = new ArticleUpdateEvent();
            articleUpdateEvent.setArticle(article);
            articleUpdateEvent.setPosition(sourceIndex);
            EventBus.getDefault().post(articleUpdateEvent);
        }
        EventBus.getDefault().post(new ArticleRefreshEvent());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

    /**
     * Chooses the presenter call from the sort label now shown. "最新评论" calls loadComments and
     * "最热评论" calls loadCommentsSorted. Any other label text always requests the first sorted page
     * and ignores isLoadMore.
     */
    public void requestCommentList(boolean isLoadMore) {
        if (presenter != null && adapter != null && article != null) {
            String sortType = sortTv.getText().toString();
            if ("最新评论".equals(sortType)) {
                presenter.loadComments(isLoadMore, article.getId());
            } else if ("最热评论".equals(sortType)) {
                presenter.loadCommentsSorted(isLoadMore, article.getId());
            } else {
                presenter.loadCommentsSorted(false, article.getId());
            }
        }
    }

    /**
     * The presenter sets this label, and both request methods read it to decide the next query.
     */
    @Override
    public void setSortText(String text) {
        sortTv.setText(text);
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void setTitleVisible(boolean isVisible) {
        headerTitleTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports the possibly changed article back the same way onDeleted does, but does not finish
     * the activity.
     */
    public void onBackPressed() {
        Intent intent = new Intent();
        if (article != null) {
            intent.putExtra(DynamicActivity.dynamicBeanKey, article);
            ArticleUpdateEvent articleUpdateEvent = new ArticleUpdateEvent();
            articleUpdateEvent.setArticle(article);
            articleUpdateEvent.setPosition(sourceIndex);
            EventBus.getDefault().post(articleUpdateEvent);
        }
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Visitors, meaning a user type equal to visitor ignoring case, are sent to login instead of
     * praising, commenting or collecting. Sharing has no visitor check.
     */
    @OnClick({R.id.ll_dynamic_comment, R.id.ll_dynamic_zan, R.id.item_user_collect_ll, R.id.item_user_share_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dynamic_zan:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                } else {
                    // Only plays the animation and asks the presenter to toggle. The header
                    // changes when the presenter calls toggleZan.
                    view.startAnimation(AnimationUtils.loadAnimation(activity,
                            R.anim.anim_live));
                    if (article != null && article.getId() != null) {
                        presenter.togglePraise(article);
                    }
                }
                break;
            case R.id.ll_dynamic_comment:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    LoginNavigator.startLogin(activity, null);
                } else {
                    showReplyDialog(article);
                }
                break;
            case R.id.item_user_collect_ll:
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "CircleFragment");
                    LoginNavigator.startLogin(activity, bundle);
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity,
                            R.anim.anim_live));
                    // Collecting needs a known state. Null isCollect does nothing, "Y" cancels and
                    // "N" collects.
                    if (article != null && article.getId() != null && article.getIsCollect() != null) {
                        if (article.getIsCollect().equals("Y")) {
                            presenter.cancelCollect(article);
                        } else if (article.getIsCollect().equals("N")) {
                            presenter.collect(article);
                        }
                    }
                }
                break;
            case R.id.item_user_share_ll:
                if (article != null && article.getId() != null) {
                    // Only asks the presenter to record the share. The share board itself is
                    // opened in share().
                    presenter.recordShare(article);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Null lists are ignored. A new adapter created here has no header views and no load-more
     * listener, because initAdapter attaches those.
     */
    @Override
    public void replaceArticles(List<ArticleVo> replies) {
        if (replies == null) {
            return;
        }
        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
            adapter.setNewData(replies);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(replies);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same behaviour as replaceArticles: it replaces the comment data and refreshes every row.
     */
    @Override
    public void setArticles(List<ArticleVo> articles) {
        if (articles == null) {
            return;
        }

        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
            adapter.setNewData(articles);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(articles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * action is the row's state before the toggle; see DynamicRecyclerViewAdapter.updatePraise.
     */
    @Override
    public void updatePraise(Integer praise, int position, String action) {
        adapter.updatePraise(praise, position, action);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        adapter.removeComment(position);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setPresenter(ArticleContract.ArticleService presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs non-null share count and share flag. It increments both the shown number and the
     * passed object's count by one. The parameter hides the field, so the change applies to the
     * presenter's object.
     */
    @Override
    public void incrementShareCount(ArticleVo article) {
        if (article != null && article.getShareCount() != null && article.getIsShare() != null) {
            itemUserShareNumberTv.setText(String.valueOf(article.getShareCount() + 1));
            article.setShareCount(article.getShareCount() + 1);
        }
    }

    /**
     * Reads the arguments written by newInstance. A missing recruitment URL is null here, and the
     * share layout defaults to shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleId = getArguments().getLong("ARTICALID");
            recruitmentUrl = getArguments().getString("RECRUITMENT_URL");
            showShareLayout = getArguments().getBoolean("IS_SHOW_SHARE_LAYOUT", true);
        }
    }

    /**
     * Returns 0 when no reply dialog is open.
     */
    @Override
    public int getReplyIndex() {
        if (replyDialog != null) {
            return replyDialog.getReplyIndex();
        }
        return 0;
    }

    /**
     * Undoes initView's EventBus registration and detaches the presenter. Clearing active makes
     * the publish handlers ignore late events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        AudioPlayerManager.getInstance().setActive(false);
        this.active = false;
    }

    @Override
    public void onLoadMoreRequested() {
        requestCommentList(true);
    }

    /**
     * pendingRefresh is set before any check, so even ignored events lead to a full redraw in
     * onResume. Only positions below the item count that hold an ArticleBean are updated in place.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNotice(CommentEvent even) {
        pendingRefresh = true;
        int itemPosition = even.getPosition();
        ArticleVo cacheBean = null;
        if (itemPosition < adapter.getItemCount()) {
            cacheBean = adapter.getItem(itemPosition);
        }
        if (!(cacheBean instanceof ArticleBean) || even.getType() == null) {
            return;
        }

        boolean update = false;
        //更新状态之类
        if (CommentEvent.CommentEventType.PRAISE == even.getType()) {
            // Praise sets the state to "Y" and adds one, starting from 1 when the count is null.
            cacheBean.setArticleStatus("Y");
            cacheBean.setPraiseCount(cacheBean.getPraiseCount() != null ? (cacheBean.getPraiseCount() + 1) : 1);
        } else if (CommentEvent.CommentEventType.CANCEL_PRAISE == even.getType()) {
            cacheBean.setArticleStatus("N");
            // Cancelling praise clamps at zero, for example 0 - 1 gives -1, which is stored as 0.
            int praiseCount = cacheBean.getPraiseCount() - 1;
            cacheBean.setPraiseCount(praiseCount < 0 ? 0 : praiseCount);
        } else if (CommentEvent.CommentEventType.COMMENT == even.getType()) {
            //添加评论
            cacheBean.setReplyCount(cacheBean.getReplyCount() == null ? 1 : (cacheBean.getReplyCount() + 1));
            // A new comment adds one sub-reply and pushes the bean to the presenter to refresh its
            // replies.
            update = true;
        } else if (CommentEvent.CommentEventType.DEL_COMMENT == even.getType()) {
            //删除评论
            adapter.removeComment(itemPosition);

        } else if (CommentEvent.CommentEventType.DEL_SUB_COMMENT == even.getType()) {
            //删除子评论
            int replyCount = (cacheBean.getReplyCount() - 1) < 0 ? 0 : (cacheBean.getReplyCount() - 1);
            // Deleting a sub-comment clamps the count at zero. For example, 3 becomes 2 and
            // triggers an update, while 1 becomes 0, clears the sub-reply list and needs no
            // update.
            cacheBean.setReplyCount(replyCount);
            update = replyCount != 0 ? true : false;
            //子评论删完后清空
            if (replyCount == 0) {
                ((ArticleBean) cacheBean).setSubArticleVo(Collections.emptyList());
            }
        }

        if (update) {
            // Sends a one-element list holding only the changed bean.
            presenter.updateComments(Arrays.asList((ArticleBean) cacheBean));
        }
    }

    /**
     * Presenter callback after loadArticleDetail. It replaces the article, rebinds the header and
     * reloads the first comment page. The host's right-hand action becomes delete when the
     * logged-in user's party id equals the author's, and report otherwise.
     */
    @Override
    public void updateArticle(ArticleVo article) {
        this.article = article;
        bindHeaderData();
        requestCommentList(false);
        if (this.article != null && this.activity != null) {
            DynamicDetailActivity dynamicDetailActivity = (DynamicDetailActivity) this.activity;
            if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getPartyId()
                    .equals(String.valueOf(this.article.getPartyId()))) {
                dynamicDetailActivity.setRightText(getString(R.string.more_delete));
            } else {
                dynamicDetailActivity.setRightText(getString(R.string.more_report));
            }
            dynamicDetailActivity.setArticle(this.article);
        }
    }

    /**
     * Stops comment and header audio so nothing plays in the background. Clearing active stops the
     * publish event handlers, and the publish receiver is unregistered until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && adapter.voiceView != null && adapter.voiceView.isPlaying()) {
            adapter.setPlayingPosition(-1);
            adapter.voiceView.stopPlayback();
            adapter.notifyDataSetChanged();
        }
        if (voiceView != null && voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
        active = false;
        unregisterPublishReceiver();
    }

    /**
     * Registers the receiver again and applies any change queued by onNotice. It also restores
     * input for a reply dialog that is still open.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerPublishReceiver();
        if (pendingRefresh) {
            pendingRefresh = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        active = true;
        ready = true;
        // ready has just been set to true, so in practice only the dialog's shown state decides
        // this branch.
        if (replyDialog != null && replyDialog.isDialogShown() && ready) {
            //文本输入
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                //对话框显示期间先屏蔽输入焦点
                replyDialog.setInputFocusable(false);
                // For any input type other than the keyboard, input focus is blocked for 200 ms
                // and then restored. Keyboard input instead gets the keyboard shown after 50 ms.
                // The Handler uses the main looper because onResume runs on the main thread.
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

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven even) {
        // Shows the loading dialog only while the fragment is in the foreground.
        if (!active) {
            return;
        }

        LoadingDialog.show(getContext(), "评论中...");
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven even) {
        // Handles only results that arrive while active and with a reply dialog holding an
        // article. A null isSuccess() means the reply was published; otherwise its value is shown
        // as the error.
        if (!active || replyDialog == null || replyDialog.getArticle() == null) {
            return;
        }
        LoadingDialog.dismiss();
        if (even.isSuccess() == null) {
            // On success it posts CommentPublishedEvent, reports the comment task, reloads
            // comments and bumps the local reply count.
            EventBus.getDefault().post(new CommentPublishedEvent());
            if (presenter != null) {
                presenter.reportActivityTask(Constant.ActivityTaskType.COMMENT_ARTICLE.name());
            }

            requestCommentList(false);
            if (article != null) {
                // A null reply count counts as 0, so it becomes 1. bindHeaderData then redraws
                // both counters.
                int count = article.getReplyCount() == null ? 0 : article.getReplyCount();
                article.setReplyCount(count + 1);
                bindHeaderData();
            }
            // The dialog is dismissed and dropped only after a successful send, so a failed reply
            // keeps its text for another try.
            if (replyDialog != null && replyDialog.isDialogShown()) {
                replyDialog.dismiss();
                replyDialog = null;
            }
        } else {
            ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public final void onRefreshSubCommentsList(OnRefreshSubCommentsEvent event) {
        // Redraws only while the fragment is resumed; other changes wait for onNotice's pending
        // refresh.
        if (mRecyclerView != null && isResumed()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRecordStatue(RecordStatusDataEven even) {
        // The sticky event is removed at once so it is handled only once. EventBus delivers a
        // stored sticky event as soon as initView registers this fragment.
        EventBus.getDefault().removeStickyEvent(RecordStatusDataEven.class);
        if (replyDialog != null && replyDialog.isDialogShown()) {
            if (even.isRecorded()) {
                replyDialog.setVoiceIconVisibility(View.VISIBLE);
            } else {
                replyDialog.setVoiceIconVisibility(View.GONE);
            }
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    protected void openPersonalInfo(String partyId) {
        Bundle args = new Bundle();
        args.putString("partyId", partyId);
        startActivity(PersonalInfoActivity.createIntent(activity, args));
    }

    /**
     * Inflates the three headers against the content root with attachToRoot false, so their layout
     * params resolve without attaching them. initAdapter must create the adapter first, because
     * the headers are added to it here.
     */
    protected void initHeaderViews() {
        if (activity == null) {
            return;
        }
        View headerInformationView = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_personal_information, (ViewGroup) activity.findViewById(android.R.id.content), false);
        headImage = (ImageView) headerInformationView.findViewById(R.id.iv_header_dynamic_head_image);
        publishTypeTv = (TextView) headerInformationView.findViewById(R.id.tv_publish_type);

        nameTv = (TextView) headerInformationView.findViewById(R.id.tv_header_dynamic_name);
        timeTv = (TextView) headerInformationView.findViewById(R.id.tv_header_dynamic_time);
        areaTv = (TextView) headerInformationView.findViewById(R.id.item_user_area_tv);
        villageHeadIv = (ImageView) headerInformationView.findViewById(R.id.iv_villagehead_dynamic);
        headerInfoLayout = (LinearLayout) headerInformationView.findViewById(R.id.ll_header_dynamic_information);
        certificationIv = (ImageView) headerInformationView.findViewById(R.id.detail_certification_iv);

        headerContentView = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_content, (ViewGroup) activity.findViewById(android.R.id.content), false);
        imageGrid = (NoSlideGridView) headerContentView.findViewById(R.id.gview_header_dynamic_content);
        imageGrid.setFocusable(false);
        singleImage = (ImageView) headerContentView.findViewById(R.id.iv_dynamic_header_content);
        shareNewsStub = (ViewStub) headerContentView.findViewById(R.id.vstub_shart_news);
        shareVideoStub = (ViewStub) headerContentView.findViewById(R.id.vstub_shart_video);
        publishVideoStub = (ViewStub) headerContentView.findViewById(R.id.vstub_publish_video);

        contentTv = (TextView) headerContentView.findViewById(R.id.tv_dynamic_header_comment);
        supplementTv = (TextView) headerContentView.findViewById(R.id.tv_dynamic_supplement);
        voiceView = (VoiceView) headerContentView.findViewById(R.id.vv_dynamic_voice);
        workPlaceTv = (TextView) headerContentView.findViewById(R.id.work_place);
        phoneTv = (TextView) headerContentView.findViewById(R.id.msg_phone);
        telLayout = (LinearLayout) headerContentView.findViewById(R.id.tel_layout);
        msgTv = (TextView) headerContentView.findViewById(R.id.msg);

        // Stops any playing comment voice before toggling the header voice, so only one clip plays
        // at a time.
        voiceView.setOnClickListener(view -> {
            if (adapter.voiceView != null && adapter.voiceView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.voiceView.stopPlayback();
                adapter.notifyDataSetChanged();
            }

            if (voiceView.isPlaying()) {
                voiceView.stopPlayback();
            } else {
                voiceView.play();
            }
        });

        // Long-pressing the main text shows a tip and copies it. Returning false lets the long
        // press also reach other handlers, such as text selection.
        contentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show(getActivity(), R.string.long_press_tips);
                copyToClipboard(contentTv.getText().toString());
                return false;
            }
        });

        View footerView = LayoutInflater.from(activity).inflate(R.layout.header_dynamic_bottom, (ViewGroup) activity.findViewById(android.R.id.content), false);
        commentCountTv = (TextView) footerView.findViewById(R.id.tv_dynamic_header_comment_count);
        headerTitleTv = (TextView) footerView.findViewById(R.id.tv_dynamic_header);
        sortTv = (TextView) footerView.findViewById(R.id.tv_dynamic_header_hotnew);
        // Tapping the sort label requests the first page through requestSortedComments and marks
        // it as a sort tap.
        sortTv.setOnClickListener((view) -> requestSortedComments(false, true));

        // The headers appear in this order: author information, content, then the comment-count
        // and sort bar.
        adapter.addHeaderView(headerInformationView);
        adapter.addHeaderView(headerContentView);
        adapter.addHeaderView(footerView);
        this.headersAdded = true;

        // The inflate listeners are attached here, before initData calls bindHeaderData, so the
        // first inflate of each stub already sets its flag.
        publishVideoStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                publishVideoInflated = true;
            }
        });

        shareVideoStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                shareVideoInflated = true;
            }
        });

        shareNewsStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                shareNewsInflated = true;
            }
        });
    }

    /**
     * Keeps an existing adapter and adds the headers to it. It then turns on load-more with this
     * fragment as the listener, and attaches it to the list.
     */
    protected void initAdapter() {
        if (adapter == null) {
            adapter = new DynamicRecyclerViewAdapter();
        }
        initHeaderViews();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemTouchListener() {
        mRecyclerView.addOnItemTouchListener(new DynamicItemTouchListener(this));
    }

    /**
     * The layout manager goes on first, then the item touch listener, then the adapter with its
     * headers.
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        addItemTouchListener();
        initAdapter();
    }

    /**
     * The mapping here is the reverse of requestCommentList's. "最新评论" calls loadCommentsSorted,
     * and "最热评论" calls loadComments, logging an analytics event when the call came from a tap. Any
     * other label falls back to loadCommentsSorted.
     */
    public void requestSortedComments(boolean isLoadMore, boolean isClick4Sort) {
        if (presenter == null || adapter == null || article == null) {
            return;
        }

        String sortType = sortTv.getText().toString();
        if ("最新评论".equals(sortType)) {
            presenter.loadCommentsSorted(isLoadMore, article.getId());
        } else if ("最热评论".equals(sortType)) {
            if (isClick4Sort)
                AnalyticsUtils.onEvent(activity, getString(R.string.um_Square_Dynamic_commentary_click_event));
            presenter.loadComments(isLoadMore, article.getId());
        } else {
            presenter.loadCommentsSorted(isLoadMore, article.getId());
        }
    }

    /**
     * Returns null only for null data. Otherwise it joins the non-empty province, city, county,
     * town and village with '·'. For example, province "A" and town "B" give "A·B", and no fields
     * give an empty builder.
     */
    private StringBuilder buildAreaText(ArticleVo data) {
        if (data == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getProvince())) {
            stringBuilder.append(data.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(data.getCity())) {
            stringBuilder.append(data.getCity() + "·");
        }
        if (!TextUtils.isEmpty(data.getCounty())) {
            stringBuilder.append(data.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(data.getTown())) {
            stringBuilder.append(data.getTown() + "·");
        }
        if (!TextUtils.isEmpty(data.getVillage())) {
            stringBuilder.append(data.getVillage() + "·");
        }
        // Drops the trailing separator that the last appended part left behind.
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder;
    }


    @Override
    public Long getSourceId() {
        return -1L;
    }

    /**
     * Copies the reply dialog's article into the article field as a side effect, then returns its
     * getArticleId() value. It returns -1 when there is no dialog or article.
     */
    @Override
    public Long getReplyArticleId() {
        if (replyDialog != null) {
            article = replyDialog.getArticle();
            if (article != null) {
                return article.getArticleId();
            }
        }
        return -1L;
    }


    private CharSequence buildCommentText(ArticleVo original, ArticleVo comment) {
        // Builds "name : text" and colours the first name.length() characters #2f96ff. For
        // example, name "ab" and body "ok" give "ab : ok" with chars 0 to 2 coloured. A missing
        // show name leaves the text starting with " : ". The cast requires AndroidEmoji.ensure to
        // return a SpannableStringBuilder.
        if (TextUtils.isEmpty(comment.getReplyShowName())) {
            String name = TextUtils.isEmpty(comment.getShowName()) ? "" : comment.getShowName();
            String repNameAndComment = String.format("%s : %s", name, comment.getArticle());
            String text = TextFormatUtils.format(repNameAndComment);
            SpannableStringBuilder styledText = (SpannableStringBuilder) AndroidEmoji.ensure(text);
            int nameLength = name.length();
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return styledText;
        } else {

            String repNameAndComment;

            // Both inner branches build the same text and span, so a reply name changes nothing in
            // the output.
            String name = TextUtils.isEmpty(comment.getShowName()) ? "" : comment.getShowName();
            String reqName = comment.getReplyShowName();
            if (TextUtils.isEmpty(reqName)) {
                repNameAndComment = String.format("%s : %s", name, comment.getArticle());
            } else {
                repNameAndComment = String.format("%s : %s", name, comment.getArticle());
            }
            String text = TextFormatUtils.format(repNameAndComment);
            SpannableStringBuilder styledText = (SpannableStringBuilder) AndroidEmoji.ensure(text);
            int nameLength;
            if (!TextUtils.isEmpty(reqName)) {
                nameLength = name.length();
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                nameLength = name.length();
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return styledText;
        }
    }


    /**
     * 评论列表适配器
     */
    public class DynamicRecyclerViewAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {
        /**
         * The comment-row VoiceView that onVoicePlayClick last started. The fragment reads it to
         * stop that clip.
         */
        private VoiceView voiceView;
        /**
         * Layout position of the row whose clip is playing, or -1 for none. convert compares it to
         * each row's position to choose the animation.
         */
        public int playingPosition = -1;

        DynamicRecyclerViewAdapter() {
            super(R.layout.item_dynamic_recycler, null);
        }

        @Override
        public List<ArticleVo> getData() {
            return super.getData();
        }

        /**
         * action is the state before the toggle. For example, praise 4 with "N" becomes "Y" and 5,
         * while "Y" becomes "N" and 3. The decrease is not clamped.
         */
        void updatePraise(Integer praise, int position, String action) {
            if (action.equals("N")) {
                getData().get(position).setArticleStatus("Y");
                getData().get(position).setPraiseCount(praise + 1);
            } else if (action.equals("Y")) {
                getData().get(position).setArticleStatus("N");
                getData().get(position).setPraiseCount(praise - 1);
            }
        }

        void setPlayingPosition(int playingPosition) {
            this.playingPosition = playingPosition;
        }

        /**
         * Removes by data index and redraws the list. It then lowers the article's reply count by
         * one in both the comment header and the bottom bar, or shows 0 when the count is null.
         */
        void removeComment(int position) {
            this.getData().remove(position);
            notifyDataSetChanged();
            if (article == null) {
                return;
            }
            if (article.getReplyCount() == null) {
                commentCountTv.setText(getString(R.string.reply_dynamic_head) + "0" + getString(R.string.reply_dynamic_head_tiao));
                tv_dynamic_comment.setText(String.valueOf(0));
            } else {
                commentCountTv.setText(getString(R.string.reply_dynamic_head) + String.valueOf(article.getReplyCount() - 1) + getString(R.string.reply_dynamic_head_tiao));
                tv_dynamic_comment.setText(String.valueOf(article.getReplyCount() - 1));
                article.setReplyCount(article.getReplyCount() - 1);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleVo item) {
            // Layout position counts the header rows. onVoicePlayClick reads this value back from
            // the voice view's tag.
            final int adapterPosition = helper.getLayoutPosition();
            // BaseViewHolder.setGone shows the view when passed true and sets GONE when passed
            // false.
            if (TextUtils.isEmpty(item.getArticle())) {
                //没文字
                helper.setGone(R.id.tv_item_dynamic_content, false);
            } else {
                helper.setGone(R.id.tv_item_dynamic_content, true);
            }
            CharSequence contentText = buildReplyText(article, item);

            //有语音无文字
            if (TextUtils.isEmpty(item.getArticle()) && !StringUtils.isEmpty((CharSequence) item.getArticleAudio())) {
                // A comment with audio but no text shows its text in the voice-only line instead
                // of the main content line.
                helper.setGone(R.id.tv_only_voice, true);
                helper.setText(R.id.tv_only_voice, contentText);
            } else {
                helper.setGone(R.id.tv_only_voice, false);
            }

            bindReplies(helper, item);
            // Both praise views get the same count; the praise-state check below picks which one
            // is visible.
            helper.setText(R.id.tv_item_dynamic_name, item.getShowName())
                    .setText(R.id.tv_item_dynamic_time, item.getDateTime())
                    .setText(R.id.tv_item_dynamic_content, contentText)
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

            ImageView head = (ImageView) helper.getView(R.id.iv_item_dynamic_head);
            if (!StringUtils.isEmpty((CharSequence) item.getHeadImg())) {
                ImageLoader.getInstance().loadImage(DynamicDetailFragment.this, item.getHeadImg(),
                        R.drawable.mine_default_head_icon, head);
            } else {
                ImageLoader.getInstance().loadImage(DynamicDetailFragment.this,
                        R.drawable.mine_default_head_icon, head);

            }

            // A row animates only when the header voice is idle, the shared player is playing, and
            // the row's position equals playingPosition. Every other case stops the animation.
            final VoiceView voiceView = (VoiceView) helper.getView(R.id.vv_item_dynamic);
            if (!StringUtils.isEmpty((CharSequence) item.getArticleAudio())) {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
                if (!DynamicDetailFragment.this.voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying()) {
                    if (adapterPosition != playingPosition) {
                        voiceView.stopAnimation();
                    } else {
                        voiceView.startAnimation();
                    }

                } else {
                    voiceView.stopAnimation();
                }
                // The tag holds the row's layout position, which onVoicePlayClick compares with
                // playingPosition.
                voiceView.setTag(R.id.image_tag, adapterPosition);
            } else {
                voiceView.setVisibility(View.GONE);
            }

            // Only "N" shows the not-praised view; any other value, null included, shows the
            // praised view.
            if ("N".equals(item.getArticleStatus())) {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.VISIBLE);
            }
            //用户所在地区
            if (buildAreaText(item) != null)
                helper.setText(R.id.item_user_area_tv, buildAreaText(item));
            //用户级别
            ImageView status = (ImageView) helper.getView(R.id.iv_user_villagehead);
            // Uses the same badge rules as the header. An empty user type hides the badge, and
            // ordinary users get it hidden after it is set.
            if (TextUtils.isEmpty(item.getUserType())) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
                Resources resources = this.mContext.getResources();
                if (item.getUserType().equals(Constant.UserType.nodeManager.name())) {
                    status.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));
                } else if (item.getUserType().equals(Constant.UserType.user.name())) {
                    status.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                    status.setVisibility(View.GONE);
                }
            }
            // setVisible(false) would only make the view invisible, so the hidden case uses
            // setGone.
            if (item.getIsAuth() != null && item.getIsAuth()) {
                helper.setVisible(R.id.item_user_certification_iv, true);
            } else {
                helper.setGone(R.id.item_user_certification_iv, false);
            }
        }

        /**
         * Binds the reply at replyPosition into the given text view, but only when the list has
         * that many entries.
         */
        private void bindSubReply(final BaseViewHolder helper, final ArticleVo original, final List<ArticleBean> commentAndSubComments, int id, int replyPosition) {
            if (commentAndSubComments.size() > replyPosition) {
                CharSequence commentText = buildCommentText(original, commentAndSubComments.get(replyPosition));
                if (commentText != null) {
                    TextView textView = helper.getView(id);
                    textView.setText(commentText);
                    tryToDrawAudio(original, commentAndSubComments, replyPosition, commentText, textView);
                } else {
                    helper.setGone(R.id.ll_item_reply, false);
                    LogUtils.info("昵称为null", new Object[0]);
                }
            }
        }

        /*处理语音文章回复显示*/
        private void tryToDrawAudio(ArticleVo root, List<ArticleBean> commentAndSubComments,
                                    int replyPosition, CharSequence spanFinal, TextView textView) {
            // Comments with audio get an audio icon drawn on the right of the reply text.
            // Text-only replies leave the drawables as they are.
            if (TextUtils.isEmpty(commentAndSubComments.get(replyPosition).getArticleAudio()))
                return;

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_audio);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }


        private void bindReplies(BaseViewHolder helper, final ArticleVo article) {
            // Every row item must be an ArticleBean for this cast. The reply count, not the size
            // of the sub-list, decides how many reply lines show.
            ArticleBean original = (ArticleBean) article;
            final List<ArticleBean> commentAndSubComments = original.getSubArticleVo();
            // No replies, or a null count, hides the whole reply section and its menu.
            if (article.getReplyCount() == null || article.getReplyCount() == 0) {
                helper.setGone(R.id.ll_item_reply, false);
                helper.setGone(R.id.tv_sub_reply_one, false);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else if (article.getReplyCount() != null && article.getReplyCount() == 1) {

                // One reply shows only the first reply line.
                helper.setGone(R.id.ll_item_reply, true);

                if (commentAndSubComments != null && !commentAndSubComments.isEmpty()) {
                    bindSubReply(helper, article, commentAndSubComments, R.id.tv_sub_reply_one, 0);
                }
                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, false);
                helper.setGone(R.id.tv_sub_reply_menu, false);
            } else if (article.getReplyCount() != null && article.getReplyCount() > 1) {

                // More than one reply shows the first two entries of the sub-list.
                helper.setGone(R.id.ll_item_reply, true);

                if (commentAndSubComments != null && !commentAndSubComments.isEmpty()) {
                    bindSubReply(helper, article, commentAndSubComments, R.id.tv_sub_reply_one, 0);
                    bindSubReply(helper, article, commentAndSubComments, R.id.tv_sub_reply_both, 1);
                }

                helper.setGone(R.id.tv_sub_reply_one, true);
                helper.setGone(R.id.tv_sub_reply_both, true);

                // Above two replies, a menu line shows the total, for example a count of 5 gives
                // "共5条回复>>". The span colours the whole string.
                if (article.getReplyCount() > 2) {
                    helper.setGone(R.id.tv_sub_reply_menu, true);
                    String formatString = "共%s条回复>>";
                    String content = String.format(formatString, article.getReplyCount() + "");

                    SpannableStringBuilder replyCount = new SpannableStringBuilder(content);
                    int start = 0;
                    int end = start + content.length();
                    replyCount.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    helper.setText(R.id.tv_sub_reply_menu, replyCount);
                } else {
                    helper.setGone(R.id.tv_sub_reply_menu, false);
                }
            }
        }

    }


    /**
     * grid自适应显示(4图会有一个位置显示不出来)
     */
    class ImageGridAdapter extends BaseAdapter {
        /**
         * For the four-image case the list holds five entries, with FOUR_IMAGE_MARK at index 2.
         */
        private List<String> images;

        ImageGridAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            // Reuses the view holder stored in the recycled view's tag. Otherwise it inflates a
            // new cell with no parent.
            if (convertView == null) {
                holder = new ImageViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_gview_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.item_dynamic_gridview_image);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            // Applies the four-image layout only when there are exactly five entries and the
            // marker sits at index 2, as bindHeaderData builds it.
            if (images.size() == 5 && images.get(2).equals(FOUR_IMAGE_MARK)) {
                //4图占位，不然第3图会显示不出来
                if (position == 2) {
                    // The marker cell is hidden, so cells 0, 1, 3 and 4 show the four real images.
                    convertView.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().loadImage(DynamicDetailFragment.this, images.get(position), R.drawable.icon_my_station, holder.image);
                    final View holderView = convertView;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The marker is removed before opening the zoom view, so the list
                            // holds only the four images. Grid positions 3 and 4 then map to zoom
                            // positions 2 and 3.
                            if (images.size() == 5) {
                                images.remove(2);
                            }
                            Bundle bundle = new Bundle();
                            if (position == 3 || position == 4) {
                                bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position - 1));
                            } else {
                                bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                            }
                            // The cast works because bindHeaderData builds the list as an
                            // ArrayList.
                            bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>) images);
                            ImageZoomActivity.start(activity, holderView, bundle);
                            // The marker goes back in after the zoom view starts, so later getView
                            // calls still see the five-entry layout.
                            images.add(2, FOUR_IMAGE_MARK);//4图状态重置
                        }
                    });
                }
            } else {
                // Any other count binds each cell directly, with grid position equal to zoom
                // position.
                ImageLoader.getInstance().loadImage(DynamicDetailFragment.this, images.get(position), R.mipmap.ic_launcher, holder.image);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ImageZoomActivity.KEY_POSITION, String.valueOf(position));
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, (ArrayList<String>) images);
                        ImageZoomActivity.start(activity, v, bundle);
                    }
                });
            }
            return convertView;
        }

        class ImageViewHolder {
            ImageView image;
        }

    }

    private CharSequence buildReplyText(ArticleVo original, ArticleVo comment) {
        // Returns only the emoji-formatted comment body, with no name prefix. Both branches
        // produce the same text.
        if (TextUtils.isEmpty(comment.getReplyShowName())) {
            String text = TextFormatUtils.format(comment.getArticle());
            return (SpannableStringBuilder) AndroidEmoji.ensure(text);
        } else {
            String text;

            String reqName = comment.getReplyShowName();

            if (TextUtils.isEmpty(reqName)) {
                text = TextFormatUtils.format(comment.getArticle());
            } else {
                text = TextFormatUtils.format(comment.getArticle());
            }
            SpannableStringBuilder styledText = (SpannableStringBuilder) AndroidEmoji.ensure(text);
            return styledText;
        }
    }

    @SuppressLint("WrongConstant")
    public void showReplyDialog(ArticleVo article) {
        // Each call creates a new dialog and replaces the field. The getters and the publish
        // handlers read whichever dialog opened last.
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        replyDialog.setArticle(article);
        replyDialog.setParentFragment(this);
        replyDialog.show(activity.getSupportFragmentManager());
        // The send listener is attached after show(). It is the one that issues
        // presenter.publishReply.
        replyDialog.setSendClickListener(sendClickListener);
    }

    @Override
    public Uri getImageUri() {
        if (replyDialog != null) {
            return replyDialog.getVoiceUri();
        } else {
            return null;
        }

    }

    @Override
    public void onCollectToggled(ArticleVo article) {
        // Needs a known state and count. "N" becomes "Y" with the count plus one, for example 3
        // becomes 4.
        if (article != null && article.getIsCollect() != null && article.getCollectCount() != null) {
            if (article.getIsCollect().equals("N")) {
                article.setIsCollect("Y");
                itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect2_circle));
                itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.tip_text_color));
                itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount() + 1));
                article.setCollectCount(article.getCollectCount() + 1);
            } else if (article.getIsCollect().equals("Y")) {
                article.setIsCollect("N");
                // Un-collecting always flips the flag to "N". The icon and count change only when
                // the count is above zero, so at 0 they stay as drawn.
                if (article.getCollectCount() > 0) {
                    itemUserCollectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect1_circle));
                    itemUserCollectNumberTv.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                    itemUserCollectNumberTv.setText(String.valueOf(article.getCollectCount() - 1));
                    article.setCollectCount(article.getCollectCount() - 1);
                }
            }
        }
    }

    protected View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //发送按钮，防止连点
            if (v.getId() == R.id.btn_send) {
                // Reacts only to the send button and ignores taps that StringUtils.isFastClick
                // reports as too fast. A missing requestId gets a new UUID, and the same id is
                // reused until the publish-failed receiver clears it.
                if (!StringUtils.isFastClick()) {
                    if (TextUtils.isEmpty(requestId)) {
                        requestId = UUID.randomUUID().toString();
                    }
                    presenter.publishReply(requestId);
                }
            }
        }
    };

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }


    @Override
    public void updateArticleTask(String type, Integer awardCurrency) {
        // A positive award shows a reward toast for praise or comment tasks. With no award, only
        // comment tasks show a plain success toast.
        if (awardCurrency > 0) {
            if (type.equals(Constant.ActivityTaskType.PRAISE_ARTICLE.name())) {
                ToastUtils.showReward(activity, "赞奖励", "+" + awardCurrency + "金币");
            }
            if (type.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.showReward(activity, "评论奖励", "+" + awardCurrency + "金币");
            }
        } else {
            if (type.equals(Constant.ActivityTaskType.COMMENT_ARTICLE.name())) {
                ToastUtils.show(XLApplication.getInstance(), "评论成功");
            }
        }
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    private void setRefreshing(final boolean val) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Posting to the view's queue defers the change until after layout. The field is checked
        // again inside because the runnable runs later.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(val);
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void share(WechatShareInfo shareInfo, ArticleVo shareArticle) {
        // The RECRUITMENT publish type uses the recruitment share board; every other type uses the
        // general one.
        if ("RECRUITMENT".equals(DynamicDetailActivity.publishType)) {
            shareRecruitment(shareInfo, shareArticle);
        } else {
            shareWithBoard(shareInfo, shareArticle);
        }
    }

    @Override
    public void toggleZan(ArticleVo article) {
        // Needs a known state and count. "N" becomes "Y" with the count plus one, for example 7
        // becomes 8, and reports the praise task.
        if (article != null && article.getArticleStatus() != null && article.getPraiseCount() != null) {
            if (article.getArticleStatus().equals("N")) {
                article.setArticleStatus("Y");
                iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_passed));
                tv_dynamic_zan.setTextColor(getResources().getColor(R.color.tip_text_color));
                tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount() + 1));
                article.setPraiseCount(article.getPraiseCount() + 1);
                if (presenter != null) {
                    presenter.reportActivityTask(Constant.ActivityTaskType.PRAISE_ARTICLE.name());
                }
            } else if (article.getArticleStatus().equals("Y")) {
                article.setArticleStatus("N");
                // Un-praising always flips the flag to "N". The icon and count change only when
                // the count is above zero.
                if (article.getPraiseCount() > 0) {
                    iv_dynamic_zan.setImageDrawable(getResources().getDrawable(R.drawable.live_normal));
                    tv_dynamic_zan.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
                    tv_dynamic_zan.setText(String.valueOf(article.getPraiseCount() - 1));
                    article.setPraiseCount(article.getPraiseCount() - 1);
                }
            }
        }
    }


    public static DynamicDetailFragment newInstance(long articalId, ArticleVo articleVo, String recruitmentUrl, boolean showShareLayout) {
        DynamicDetailFragment fragment = new DynamicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ARTICALID", articalId);
        // The article extra is added only when it is non-null. onCreate reads only the id, the
        // recruitment URL and the share-layout flag.
        if (null != articleVo)
            bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
        bundle.putString("RECRUITMENT_URL", recruitmentUrl);
        bundle.putBoolean("IS_SHOW_SHARE_LAYOUT", showShareLayout);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like getReplyArticleId, it overwrites the article field with the dialog's article, but
     * returns getId() instead.
     */
    @Override
    public Long getReplyItemId() {
        if (replyDialog != null) {
            article = replyDialog.getArticle();
            if (article != null) {
                return article.getId();
            }
        }
        return -1L;
    }

    @Override
    public String getReplyContent() {
        // Returns an empty string when no reply dialog is open.
        if (replyDialog != null) {
            return replyDialog.getContentText();
        }
        return "";
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The presenter must exist before initRecyclerView, whose load-more listener and sort tap
        // call it.
        presenter = new ArticlePresenter(this, this.activity);
        this.ready = true;

        // Registration must come before any event arrives. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        setupSwipeRefresh();
        initRecyclerView();
        // Takes the article and its source-list index from the host. When only an id is known, the
        // article is loaded and bound later through updateArticle, and this call returns before
        // initData.
        if (activity instanceof DynamicDetailActivity) {
            if (((DynamicDetailActivity) activity).article != null) {
                article = ((DynamicDetailActivity) activity).article;
            }
            sourceIndex = ((DynamicDetailActivity) activity).position;//索引
            if (article == null && articleId > 0)
                presenter.loadArticleDetail(articleId, DynamicDetailActivity.publishType);
            else if (article == null) {
                return;
            }
        }
        initData();
    }

    public void onVoicePlayClick(BaseQuickAdapter quickAdapter, View view, final int position) {
        if (voiceView == null) {
            return;
        }
        // prevClick is true when a comment clip, not the header clip, is playing through the
        // shared player.
        boolean prevClick = false;
        if (!voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying()) {
            prevClick = true;
        }
        if (voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
        final DynamicRecyclerViewAdapter dynamicRecyclerViewAdapter = (DynamicRecyclerViewAdapter) quickAdapter;
        VoiceView voiceView = (VoiceView) view;
        // The tapped row is compared with playingPosition through the position stored in its tag.
        if ((Integer) voiceView.getTag(R.id.image_tag) == dynamicRecyclerViewAdapter.playingPosition) {
            // Tapping the playing row again stops it. Tapping a row that matches playingPosition
            // but is not playing starts it.
            if (prevClick) {
                dynamicRecyclerViewAdapter.voiceView.stopPlayback();
                dynamicRecyclerViewAdapter.setPlayingPosition(-1);
            } else {
                // When playback completes, the completion listener resets the position and
                // redraws, so the row animation stops.
                voiceView.playWithListener(player -> {
                    dynamicRecyclerViewAdapter.setPlayingPosition(-1);
                    dynamicRecyclerViewAdapter.notifyDataSetChanged();
                });
                dynamicRecyclerViewAdapter.setPlayingPosition(position);
            }
        } else {
            // Tapping another row stops the previous comment clip, plays the new one and remembers
            // its view for the next stop.
            dynamicRecyclerViewAdapter.setPlayingPosition(position);
            if (dynamicRecyclerViewAdapter.voiceView != null && prevClick) {
                dynamicRecyclerViewAdapter.voiceView.stopPlayback();
            }
            voiceView.playWithListener(player -> {
                dynamicRecyclerViewAdapter.setPlayingPosition(-1);
                dynamicRecyclerViewAdapter.notifyDataSetChanged();
            });
            dynamicRecyclerViewAdapter.voiceView = voiceView;
        }
    }

    private void shareWithBoard(WechatShareInfo info, ArticleVo shareArticle) {
        // Sharing needs a URL, title and content from the server, and an article with an id. The
        // launcher icon stands in when there is no title image.
        if (TextUtils.isEmpty(info.getUrl())
                || TextUtils.isEmpty(info.getTitle())
                || TextUtils.isEmpty(info.getContent())
                || shareArticle == null || shareArticle.getId() == null) {
            return;
        }
        String image = info.getTitieImg();

        UMImage mUMImage;
        if (StringUtils.isEmpty((CharSequence) image)) {
            mUMImage = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            mUMImage = new UMImage(activity, image);
        }
        final UMImage finalUMImage = mUMImage;

        final ShareHelper shareHelper = new ShareHelper();
        // The first listener reports the share result; the lambda below fills the content once a
        // platform is chosen.
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                // A finished share shows a toast and reports the share to the presenter.
                ToastUtils.show(activity, "分享成功");
                presenter.reportShare(shareArticle);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Prefers ShareHelper's message. Otherwise it shows the text after the last
                // full-width colon, for example "x：y" gives "y", and a message with no such colon
                // is shown whole.
                String error = shareHelper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                } else {
                    String message = throwable.getMessage();
                    if (!StringUtils.isEmpty((CharSequence) message)) {
                        ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (throwable != null)
                        LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, (platform, share_media) -> {
            // A null media means a custom board button. Only the copy-link keyword does anything,
            // and the other custom buttons return.
            String title = info.getTitle();
            String url = info.getUrl();
            String articleType = shareArticle.getArticleType();
            if (share_media == null) {
                if (platform != null && platform.mKeyword != null) {
                    if (platform.mKeyword.equals("复制链接")) {
                        copyShareLink(info);
                    }
                }
                return;
            }
            // Moments and QZone keep the description " ". For the three title-based types, the
            // title becomes the article's title, and for other types its body, with a default when
            // empty. An empty article type keeps the server title.
            String txt = " ";
            if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media || SHARE_MEDIA.QZONE == share_media) {
                //朋友圈和空间
                if (!TextUtils.isEmpty(articleType)) {
                    if (BROADCAST_TYPE.equalsIgnoreCase(articleType) || FINANCE_TYPE.equalsIgnoreCase(articleType) || GOVERNMENT_TYPE.equalsIgnoreCase(articleType)) {
                        title = shareArticle.getTitle();
                    } else {
                        title = shareArticle.getArticle();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = HomeFragment.defaultShareCircleContent;
                    }
                }
            } else {
                // Other platforms keep the server title, or a default when it is empty. The
                // description becomes the formatted title or body, with a default when empty.
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }
                String articleText;
                if (!TextUtils.isEmpty(articleType)) {
                    if (BROADCAST_TYPE.equalsIgnoreCase(articleType) || FINANCE_TYPE.equalsIgnoreCase(articleType) || GOVERNMENT_TYPE.equalsIgnoreCase(articleType)) {
                        articleText = shareArticle.getTitle();
                    } else {
                        articleText = shareArticle.getArticle();
                    }
                } else {
                    articleText = shareArticle.getArticle();
                }
                txt = TextUtils.isEmpty(articleText) ? HomeFragment.defaultShareContent : TextFormatUtils.format(articleText);
            }
            if (SHARE_MEDIA.SINA == share_media) {
                // When the Weibo client is missing or not legal, it sends plain text plus the URL
                // with the image, instead of a web card.
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    ShareContent shareMd = new ShareContent();
                    shareMd.mText = txt + url;
                    shareMd.mMedia = finalUMImage;
                    shareAction.setShareContent(shareMd);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }
            // 创建UMWeb对象
            UMWeb web = new UMWeb(url);
            // Every other platform gets a web card with the chosen title, thumbnail and
            // description.
            web.setTitle(title);
            web.setThumb(finalUMImage);
            web.setDescription(txt);
            // 添加要分享的内容
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }

    private void shareRecruitment(WechatShareInfo shareInfo, ArticleVo shareArticle) {
        // Needs the same server fields as shareWithBoard. Its fallback image is the recruitment
        // drawable.
        if (TextUtils.isEmpty(shareInfo.getUrl())
                || TextUtils.isEmpty(shareInfo.getTitle())
                || TextUtils.isEmpty(shareInfo.getContent())
                || shareArticle == null || shareArticle.getId() == null) {
            return;
        }
        String image = shareInfo.getTitieImg();

        UMImage mUMImage;
        if (StringUtils.isEmpty((CharSequence) image)) {
            mUMImage = new UMImage(activity, R.drawable.recruitment);
        } else {
            mUMImage = new UMImage(activity, image);
        }
        final UMImage finalUMImage = mUMImage;

        final ShareHelper shareHelper = new ShareHelper();
        shareAction = shareHelper.openShareBoard(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(activity, "分享成功");
                presenter.reportShare(shareArticle);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String error = shareHelper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                } else {
                    String message = throwable.getMessage();
                    if (!StringUtils.isEmpty((CharSequence) message)) {
                        ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (throwable != null)
                        LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, (platform, share_media) -> {
            String title = shareInfo.getTitle();
            String url = shareInfo.getUrl();
            String articleType = shareArticle.getArticleType();
            String txt = " ";

            // Custom buttons here include a second keyword. It sends visitors to login and other
            // users to publishShare, and copy-link is handled as in shareWithBoard.
            if (share_media == null) {
                if (platform != null && platform.mKeyword != null) {
                    if (platform.mKeyword.equals("乡邻微博")) {
                        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FROM_TYPE", "CircleFragment");
                            LoginNavigator.startLogin(activity, bundle);
                        } else {
                            publishShare(shareInfo, shareArticle);
                        }

                    } else if (platform.mKeyword.equals("复制链接")) {
                        copyShareLink(shareInfo);
                    }
                }
                return;
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media || SHARE_MEDIA.QZONE == share_media) {
                //朋友圈和空间
                if (!TextUtils.isEmpty(articleType)) {
                    if (BROADCAST_TYPE.equalsIgnoreCase(articleType) || FINANCE_TYPE.equalsIgnoreCase(articleType) || GOVERNMENT_TYPE.equalsIgnoreCase(articleType)) {
                        title = shareArticle.getTitle();
                    } else {
                        title = shareArticle.getArticle();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = HomeFragment.defaultShareCircleContent;
                    }
                }
            } else if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    ShareContent shareMd = new ShareContent();
                    // The recruitment Weibo fallback sends only the URL after a space, without
                    // article text.
                    shareMd.mText = " " + url;
                    shareMd.mMedia = finalUMImage;
                    shareAction.setShareContent(shareMd);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(title)) {
                    title = "来自示例app的分享";
                }
                String articleText;
                if (!TextUtils.isEmpty(articleType)) {
                    if (BROADCAST_TYPE.equalsIgnoreCase(articleType) || FINANCE_TYPE.equalsIgnoreCase(articleType) || GOVERNMENT_TYPE.equalsIgnoreCase(articleType)) {
                        articleText = shareArticle.getTitle();
                    } else {
                        articleText = shareArticle.getArticle();
                    }
                } else {
                    articleText = shareArticle.getArticle();
                }
                // Only platforms outside the custom, Moments, QZone and Weibo branches get a
                // description from the article. Weibo with a legal client keeps " ".
                txt = TextUtils.isEmpty(articleText) ? HomeFragment.defaultShareContent : TextFormatUtils.format(articleText);
            }
            // 创建UMWeb对象
            UMWeb web = new UMWeb(url);
            // Every platform that did not return above gets a web card with the chosen title,
            // thumbnail and description.
            web.setTitle(title);
            web.setThumb(finalUMImage);
            web.setDescription(txt);
            // 添加要分享的内容
            shareAction.withMedia(web);
            shareAction.setPlatform(share_media);
            shareAction.share();
        });
    }

    private void publishShare(WechatShareInfo shareInfo, ArticleVo shareArticle) {
        // Returns without opening anything when the share info, activity, URL or content is
        // missing.
        if (shareInfo == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            return;
        }
        String shareImage = shareInfo.getTitieImg();
        String shareTitle = shareInfo.getContent();
        if (TextUtils.isEmpty(shareTitle)) {
            return;
        }
        // Changes global UserManager state before launching: the origin name becomes empty and the
        // group ids become a single 0.
        UserManager.getInstance().setOrginName("");
        Bundle bundle = new Bundle();
        bundle.putString("orginId", "" + HomeFragment.groupId);
        bundle.putString("SHAREIMAGE", shareImage);
        bundle.putString("SHARETITLE", shareTitle);
        // Builds the same "NATIVE:RECRUITMENT:<id>" link that requestArticleDetail and the
        // shared-news click parse.
        String url = "NATIVE:RECRUITMENT:" + shareArticle.getId();
        bundle.putString("SHAREURL", url);
        bundle.putInt("CircleTypeExtras", 130);
        UserManager.getInstance().setGroupIds(new Long[]{0L});
        startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }

    /**
     * Needs a URL and a title. It copies the title followed straight by the URL, with no
     * separator, for example "T" and "u" give "Tu", then shows a success toast.
     */
    private void copyShareLink(WechatShareInfo shareInfo) {
        if (shareInfo == null || activity == null) {
            return;
        }
        String shareLink = shareInfo.getUrl();
        if (TextUtils.isEmpty(shareLink)) {
            return;
        }
        String shareTitle = shareInfo.getTitle();
        if (TextUtils.isEmpty(shareTitle)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("xl_share_text", shareTitle + shareLink));
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }
}
