/*
 * Shows one image full-screen by hosting a LargeImageFragment. newIntent packs a Bundle under the
 * "bundle" extra, handleIntent reads it back, and createFragment passes it on as the fragment's
 * arguments. initData2 attaches a presenter to that fragment. Leaving by back press or by a tap in
 * the fragment clears fullscreen, posts an ActivityBackEvent on the default EventBus, then
 * finishes.
 */
package com.ixvavio.app.biz.imagezoom.largepreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.core.event.article.ActivityBackEvent;

public class LargeImageActivity extends BaseNativeActivity {

    /**
     * Null when the intent has no "bundle" extra; the fragment then gets null arguments.
     */
    private Bundle bundle;
    private LargeImageFragment fragment;
	@Override
	protected int getContainerId() {
		return R.id.contentFrame;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_large_image;
	}

	/**
	 * The extra key must match the one read in handleIntent.
	 */
	public static Intent newIntent(Context context, Bundle bundle){
		Intent intent = new Intent(context, LargeImageActivity.class);
		intent.putExtra("bundle",bundle);
		return intent;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		this.bundle = intent.getBundleExtra("bundle");
	}

	@Override
	protected BaseFragment createFragment() {
		fragment = LargeImageFragment.newInstance(bundle);
		return fragment;
	}

	@Override
	protected void initData2() {
		super.initData2();
		// Uses the fragment field, so createFragment must already have run; the presenter is not
		// kept here.
		new LargeImagePresenter(fragment);
	}

    //退出全屏，发送事件并关闭页面
    public void initFragment() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityBackEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through initFragment so the event is posted and fullscreen cleared, not just a
        // plain finish.
        initFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The flag is set before the base onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
