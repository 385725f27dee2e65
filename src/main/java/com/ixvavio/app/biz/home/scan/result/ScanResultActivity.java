/*
 * Hosts the scan result screen by placing a ScanResultFragment in the shared content frame and
 * attaching a ScanResultPresenterImpl to it. The bundle from the launching intent is read in
 * handleIntent, passed to the fragment as its arguments, and the presenter is created afterwards
 * in initData2, so the fragment must exist before that step.
 */
package com.ixvavio.app.biz.home.scan.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;

/**
 * 扫一扫结果界面
 */
public class ScanResultActivity extends BaseNativeActivity {

    private ScanResultFragment scanResultFragment;
    private Bundle extrasBundle;

    /**
     * Wraps the result bundle under the "bundle" extra, which is the key handleIntent reads back.
     */
    public static Intent newIntent(Context context,Bundle bundle){
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // extrasBundle must be set before createFragment builds a new fragment from it, so it is
        // read here ahead of the base handling.
        extrasBundle =intent.getBundleExtra("bundle");
        super.handleIntent(intent);
    }

    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment already in the container, for example one restored with the activity,
        // so a second copy is not added; only when none is found is a new one built from
        // extrasBundle.
        scanResultFragment = (ScanResultFragment)
                getSupportFragmentManager().findFragmentById(getContainerId());
        if (scanResultFragment == null) {
            // Create the fragment
            scanResultFragment = ScanResultFragment.newInstance(extrasBundle);

        }
        return scanResultFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Guarantees a fragment for the presenter; the presenter object is not kept here.
        if (scanResultFragment==null){
            createFragment();
        }
        new ScanResultPresenterImpl(scanResultFragment);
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
