/*
 * Hosts the splash-ad screen: it puts the fragment from createFragment into the content frame,
 * attaches a presenter to that fragment, and ignores the back key.
 */
package com.ixvavio.app.biz.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;

/**
 * Description : 广告页面
 */

public class ADActivity extends BaseNativeActivity {
    private ADFragment adFragment;
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        adFragment = ADFragment.newInstance();
        return adFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Relies on createFragment having already run, because adFragment is only assigned there.
        new ADPresenter(adFragment, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * Left empty so back does nothing; the screen closes only through the countdown, the skip
     * button or an ad tap.
     */
    @Override
    public void onBackPressed() {
    }
}
