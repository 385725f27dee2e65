/*
 * Hosts the short-video detail screen. It takes the Bundle from the launching Intent, passes it to
 * a ShortVideoDetailFragment, and in initData2 builds a ShortVideoDetailPresenter around that
 * fragment and this activity. While the screen is open the window is kept awake and may show over
 * the keyguard, and playback stops in onStop. Share results are forwarded to UMShareAPI. A back
 * press goes first to the fragment, then to VideoPlaybackManager, and only then closes the
 * activity.
 */
package com.ixvavio.app.biz.shortvideo.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.video.manager.VideoPlaybackManager;

/**
 * 短视屏详情页
 */
public class ShortVideoDetailActivity extends ToolbarActivity {


    public static final String KEY_SELECT_ID = "selectId";
    public static final String KEY_SHORT_VIDEO_ID = "shortVideoID";
    public static final String KEY_SHORT_VIDEO_VO = "shortVideoVo";

    private ShortVideoDetailFragment fragment;
    private Bundle bundle;

    /**
     * The caller's Bundle travels under the "bundle" extra, which is the same key handleIntent
     * reads back.
     */
    public static Intent newIntent(Context context,Bundle bundle) {
        Intent intent = new Intent(context,ShortVideoDetailActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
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
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent != null){
            // bundle stays null when there is no intent or no "bundle" extra, and it is passed on
            // unchanged to the fragment factory.
            bundle = intent.getBundleExtra("bundle");
        }
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = ShortVideoDetailFragment.newInstance(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setAppBarVisible(false);
        // If createFragment has not run yet, calling it here fills fragment, so the presenter is
        // built around the same instance the activity keeps for back presses.
        if (fragment == null) {
            createFragment();
        }
        // The presenter is not stored here; its constructor receives the fragment and this
        // activity.
        new ShortVideoDetailPresenter(fragment, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the UMeng share SDK finish a share flow that returns through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns false, the press is consumed: neither the playback manager nor
        // super runs. With no fragment the default is true, so the press falls through.
        boolean backPressHandled = true;
        if (fragment != null) {
            backPressHandled = fragment.onBackPressed();
        }
        if (backPressHandled) {
            if(VideoPlaybackManager.getInstance().handleBackPressed()){
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both flags are added before super.onCreate, so they are in place before the base class
        // sets up the content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because this runs in onStop, playback ends whenever the screen leaves view, not only
        // when the activity finishes.
        VideoPlaybackManager.getInstance().stopPlayback();
    }
}
