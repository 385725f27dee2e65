/*
 * Hosts the settings screen. It creates the settings fragment, gives the toolbar a title and an up
 * arrow, and attaches a ToolbarListener to that fragment.
 */
package com.ixvavio.app.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 设置页面 -- 宿主
 */
public class SettingsActivity extends ToolbarActivity {

    private SettingsFragment settingsFragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept so that initData2 can pass this same instance to ToolbarListener.
        settingsFragment = SettingsFragment.newInstance();
        return settingsFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.settings);
        setHomeAsUpEnabled(true);
        // The listener is only constructed, not stored; it receives settingsFragment, which is
        // still null if createFragment has not yet run.
        new ToolbarListener(settingsFragment);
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
