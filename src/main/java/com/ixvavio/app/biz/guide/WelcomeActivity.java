/*
 * Hosts the welcome fragment in the layout's contentFrame container, and after the base data setup
 * runs it stores true under welcome_flag in the welcome_preference store.
 */
package com.ixvavio.app.biz.guide;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.utils.PreferenceUtils;

public class WelcomeActivity extends BaseNativeActivity {

    @Override
    protected BaseFragment createFragment() {
        return WelcomeFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        PreferenceUtils.putBoolean("welcome_preference", this, "welcome_flag", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
