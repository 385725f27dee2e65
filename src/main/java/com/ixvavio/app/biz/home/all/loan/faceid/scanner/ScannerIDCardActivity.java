/*
 * Hosts the ID card scan fragment under a toolbar titled for ID card identification, and creates
 * its ScannerIDCardPresenter together with the fragment in createFragment. newIntent stores the
 * caller's Bundle under "bundle", where the fragment later looks up an auth_code entry.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ScannerIDCardActivity extends ToolbarActivity {

    private ScannerIDCardFragment fragment;

    /**
     * Keys the fragment uses for the portrait bytes and the parsed OCR model in the Bundle it
     * sends to the scan result screen.
     */
    public static final String EXTRA_PORTAIT = "portait";
    public static final String EXTRA_MODEL = "model";

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScannerIDCardActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new ScannerIDCardFragment();
        //presenter和view之间互相持有
        new ScannerIDCardPresenter(fragment);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.id_card_identification);
        setHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_idcard;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
