/*
 * Supplies the ID-card result screen's layout id, container id and fragment to the toolbar base
 * activity, and in initData2 sets the title, enables the up arrow and creates a presenter for that
 * fragment.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scannerresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ScannerIDCardResultActivity extends ToolbarActivity {


    /**
     * Wraps the caller's bundle under the "bundle" extra, which the fragment reads back in
     * initView.
     */
    public static final Intent createIntent(Context context, Bundle bundle) {
        Intent starter = new Intent(context, ScannerIDCardResultActivity.class);
        starter.putExtra("bundle", bundle);
        return starter;
    }


    private ScannerIDCardResultFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_idcard_result;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new ScannerIDCardResultFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.id_card_identification);
        setHomeAsUpEnabled(true);
        // Needs createFragment to have run first so that fragment is non-null. The presenter is
        // not stored here, and the fragment receives one only through setPresenter.
        new ScannerIDCardResultPresenter(fragment);
    }
}
