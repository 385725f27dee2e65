package com.ixvavio.app.video.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvavio.app.video.player.VideoPlayer;

import java.util.Locale;

/**
 * The controls over a VideoPlayer: a cover, a top bar with back and title, a play/pause button,
 * a loading spinner, the time played of the length, a full-screen switch, the mobile network
 * question and the error line.
 */
public class VideoPlayerController extends FrameLayout {

    public interface OnVideoBackListener {
        void onBackClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView coverView;
    private final LinearLayout topBar;
    private final TextView titleText;
    private final TextView playButton;
    private final ProgressBar loading;
    private final TextView timeText;
    private final TextView fullScreenButton;
    private final TextView messageText;
    private final boolean showFullScreen;
    private VideoPlayer videoPlayer;
    private OnVideoBackListener onVideoBackListener;
    private long length;
    private int loadingType;
    private boolean topVisible = true;
    private boolean askingMobileNet;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showTime();
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public VideoPlayerController(Context context) {
        this(context, true);
    }

    /** showFullScreen: whether the full-screen switch shows. */
    public VideoPlayerController(Context context, boolean showFullScreen) {
        super(context);
        this.showFullScreen = showFullScreen;

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text(context, "‹", 24);
        back.setOnClickListener(v -> {
            if (onVideoBackListener != null) {
                onVideoBackListener.onBackClick();
            }
        });
        topBar.addView(back);
        titleText = text(context, "", 15);
        topBar.addView(titleText);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = text(context, "▶", 36);
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        addView(loading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageText = text(context, "", 14);
        messageText.setVisibility(View.GONE);
        messageText.setOnClickListener(v -> {
            if (videoPlayer == null) {
                return;
            }
            if (askingMobileNet) {
                askingMobileNet = false;
                videoPlayer.confirmMobileNet();
            } else {
                videoPlayer.release();
                videoPlayer.start();
            }
        });
        addView(messageText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        timeText = text(context, "", 12);
        bottomBar.addView(timeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullScreenButton = text(context, "全屏", 12);
        fullScreenButton.setVisibility(showFullScreen ? View.VISIBLE : View.GONE);
        fullScreenButton.setOnClickListener(v -> {
            if (videoPlayer == null) {
                return;
            }
            if (videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
            } else {
                videoPlayer.enterFullScreen();
            }
        });
        bottomBar.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Kind of loading animation; the spinner serves every kind. */
    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setTopVisibility(boolean visible) {
        this.topVisible = visible;
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The video's length in ms, shown before the player knows it. */
    public void setLength(long length) {
        this.length = length;
        showTime();
    }

    /** The picture shown before the video plays. */
    public ImageView getCoverView() {
        return coverView;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        this.onVideoBackListener = listener;
    }

    private void togglePlay() {
        if (videoPlayer == null) {
            return;
        }
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        } else {
            videoPlayer.start();
        }
    }

    /** Asks whether to play over the mobile network (tap to play). */
    public void showMobileNetTip() {
        askingMobileNet = true;
        messageText.setText("当前为移动网络，点击继续播放");
        messageText.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    public void onStateChanged(int state) {
        loading.setVisibility(state == VideoPlayer.STATE_PREPARING ? View.VISIBLE : View.GONE);
        coverView.setVisibility(state == VideoPlayer.STATE_IDLE || state == VideoPlayer.STATE_PREPARING ? View.VISIBLE : View.GONE);
        playButton.setVisibility(state == VideoPlayer.STATE_PREPARING || state == VideoPlayer.STATE_ERROR ? View.GONE : View.VISIBLE);
        playButton.setText(state == VideoPlayer.STATE_PLAYING ? "❚❚" : "▶");
        if (state == VideoPlayer.STATE_ERROR) {
            askingMobileNet = false;
            messageText.setText("播放失败，点击重试");
            messageText.setVisibility(View.VISIBLE);
        } else if (!askingMobileNet) {
            messageText.setVisibility(View.GONE);
        }
        handler.removeCallbacks(progressUpdater);
        if (state == VideoPlayer.STATE_PLAYING) {
            handler.post(progressUpdater);
        }
        showTime();
    }

    public void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
        topBar.setVisibility(fullScreen || topVisible ? View.VISIBLE : View.GONE);
    }

    private void showTime() {
        long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
        if (duration <= 0) {
            duration = length;
        }
        long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
        timeText.setText(format(position) + " / " + format(duration));
    }

    static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}
