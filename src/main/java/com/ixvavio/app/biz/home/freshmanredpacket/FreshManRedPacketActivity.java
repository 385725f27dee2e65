/*
 * Hosts FreshManRedPacketFragment in the toolbar activity shell. createIntent packs a caller's
 * Bundle under the "bundle" extra, handleIntent unpacks it, and createFragment hands it on as the
 * fragment's arguments. initData2 sets the toolbar title and the up button.
 */
package com.ixvavio.app.biz.home.freshmanredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 新手红包页
 */
public class FreshManRedPacketActivity extends ToolbarActivity {

    /**
     * Bundle taken from the launching intent; it stays null when the intent is null or has no
     * "bundle" extra, and the fragment then gets null arguments.
     */
    private Bundle arguments;

    private FreshManRedPacketFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FreshManRedPacketActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        arguments = intent.getBundleExtra("bundle");
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrames;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freshmanredpacket;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = FreshManRedPacketFragment.newInstance();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getResources().getString(R.string.redpacket_freshman));
        setHomeAsUpEnabled(true);
    }
}
