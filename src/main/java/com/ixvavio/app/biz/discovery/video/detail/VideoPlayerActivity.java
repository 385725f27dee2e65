/*
 * Hosts a VideoPlayerFragment. The launch bundle travels as a nested extra named "bundle" and
 * becomes the fragment's arguments. A share icon in the toolbar asks the fragment to share, and
 * initData2 builds a VideoPlayerPresenter for the fragment. Playback goes through the
 * VideoPlaybackManager singleton, which gets the first chance at back presses and is stopped in
 * onStop.
 */
package com.ixvavio.app.biz.discovery.video.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.video.manager.VideoPlaybackManager;

/**
 * 视频播放Activity
 */
public class VideoPlayerActivity extends ToolbarActivity {
    public static final String videoObjKey = "videoObj";
    private VideoPlayerFragment fragment;
    private Bundle arguments;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The caller's extras are nested under "bundle" rather than copied to the top level;
        // handleIntent reads them back from there.
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null){
            return;
        }
        // Null when the extra is absent, in which case the fragment gets null arguments.
        arguments = intent.getBundleExtra("bundle");
    }

    @Override
    protected void onRightIconClick(View rightIcon) {
        if (fragment != null){
            this.fragment.shareVideo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = VideoPlayerFragment.newInstance();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setRightIconResource(R.drawable.share);
        setRightIconVisible(true);
        // createFragment assigns the field, so calling it here gives the presenter a non-null
        // fragment. The returned fragment is not attached by this call.
        if (fragment == null){
            createFragment();
        }
        // The presenter is built with the fragment and not stored by the activity.
        new VideoPlayerPresenter(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // If the manager reports that it handled the press, the activity stays; otherwise the
        // normal back behaviour runs.
        if (VideoPlaybackManager.getInstance().handleBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags are added before super.onCreate. They keep the screen on and dismiss
        // the keyguard while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity is no longer visible, not only when it is
        // destroyed.
        VideoPlaybackManager.getInstance().stopPlayback();
    }
}
