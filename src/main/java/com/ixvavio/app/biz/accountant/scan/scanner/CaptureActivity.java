/*
 * Hosts the payment-code scanner. It reads store name, account number and shop code from the
 * launching intent's extras and passes them to a CaptureFragment in the contentFrame container. It
 * also styles the toolbar with the scan background and a white title.
 */
package com.ixvavio.app.biz.accountant.scan.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CaptureActivity extends ToolbarActivity {
    public static final String STORE_NAME_KEY = "storeName";
    public static final String ACCOUNT_NUM_KEY = "accountNum";
    public static final String SHOP_CODE_KEY = "shopCode";
    private String storeName;
    private String accountNum;
    private String shopCode;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Fills the fields that createFragment reads. A null intent leaves them null, so the fragment
     * gets null arguments.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        storeName = extras.getString(STORE_NAME_KEY);
        accountNum = extras.getString(ACCOUNT_NUM_KEY);
        shopCode = extras.getString(SHOP_CODE_KEY);
    }

    /**
     * Each call builds a new fragment from the current field values.
     */
    @Override
    public BaseFragment createFragment() {
        return CaptureFragment.newInstance(storeName, accountNum, shopCode);
    }



    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.str_scan_title);
        setHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_scan_bg));
        setTitleColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * This override and onPause only call through to the superclass; the camera is started and
     * stopped by CaptureFragment.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
