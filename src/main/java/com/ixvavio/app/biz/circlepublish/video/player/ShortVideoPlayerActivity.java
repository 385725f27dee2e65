/*
 * Hosts the short-video player full screen. handleIntent captures the intent's "bundle" extra, and
 * createFragment hands it unchanged to the player fragment, which sits in the layout's content
 * frame. Playback is held by the shared VideoPlaybackManager singleton. That manager gets the
 * first chance to handle each back press and is told to stop whenever this activity stops.
 */
package com.ixvavio.app.biz.circlepublish.video.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.video.manager.VideoPlaybackManager;

/**
 * 短视频播放页面
 */

public class ShortVideoPlayerActivity extends BaseNativeActivity {


    public static final String videoTitleKey = "video_title";
    public static final String playerTypeKey = "video_player_type";

    private Bundle bundle;


    /**
     * Stores the caller's arguments under the "bundle" key, the same key handleIntent reads, so
     * the two must stay in step.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent the bundle stays null, so the fragment gets no arguments and never
        // sets up a player.
        if (intent == null) {
            super.handleIntent(intent);
        } else {
            bundle = intent.getBundleExtra("bundle");
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return ShortVideoPlayerFragment.newInstance(bundle);
    }

    @Override
    public void onBackPressed() {
        // A true result means the manager consumed the press, and the activity stays open.
        if (VideoPlaybackManager.getInstance().handleBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title feature and the window flags are applied before super.onCreate, because
        // Android rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The fragment stops the same manager in its own onStop, so a stop reaches it from both
        // places.
        VideoPlaybackManager.getInstance().stopPlayback();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_player;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
