/*
 * Hosts the screen for setting or changing an unlock pattern. handleIntent stores the launch
 * bundle, createFragment passes it to the fragment as arguments, and initData2 uses the same
 * bundle to pick the title and then builds a ResetPatternPresenter around the fragment. Both
 * createFragment and initData2 read the bundle field, so it has to be set before they run; if it
 * is still null, every flag reads false.
 */
package com.ixvavio.app.biz.settings.patternsetting.resetpattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ResetPatternActivity extends ToolbarActivity {

    /**
     * Keys for boolean flags that say where the screen was opened from. The fragment reads the
     * same keys from its arguments to choose dialog text and navigation.
     */
    public static final String FROM_LOGIN = "fromLogin";
    public static final String FROM_SETTING = "fromSetting";
    public static final String FROM_HOME = "fromHome";
    private ResetPatternFragment fragment;
    private Bundle bundle;

    /**
     * The bundle is stored under "bundle", the same key handleIntent reads back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ResetPatternActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        // A fragment already in the container, for example after recreation, is reused so no
        // second instance is made. Only a newly created fragment gets the bundle as its arguments.
        fragment = (ResetPatternFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = ResetPatternFragment.newInstance();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        boolean fromLogin = false;
        boolean fromSetting = false;
        boolean fromHome = false;
        // With no bundle, all three flags stay false and the title is update_pattern.
        if (bundle != null) {
            fromLogin = bundle.getBoolean(ResetPatternActivity.FROM_LOGIN, false);
            fromSetting = bundle.getBoolean(ResetPatternActivity.FROM_SETTING, false);
            fromHome = bundle.getBoolean(ResetPatternActivity.FROM_HOME, false);
        }
        // 判断是否是初次设置
        setTitle(fromLogin || fromSetting || fromHome ? R.string.set_pattern : R.string.update_pattern);
        setHomeAsUpEnabled(true);
        // If createFragment has not run yet, calling it here fills the fragment field so the
        // presenter below gets a fragment.
        if(fragment == null ){
            createFragment();
        }
        // The presenter is not kept here. The fragment's presenter field is set only through its
        // setPresenter method.
        new ResetPatternPresenter(fragment);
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
