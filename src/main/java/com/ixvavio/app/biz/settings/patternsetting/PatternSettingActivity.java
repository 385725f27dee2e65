/*
 * Hosts the pattern-password setting screen: it opens a toolbar page with a back arrow, reuses or
 * creates a PatternSettingFragment in the shared content frame, and builds a
 * PatternSettingPresenterImpl from that fragment alone.
 */
package com.ixvavio.app.biz.settings.patternsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PatternSettingActivity extends ToolbarActivity {
    /**
     * The fragment uses this string as both the key and the value of a bundle entry sent to
     * ResetLoginPwdActivity.
     */
    public static final String PATTERN_SETTING_KEY = "pattern_setting";
    private PatternSettingFragment patternFragment;

    public static Intent createIntent(Context context, Bundle pageParms) {
        Intent intent = new Intent(context, PatternSettingActivity.class);
        intent.putExtra("bundle", pageParms);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment the fragment manager kept across recreation; a new one is made only if
        // the container is empty.
        patternFragment = (PatternSettingFragment) getSupportFragmentManager().findFragmentById(getContainerId());

        if (patternFragment == null) {
            patternFragment = PatternSettingFragment.newInstance();
        }
        return patternFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.pattern_setting);

        setHomeAsUpEnabled(true);

        if (patternFragment == null) {
            // createFragment sets patternFragment itself, so its return value is not needed here.
            createFragment();
        }
        new PatternSettingPresenterImpl(patternFragment);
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
