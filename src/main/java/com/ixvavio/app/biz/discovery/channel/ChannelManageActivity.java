/*
 * Hosts the channel management screen. The start intent carries a bundle that handleIntent stores
 * and createFragment hands to ChannelManageFragment. initData2 then sets the toolbar title and up
 * button and builds a PublishAffairsContract around that fragment.
 */
package com.ixvavio.app.biz.discovery.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ChannelManageActivity extends ToolbarActivity {

	private Bundle channelBundle;
	private ChannelManageFragment channelFragment;

	/**
	 * Puts the bundle under the "bundle" key, which handleIntent reads back.
	 */
	public static Intent getStartIntent(Context context, Bundle bundle) {
		Intent intent = new Intent(context, ChannelManageActivity.class);
		intent.putExtra("bundle", bundle);
		return intent;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// With a null intent, channelBundle stays null and the fragment is created with a null
		// bundle.
		if (intent == null) return;
		channelBundle = intent.getBundleExtra("bundle");
	}

	@Override
	protected BaseFragment createFragment() {
		channelFragment = ChannelManageFragment.newInstance(channelBundle);
		return channelFragment;
	}

	@Override
	protected void initData2() {
		super.initData2();
		this.setTitle(R.string.channel_title);
		setHomeAsUpEnabled(true);
		// The contract is not stored and gets only the fragment reference, so channelFragment must
		// already be set by createFragment.
		new PublishAffairsContract(channelFragment);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so leaving the screen is left to the fragment's
		// handler.
		channelFragment.handleBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_layout;
	}

	@Override
	protected int getContainerId() {
		return R.id.contentFrame;
	}
}
