/*
 * Plays one video message in the embedded player and fills in its title, source, play count and
 * praise and tread counts. It also lists related videos that can be tapped to switch playback, and
 * offers sharing plus posting to the in-app circle. The video comes from the "videoObj" argument
 * or, when that is absent, from an id parsed out of a share URL argument; in that case playback
 * waits until the presenter delivers the detail. initView sets the startup order, and the
 * presenter answers through the GroupPresenter.View callbacks. currentVideo and fromShareUrl are
 * the state that those callbacks and the click handlers read and replace.
 */
package com.ixvavio.app.biz.discovery.video.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.video.controller.VideoPlayerController;
import com.ixvavio.app.video.manager.VideoPlaybackManager;
import com.ixvavio.app.video.player.VideoPlayer;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Receives the presenter through setPresenter; the related-list and detail requests in initView
 * are made only when a presenter has already been supplied.
 */
public class VideoPlayerFragment extends BaseFragment implements GroupPresenter.View {
    /**
     * Values of getPraiseTread checked by the love and tread handlers: null means no vote yet and
     * sends an operation, while either flag only shows a toast.
     */
    private static final String YES_FLAG = "Y";
    private static final String NO_FLAG = "N";
    /**
     * Put before the message id in the SHAREURL extra for the circle publisher, e.g. id 42 gives
     * "NATIVE:SHAREVIDEO:42"; readArguments splits such a string on ':' and reads index 2 back as
     * the id.
     */
    private static final String NATIVE_SHARE_VIDEO_URL_PREFIX = "NATIVE:SHAREVIDEO:";

    /**
     * Argument key for a share URL, read only when the "videoObj" argument is missing.
     */
    public static final String SHARE_VIDEO_URL_KEY = "SHARE_VIDEO_URL";
    /**
     * Substring a share URL must contain before its id part is parsed.
     */
    public static final String NATIVE_SHARE_VIDEO = "NATIVE:SHAREVIDEO";

    @BindView(R.id.video_view)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.video_type_tv)
    TextView videoTypeTv;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;

    /**
     * Related list; its layout manager, adapter and tap listener are created on the first usable
     * showRelatedVideos call.
     */
    @BindView(R.id.related_video_rv)
    RecyclerView relatedVideoRv;

    /**
     * Praise and tread counters; showVideoInfo swaps their text between a label and a number and
     * their left icon between outline and filled.
     */
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_tread)
    TextView tvTread;
    /**
     * Direct share buttons, each mapped by view id to a SHARE_MEDIA target in setupThrottledClick.
     */
    @BindView(R.id.qq_share)
    TextView videoShareToQQ;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.friends)
    TextView friends;
    @BindView(R.id.qq_space)
    TextView qqSpace;
    @BindView(R.id.xinlang)
    TextView xinlang;
    @BindView(R.id.video_share_iv)
    ImageView videoShareIv;

    /**
     * Null until the list is first bound; after that, new lists go through setNewData instead of a
     * new adapter.
     */
    private RelatedVideoAdapter relatedAdapter;
    /**
     * Video currently shown. A related-item tap and each showVideoInfo replace it, and the share,
     * praise, tread and circle-publish paths read it.
     */
    private MsgVo currentVideo;
    private VideoPlayerController videoController;
    /**
     * Set when the reading reward arrives, so initView does not request the reading task again for
     * this instance.
     */
    private boolean readTaskDone = false;
    private GroupPresenter.Contract presenter;

    private ShareAction shareAction;
    /**
     * Cleared on a related-item tap and set back by a runnable posted one second later, so rapid
     * taps switch videos at most once per second.
     */
    private boolean itemClickEnabled = true;
    /**
     * True when no video object was passed; showVideoInfo then starts playback for the first
     * detail it receives and clears the flag. A related-item tap also clears it because that path
     * plays directly.
     */
    private boolean fromShareUrl = false;
    /**
     * Id sent to loadVideoDetail in initView: parsed from the share URL, or taken from
     * currentVideo when the object argument exists; it stays 0 if neither supplies one.
     */
    private long videoId;

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    /**
     * Copies the title followed directly by the URL, with no separator, to the clipboard; e.g.
     * title "A" and url "B" give "AB". A missing video, activity, URL or title skips the copy
     * without any message.
     */
    private void copyShareText() {
        if (null == currentVideo || null == activity) {
            return;
        }
        String url = currentVideo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = currentVideo.getMsgTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        title += url;

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // The label is only clip metadata; what gets pasted is the combined text.
        ClipData clip = ClipData.newPlainText("xl_share_text", title);
        cm.setPrimaryClip(clip);
        ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
    }

    /**
     * Resolves which video to show. With a "videoObj" argument the title and source views are
     * filled at once. Otherwise the share URL is parsed: "NATIVE:SHAREVIDEO:42" split on ':' gives
     * three parts and index 2 becomes videoId 42. A URL without the marker or with fewer than
     * three parts leaves videoId unchanged, and a non-numeric id part makes parseLong throw
     * NumberFormatException.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (null == args) {
            return;
        }
        currentVideo = (MsgVo) args.getSerializable("videoObj");
        if (null == currentVideo) { // 如果没有该参数则认为是从分享链接跳转而来
            // Set even if the URL is rejected below, so showVideoInfo will still start playback if
            // a detail arrives.
            fromShareUrl = true;
            String shareVideoUrl = args.getString(SHARE_VIDEO_URL_KEY);
            if (TextUtils.isEmpty(shareVideoUrl)) {
                return;
            }
            if (!shareVideoUrl.contains(NATIVE_SHARE_VIDEO)) {
                return;
            }
            String[] tempStr = shareVideoUrl.split(":");
            if (tempStr.length > 2) {
                String temp = tempStr[2];
                if (!TextUtils.isEmpty(temp)) {
                    videoId = Long.parseLong(temp);
                }
            }

        } else {
            titleTv.setText(currentVideo.getMsgTitle());
            videoTypeTv.setText(currentVideo.getMsgSource());

        }

    }

    /**
     * Each view gets its own throttled click stream, and the handler dispatches on view id, so a
     * view added here also needs a matching case in setupThrottledClick.
     */
    private void bindClickListeners() {
        setupThrottledClick(tvLove);
        setupThrottledClick(tvTread);
        setupThrottledClick(videoShareToQQ);
        setupThrottledClick(wechat);
        setupThrottledClick(friends);
        setupThrottledClick(qqSpace);
        setupThrottledClick(xinlang);
    }

    /**
     * Switches the player between an inline box in portrait and a full-window player in landscape,
     * toggling the action bar, the fullscreen window flag and system UI flags. The listed devices
     * and one device/manufacturer pair take different branches for those window changes.
     */
    private void updateLayoutForOrientation() {
        if (mVideoPlayer == null) {
            return;
        }
        final Resources resources = getResources();
        int orientation = resources.getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The listed devices skip the nested manufacturer check and get the action bar shown
            // directly.
            if (!Build.DEVICE.equalsIgnoreCase("mx5") && !Build.DEVICE.equalsIgnoreCase("Redmi Note2") && !Build.DEVICE.equalsIgnoreCase("Z00A_1") && !Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu"))      //美图手机不用显示ActionBar
                    activity.getSupportActionBar().show();
            } else {
                activity.getSupportActionBar().show();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The cast requires the player's parent to be a LinearLayout; any other parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            // Keeps a 16:9 box from the screen width, e.g. 1080 px wide gives 9 * 1080 / 16 =
            // 607.5, truncated to 607 px high.
            lp.height = (int) (9.0f * ScreenUtils.getInstance(activity).getScreenWidth() / 16.0f);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (Build.DEVICE.equalsIgnoreCase("V4")) {
                Build.MANUFACTURER.equalsIgnoreCase("Meitu");
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For the listed devices only the action bar is hidden; the fullscreen flag and
            // immersive sticky UI flags are applied only in the nested branch.
            if (!Build.DEVICE.equalsIgnoreCase("mx5") && !Build.DEVICE.equalsIgnoreCase("Redmi Note2") && !Build.DEVICE.equalsIgnoreCase("Z00A_1") && !Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {  //美图手机不用隐藏ActionBar
                    activity.getSupportActionBar().hide();
                    activity.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |     //隐藏状态栏
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |    //隐藏导航栏
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            } else {
                activity.getSupportActionBar().hide();  //强制隐藏Action Bar
            }
            // In landscape the player fills its parent both ways; the top margin reset is skipped
            // for the same device/manufacturer pair that keeps its action bar.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (!Build.DEVICE.equalsIgnoreCase("V4") || !Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                lp.topMargin = 0;
            }
        }
    }

    /**
     * Called when the configuration changes while the fragment stays alive; it reapplies the
     * portrait or landscape layout for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log(" orientation = " + getResources().getConfiguration().orientation);
        updateLayoutForOrientation();
    }

    /**
     * Releases playback through the shared VideoPlaybackManager each time the fragment stops, e.g.
     * when the app goes to the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        VideoPlaybackManager.getInstance().release();
    }

    /**
     * Sets up the player for the given message. It returns early while currentVideo is null even
     * if videoMsg is set, which is why a share-URL launch plays nothing until showVideoInfo
     * assigns currentVideo. The stream address comes from getMessage; getUrl is what the share
     * paths use.
     */
    private void playVideo(MsgVo videoMsg) {
        if (null == currentVideo || videoMsg == null) return;
        String url = videoMsg.getMessage();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 正在播放则先释放
        if (mVideoPlayer.isPlaying()) {
            // Releasing first keeps the old stream from running on when a related video replaces
            // it.
            mVideoPlayer.release();
        }
        // 不使用mediaplayer
        mVideoPlayer.setPlayerType(111);
        mVideoPlayer.setUp(videoMsg.getMessage(), null);
        // 非wifi网络下提示用户
        mVideoPlayer.enableMobileNetTip(true);
        //定制播放速度
        mVideoPlayer.setSpeed(1.0f);
        // 控制器相关
        videoController = new VideoPlayerController(activity, false);
        videoController.setTitle(videoMsg.getMsgTitle());
        videoController.setLoadingType(2);
        videoController.setTopVisibility(false);
        videoController.getCoverView().setBackgroundResource(R.color.black);

        // The controller's back action goes through the activity's back handling; the null check
        // covers a callback after detach.
        videoController.setOnVideoBackListener(() -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        mVideoPlayer.setController(videoController);

        int networkStatus = NetworkUtils.getNetworkType(XLApplication.getInstance());
        // 1 为 wifi 网络，仅此时自动播放
        if (networkStatus == 1) {
            // On other network types the player is only set up, and the user starts it, with the
            // mobile-network tip enabled above.
            mVideoPlayer.start();
        }
        titleTv.setText(videoMsg.getMsgTitle());
        videoTypeTv.setText(videoMsg.getMsgSource());

        // A null or zero read count blanks the label instead of showing 0; otherwise the count and
        // a suffix go through the two_words format string.
        if (videoMsg.getReadNum() == null || videoMsg.getReadNum() == 0) {
            playCountTv.setText("");
        } else {
            playCountTv.setText(getContext().getString(R.string.two_words, videoMsg.getReadNum(), "次播放"));
        }
    }

    /**
     * The first non-null list binds a vertical LinearLayoutManager, the adapter and a tap
     * listener; later lists replace the adapter data. If the RecyclerView or presenter is not
     * ready on the first call, that list is dropped and the next call tries again.
     */
    @Override
    public void showRelatedVideos(List<MsgVo> videos) {
        if (null == videos) {
            return;
        }
        if (null == relatedAdapter) {
            if (null == relatedVideoRv || null == presenter) {
                return;
            }
            relatedVideoRv.setLayoutManager(new LinearLayoutManager(activity));
            relatedAdapter = new RelatedVideoAdapter(videos, this);
            relatedVideoRv.setAdapter(relatedAdapter);
            relatedVideoRv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!itemClickEnabled) {
                        return;
                    }

                    // Ignores positions past the end of the data, e.g. a size of 3 with position
                    // 3.
                    if (adapter.getData().size() - 1 < position) {
                        return;
                    }
                    MsgVo currentMsgVo = (MsgVo) adapter.getData().get(position);
                    if (null == currentMsgVo) {
                        return;
                    }
                    String url = currentMsgVo.getMessage();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Order matters here: the flags are reset, the read operation and detail load
                    // are requested, playback switches, and only then does currentVideo move to
                    // the new item, so playVideo's null check still sees the previous video.
                    itemClickEnabled = false;
                    // Cleared so the detail response for the tapped item does not make
                    // showVideoInfo call playVideo a second time.
                    fromShareUrl = false;
                    presenter.operateMsg(Constant.MsgOperateType.READ.name(), currentMsgVo.getId());
                    presenter.loadVideoDetail(currentMsgVo.getId());
                    playVideo(currentMsgVo);
                    currentVideo = currentMsgVo;
                    // 限制点击间隔
                    relatedVideoRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemClickEnabled = true;
                        }
                    }, 1000);

                }
            });
        } else {
            // Replaces the list contents; the tap listener stays attached and reads the adapter's
            // current data at tap time.
            relatedAdapter.setNewData(videos);
            relatedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the share board for currentVideo. It needs a URL, non-empty display comments and a
     * title, and a missing one cancels without feedback. The thumbnail falls back to the launcher
     * drawable when there is no title image.
     */
    protected void shareVideo() {
        if (null == currentVideo || null == activity) {
            return;
        }
        final String url = currentVideo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String comments = StringUtils.toDisplayText(currentVideo.getComments());

        if (TextUtils.isEmpty(comments)) {
            return;
        }
        final String title = currentVideo.getMsgTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String titleImg = currentVideo.getTitleImg();
        UMImage thumbImg;
        if (StringUtils.isEmpty(titleImg)) {
            thumbImg = new UMImage(activity, R.drawable.ic_launcher_big);
        } else
            thumbImg = new UMImage(activity, titleImg);
        // 视频自定义微博分享文字
        final ShareHelper helper = new ShareHelper();
        // This instance is replaced by the one openShareBoard returns, and the board listener
        // below reuses that returned action for the chosen platform.
        shareAction = new ShareAction(activity);
        shareAction = helper.openShareBoard(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(XLApplication.getInstance(), "分享成功");

                // Visitors get no task; for logged-in users SHARE_NEWS is requested, and its
                // reward comes back through onTaskRewarded.
                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                    presenter.completeTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A helper message wins and ends handling. Otherwise the text after the last
                // full-width colon in the exception message is shown, e.g. "code：reason" shows
                // "reason"; with no such colon lastIndexOf gives -1 and the whole message is
                // shown.
                String errorMsg = helper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg, Toast.LENGTH_LONG);
                    return;
                } else {
                    String message = throwable.getMessage();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(XLApplication.getInstance(), message.substring(message.lastIndexOf("：") + 1, message.length()));
                    } else {
                        ToastUtils.show(XLApplication.getInstance(), "分享失败");
                    }
                }
                if (throwable != null) {
                    LogUtils.log("throw", "throw:" + throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }, new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // A null platform marks a custom board entry, told apart only by its keyword text:
                // one routes to publishToCircle (login for visitors), the other to copyShareText.
                if (share_media == null) {
                    if (snsPlatform != null && snsPlatform.mKeyword != null) {
                        if (snsPlatform.mKeyword.equals("乡邻微博")) {
                            if ((UserManager.getInstance().getUserType()).equalsIgnoreCase(Constant.UserType.visitor.name())) {
                                LoginNavigator.startLogin(activity, null);
                            } else {
                                publishToCircle(currentVideo);
                            }
                        } else if (snsPlatform.mKeyword.equals("复制链接")) {
                            copyShareText();
                        }
                    }
                    return;
                } else if (SHARE_MEDIA.SINA == share_media) {
                    WbAppInfo mWbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo(); // 获取微博客户端相关信息，如是否安装、支持 SDK 的版本
                    if (mWbAppInfo == null || !mWbAppInfo.isLegal()) {
                        ShareContent sc = new ShareContent();
                        sc.mText = title + url;
                        sc.mMedia = thumbImg;
                        shareAction.setShareContent(sc);
                        shareAction.setPlatform(share_media);
                        shareAction.share();
                        return;
                    }
                }
                // Every other case, including SINA with a legal client, shares a web card; SINA
                // gets the title as its description, the rest get the display comments.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setThumb(thumbImg);
                if (SHARE_MEDIA.SINA == share_media) {
                    web.setDescription(title);
                } else {
                    web.setDescription(comments);
                }
                shareAction.withMedia(web);
                shareAction.setPlatform(share_media);
                shareAction.share();
            }

        });
    }

    /**
     * Handles only the first click in each one-second window and drops the rest; the subscription
     * is bound to the fragment lifecycle. Love and tread send visitors to login, and for others a
     * null getPraiseTread sends a PRAISE or TREAD operation while Y or N only shows a toast. The
     * share ids call shareToPlatform with their SHARE_MEDIA target.
     */
    private void setupThrottledClick(final View view) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        switch (view.getId()) {
                            case R.id.tv_love:
                                if ((UserManager.getInstance().getUserType()).equalsIgnoreCase(Constant.UserType.visitor.name())) {
                                    LoginNavigator.startLogin(activity, null);
                                    break;
                                }
                                if (currentVideo == null) {
                                    return;
                                }
                                if (currentVideo.getPraiseTread() == null) {
                                    // The result comes back through onOperationResult, which
                                    // reloads the detail so the counters update.
                                    presenter.operateMsg(Constant.MsgOperateType.PRAISE.name(), currentVideo.getId());
                                } else if (YES_FLAG.equals(currentVideo.getPraiseTread())) {
                                    ToastUtils.show(activity, getString(R.string.love_done_tip), Toast.LENGTH_SHORT);
                                } else if (NO_FLAG.equals(currentVideo.getPraiseTread())) {
                                    ToastUtils.show(activity, getString(R.string.love_done), Toast.LENGTH_SHORT);
                                }
                                break;
                            case R.id.tv_tread:
                                if ((UserManager.getInstance().getUserType()).equalsIgnoreCase(Constant.UserType.visitor.name())) {
                                    LoginNavigator.startLogin(activity, null);
                                    break;
                                }
                                if (currentVideo == null) {
                                    return;
                                }
                                if (currentVideo.getPraiseTread() == null) {
                                    presenter.operateMsg(Constant.MsgOperateType.TREAD.name(), currentVideo.getId());
                                } else if (YES_FLAG.equals(currentVideo.getPraiseTread())) {
                                    ToastUtils.show(activity, getString(R.string.tread_done_tip), Toast.LENGTH_SHORT);
                                } else if (NO_FLAG.equals(currentVideo.getPraiseTread())) {
                                    ToastUtils.show(activity, getString(R.string.tread_done), Toast.LENGTH_SHORT);
                                }
                                break;
                            case R.id.qq_share:
                                shareToPlatform(currentVideo, SHARE_MEDIA.QQ);
                                break;
                            case R.id.wechat:
                                shareToPlatform(currentVideo, SHARE_MEDIA.WEIXIN);
                                break;
                            case R.id.friends:
                                shareToPlatform(currentVideo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case R.id.qq_space:
                                shareToPlatform(currentVideo, SHARE_MEDIA.QZONE);
                                break;
                            case R.id.xinlang:
                                shareToPlatform(currentVideo, SHARE_MEDIA.SINA);
                                break;


                        }
                    }
                }
        );
    }

    /**
     * Shows presenter messages with the application context rather than the activity.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    /**
     * Success reloads the current video's detail, which arrives in showVideoInfo and refreshes the
     * counters and icons; failure shows a generic toast.
     */
    @Override
    public void onOperationResult(Boolean success) {
        if (success) {
            presenter.loadVideoDetail(currentVideo.getId());
        } else {
            ToastUtils.show(activity, getString(R.string.operation_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Startup order: read the arguments, try to play (a share-URL launch returns early), resolve
     * videoId, then ask the presenter for related videos and the detail. Non-visitors also request
     * the READ_NEWS task unless its reward already arrived. Click streams are bound last.
     */
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        readArguments();
        playVideo(this.currentVideo);
        if (currentVideo != null) videoId = currentVideo.getId();

        if (presenter != null) {
            presenter.loadRelatedVideos();
            presenter.loadVideoDetail(videoId);
        }
        if (!(UserManager.getInstance().getUserType()).equalsIgnoreCase(Constant.UserType.visitor.name()) && !readTaskDone) {
            presenter.completeReadTask(Constant.ActivityTaskType.READ_NEWS.name());
        }

        bindClickListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }

    /**
     * Should run before initView; otherwise the related and detail requests made there are
     * skipped.
     */
    @Override
    public void setPresenter(GroupPresenter.Contract presenter) {
        this.presenter = presenter;
    }

    /**
     * Puts the drawable in the TextView's left slot at its intrinsic size and clears the other
     * three compound drawables.
     */
    private void setTopDrawable(TextView tv, int id) {
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
    }

    /**
     * Takes the loaded detail as the current video. A null or zero count shows the plain label
     * with the outline icon, and e.g. 5 praises shows "5" with the filled icon. On a share-URL
     * launch this first detail also starts playback and fills the title and source. It then clears
     * fromShareUrl so later reloads after praise or tread do not restart the video.
     */
    @Override
    public void showVideoInfo(MsgVo vo) {
        if (vo == null || activity == null) return;
        currentVideo = vo;
        if (vo.getReadNum() == null || vo.getReadNum() == 0) {
            playCountTv.setText("");
        } else {
            playCountTv.setText(activity.getString(R.string.two_words, vo.getReadNum(), "次播放"));
        }

        if (vo.getPraises() == null || vo.getPraises() == 0) {
            tvLove.setText(getString(R.string.love));
            setTopDrawable(tvLove, R.drawable.new_good_nor);
        } else {
            tvLove.setText(vo.getPraises() + "");
            setTopDrawable(tvLove, R.drawable.new_good);
        }

        if (vo.getTreadNum() == null || vo.getTreadNum() == 0) {
            tvTread.setText(getString(R.string.tread));
            setTopDrawable(tvTread, R.drawable.new_bad_nor);
        } else {
            tvTread.setText(vo.getTreadNum() + "");
            setTopDrawable(tvTread, R.drawable.new_bad);
        }

        if (fromShareUrl) {
            playVideo(this.currentVideo);
            if (currentVideo != null) {
                titleTv.setText(currentVideo.getMsgTitle());
                videoTypeTv.setText(currentVideo.getMsgSource());
            }
            fromShareUrl = false;
        }
    }

    /**
     * 从视频页面到乡邻微博
     */
    private void publishToCircle(MsgVo currentMsgVo) {
        // Builds the extras for CirclePublishActivity and opens it; a missing URL, zero id, empty
        // title or empty title image returns without opening anything. The share URL is the native
        // prefix plus the id, e.g. "NATIVE:SHAREVIDEO:42", in the form readArguments parses.
        if (currentMsgVo == null) return;
        final String url = currentMsgVo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Long msgId = currentMsgVo.getId(); // 消息id
        if (msgId == 0) return;
        UserManager.getInstance().setOrginName("");
        String thumbnailImg = currentMsgVo.getTitleImg();
        String title = currentMsgVo.getMsgTitle();
        String videoTime = "";
        String videoUrl = "";
        String remark = currentMsgVo.getRemark();
        // videoTime keeps the raw duration string from the remark JSON and videoUrl its
        // videoPlayUrl; with no remark both stay empty strings.
        if (!TextUtils.isEmpty(remark)) {
            Map<String, String> remarkMap = JsonUtils.toMap(remark);
            videoTime = remarkMap.get("duration");
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.format(new Date(Integer.valueOf(videoTime) * 1000));
            videoUrl = remarkMap.get("videoPlayUrl");
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.isEmpty(thumbnailImg)) {
            return;
        }
        Bundle extras = new Bundle();
        // The group id comes from the static HomeFragment.groupId, while the user's group ids are
        // set to a single 0 just before launching.
        extras.putString("orginId", "" + HomeFragment.groupId);
        extras.putString("SHAREIMAGE", thumbnailImg);
        extras.putString("SHARETITLE", title);
        extras.putString("SHAREURL", NATIVE_SHARE_VIDEO_URL_PREFIX + msgId);
        extras.putString("VIDEOTIME", videoTime);
        extras.putString("VIDEOURL", videoUrl);
        extras.putInt("CircleTypeExtras", 120);
        Long organId = 0L;
        UserManager.getInstance().setGroupIds(new Long[]{organId});
        startActivity(CirclePublishActivity.newIntent(getActivity(), extras));
    }

    /**
     * Shares straight to one platform without the board. URL and title must be non-null, though
     * empty strings pass. For SINA without a legal client app it posts title plus URL as text with
     * the thumbnail; every other case goes through ShareHelper.share as a link, with the title
     * passed in two argument positions.
     */
    private void shareToPlatform(MsgVo currentMsgVo, SHARE_MEDIA share_media) {
        if (currentMsgVo == null) return;
        final String url = currentMsgVo.getUrl();
        if (url == null) return;
        final String title = currentMsgVo.getMsgTitle();
        if (title == null) return;

        String titleImg = currentMsgVo.getTitleImg();
        final UMImage thumbImg;
        if (StringUtils.isEmpty(titleImg))
            thumbImg = new UMImage(activity, R.drawable.ic_launcher_big);
        else
            thumbImg = new UMImage(activity, titleImg);
        if (SHARE_MEDIA.SINA == share_media) {  // 如果分享至微博平台
            WbAppInfo wbAppInfo = WeiboAppManager.getInstance(activity).getWbAppInfo();
            // 如果客户端版本可以支持直接分享连接，则使用分享链接
            // 否则，使用title + url模式
            if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                ShareContent sc = new ShareContent();
                sc.mText = title + url;
                sc.mMedia = thumbImg;
                new ShareAction(activity).setPlatform(share_media).setShareContent(sc).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.log("plat", "platform" + share_media);
                        ToastUtils.show(XLApplication.getInstance(), "分享成功");

                        // Success here also logs an analytics event, which the board path in
                        // shareVideo does not.
                        AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.toutiao_video_end_share));
                        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                            presenter.completeTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Shows the helper's message if it has one, else a generic failure toast;
                        // unlike shareVideo, there is no colon parsing of the exception.
                        String errorMsg = new ShareHelper().getErrorMessage(share_media, throwable);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(XLApplication.getInstance(), errorMsg);
                        } else {
                            ToastUtils.show(XLApplication.getInstance(), "分享失败");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();

                return;
            }
        }
        // 以网页链接形式分享
        ShareHelper helper = new ShareHelper();
        helper.share(activity, url, title, title, share_media, thumbImg, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(XLApplication.getInstance(), "分享成功");

                AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.toutiao_video_end_share));
                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name()) && presenter != null) {
                    presenter.completeTask(Constant.ActivityTaskType.SHARE_NEWS.name());
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String errorMsg = new ShareHelper().getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Shows a reward toast with the point count, e.g. 10 gives "+10" followed by the coin suffix.
     * Only READ_NEWS sets readTaskDone, and other task types are ignored.
     */
    @Override
    public void onTaskRewarded(String taskType, Integer point) {
        if (taskType.equals(Constant.ActivityTaskType.SHARE_NEWS.name())) {
            ToastUtils.showReward(activity, "分享奖励", "+" + point + "金币");
        } else if (taskType.equals(Constant.ActivityTaskType.READ_NEWS.name())) {
            readTaskDone = true;
            ToastUtils.showReward(activity, "阅读奖励", "+" + point + "金币");
        }
    }

}
