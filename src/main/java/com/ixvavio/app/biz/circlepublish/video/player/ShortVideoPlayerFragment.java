/*
 * Plays the clip at the "crop_path" argument in a looping VideoPlayer with a customised
 * VideoPlayerController. initView calls initData, which reads the path, title and player type from
 * the arguments and samples the network type. It calls setupPlayer only when a path is present, so
 * the player view must already be bound by then. Back taps on the controller go to the activity's
 * onBackPressed and so reach the shared VideoPlaybackManager first. onStop stops that manager's
 * playback.
 */
package com.ixvavio.app.biz.circlepublish.video.player;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.video.controller.VideoPlayerController;
import com.ixvavio.app.video.manager.VideoPlaybackManager;
import com.ixvavio.app.video.player.VideoPlayer;

/**
 * 短视频播放页面
 */

public class ShortVideoPlayerFragment extends BaseFragment implements ShortVideoPlayerContract.View {
    private static String TAG = ShortVideoPlayerActivity.class.getName();


    private Bundle args;
    private String cropPath;
    private String videoTitle;
    /**
     * Default player type; initData replaces it only when the arguments carry 222.
     */
    private int playerType = 111;
    private int netType;

    @BindView(R.id.video_player_view)
    VideoPlayer mVideoPlayer;

    private void initData() {
        args = getArguments();
        if (args != null) {
            cropPath = args.getString("crop_path");
            videoTitle = args.getString("video_title");
            // This local shadows the field. For example, a stored 5, or a missing key read as 0,
            // leaves the field at 111.
            int playerType = args.getInt("video_player_type");
            if (222 == playerType) {
                this.playerType = playerType;
            }
        }
        // The network type is sampled once here; the network callbacks below only pass through to
        // the superclass, so this value is never refreshed.
        netType = NetworkUtils.getNetworkType(XLApplication.getInstance());
        // A null or empty path leaves the player view unconfigured and nothing plays.
        if (!TextUtils.isEmpty(cropPath)) {
            setupPlayer();

        }
    }


    /**
     * 初始化播放器
     */
    private void setupPlayer() {

        String title;
        if (!TextUtils.isEmpty(videoTitle)) {
            // The title is decoded and then formatted for display; a null or empty title becomes
            // "" rather than null.
            title = TextFormatUtils.format(TextFormatUtils.decode(videoTitle)).toString();
        } else {
            title = "";
        }

        if (111 == playerType) {
            LogUtils.log(TAG, "初始化了IjkPlayer类型播放器");
        } else {
            LogUtils.log(TAG, "初始化了AndroidMediaPlayer类型播放器");
        }
        // The type is set first, then the source with looping on at normal speed; the controller
        // is attached afterwards, and start, if any, comes last.
        mVideoPlayer.setPlayerType(playerType);
        mVideoPlayer.setUp(cropPath,null);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setSpeed(1.0f);

        // The controller shows the title, uses loading style 2, hides its top bar and draws on a
        // black background.
        VideoPlayerController controller = new VideoPlayerController(activity, false);
        controller.setTitle(title);//设置视频标题
        controller.setLoadingType(2);//设置加载动画
        controller.setTopVisibility(false);//top布局不显示
        controller.getRootView().setBackgroundResource(R.color.black);

        controller.setOnVideoBackListener(new VideoPlayerController.OnVideoBackListener() {
            @Override
            public void onBackClick() {

                // The fragment's activity reference may be null after detaching, and a tap is then
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        mVideoPlayer.setController(controller); //设置自定义控制器

        // Autoplay happens only when the sampled network type equals 1; for any other value the
        // player is prepared but waits for the user to start it.
        if (netType == 1)//自动播放
        {
            mVideoPlayer.start();
        }
    }

    /**
     * 横竖切换屏幕不同的UI
     */
    private void adjustLayoutForOrientation() {
        // Returns early when the player view is not bound yet.
        if (mVideoPlayer == null) {
            return;
        }
        // In portrait every device except the Meitu V4 hides the action bar. All devices then
        // clear the fullscreen flag, show the system UI and stretch the player to match its
        // parent.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖方向
            if ((Build.DEVICE.equalsIgnoreCase("mx5")) || (Build.DEVICE.equalsIgnoreCase("Redmi Note2"))
                    || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                activity.getSupportActionBar().hide();
            } else if ((Build.DEVICE.equalsIgnoreCase("V4")) && (Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {

            } else {
                activity.getSupportActionBar().hide();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The cast requires the player's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams paramsContainer =
                    (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            paramsContainer.height = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if ((Build.DEVICE.equalsIgnoreCase("V4")) && (Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
            }
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横方向
            // In landscape the four listed devices only hide the action bar, and the Meitu V4
            // changes nothing. Every other device also goes fullscreen with immersive-sticky flags
            // that hide the status and navigation bars.
            if ((Build.DEVICE.equalsIgnoreCase("mx5")) || (Build.DEVICE.equalsIgnoreCase("Redmi Note2"))
                    || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")) {
                activity.getSupportActionBar().hide();
            } else if ((Build.DEVICE.equalsIgnoreCase("V4")) && (Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {

            } else {
                activity.getSupportActionBar().hide();
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
                mVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            LinearLayout.LayoutParams paramsContainer =
                    (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            paramsContainer.height = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The top margin is reset to 0 on every device except the Meitu V4.
            if ((Build.DEVICE.equalsIgnoreCase("V4")) && (Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
            } else {
                paramsContainer.topMargin = 0;
            }

        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only logs the new orientation; no layout is reapplied here.
        LogUtils.log((Object) (" orientation = " + getResources().getConfiguration().orientation));
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        // Opts in to the base class's network-change callbacks, which the overrides below simply
        // forward.
        return true;
    }

    @Override
    public void onNetConnected(int networkType) {
        super.onNetConnected(networkType);
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlaybackManager.getInstance().stopPlayback();
    }

    /**
     * Because the bundle goes in through setArguments, initData reads it back with getArguments,
     * and it survives recreation.
     */
    public static ShortVideoPlayerFragment newInstance(Bundle bundle) {
        ShortVideoPlayerFragment fragment = new ShortVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No presenter is kept; all logic runs in the fragment itself.
     */
    @Override
    public void setPresenter(ShortVideoPlayerContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player_preview;
    }

}
