package com.ixvavio.app.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvavio.app.video.controller.VideoPlayerController;
import com.ixvavio.app.video.manager.VideoPlaybackManager;

import java.io.IOException;
import java.util.Map;

/**
 * A video view: plays one address (web or file) on a TextureView with the platform MediaPlayer,
 * under a VideoPlayerController that shows its state. One player plays at a time
 * (VideoPlaybackManager).
 */
public class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = -1;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private VideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int playerType;
    private boolean looping;
    private float speed = 1.0f;
    private boolean mobileNetTip;
    private boolean mobileNetConfirmed;
    private boolean fullScreen;
    private int state = STATE_IDLE;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The decoder kind asked for (111: the app's default); the platform player serves both. */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    /** The video to play and the request headers for a web address (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        if (mediaPlayer != null) {
            release();
        }
        this.url = url;
        this.headers = headers;
        setState(STATE_IDLE);
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    /** Whether to ask before playing over a mobile network. */
    public void enableMobileNetTip(boolean enable) {
        this.mobileNetTip = enable;
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        controller.onStateChanged(state);
    }

    /** Starts (or resumes) playing. */
    public void start() {
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        if (mobileNetTip && !mobileNetConfirmed && onMobileNetwork()) {
            if (controller != null) {
                controller.showMobileNetTip();
                return;
            }
        }
        VideoPlaybackManager.getInstance().setCurrentPlayer(this);
        if (mediaPlayer != null && (state == STATE_PAUSED || state == STATE_COMPLETED)) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            applySpeed();
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (!looping) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    /** The user accepted playing over the mobile network. */
    public void confirmMobileNet() {
        mobileNetConfirmed = true;
        start();
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return mediaPlayer == null || state == STATE_PREPARING || state == STATE_IDLE ? 0 : mediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mediaPlayer == null || state == STATE_PREPARING || state == STATE_IDLE ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && state != STATE_PREPARING && state != STATE_IDLE) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /** Stops and frees the decoder; start() begins again from the start. */
    public void release() {
        if (fullScreen) {
            exitFullScreen();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (VideoPlaybackManager.getInstance().getCurrentPlayer() == this) {
            VideoPlaybackManager.getInstance().setCurrentPlayer(null);
        }
        setState(STATE_IDLE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Turns the screen to landscape for this video. */
    public void enterFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullScreen = true;
        if (controller != null) {
            controller.onFullScreenChanged(true);
        }
    }

    public void exitFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fullScreen = false;
        if (controller != null) {
            controller.onFullScreenChanged(false);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean onMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void applySpeed() {
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (state != STATE_PLAYING && state != STATE_PAUSED && state != STATE_PREPARING)) {
            return;
        }
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (RuntimeException ignored) {
            // the decoder does not take the speed before it is prepared
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
