/*
 * Hosts the group chat settings screen. newIntent stores the caller's Bundle under the "bundle"
 * extra, handleIntent reads it back, and createFragment passes it as arguments to a new
 * GroupSettingFragment in contentFrame. initData2 then builds a GroupSettingPresenter for that
 * fragment, and back navigation makes the fragment post its group name event.
 */
package com.ixvavio.app.biz.chat.groupsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 群chat设置
 *
 */
public class GroupSettingActivity extends ToolbarActivity {
    public static final String TARGET_ID = "TargetId";
    GroupSettingFragment fragment;
    private Bundle bundle;

    public static Intent newIntent(Context packageContext, Bundle bundle) {
        Intent intent = new Intent(packageContext, GroupSettingActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // The fragment is kept in a field because initData2 and onBackPressed use it, so initData2
        // needs createFragment to have run first.
        fragment = GroupSettingFragment.newInstance();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        // the presenter attaches itself to the fragment
        new GroupSettingPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and is skipped when no fragment was created.
        if (fragment != null) {
            fragment.requestCameraPermission();
        }
    }
}
