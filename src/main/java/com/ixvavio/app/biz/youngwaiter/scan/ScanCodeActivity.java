/*
 * Hosts ScanCodeFragment in the contentFrame container under a toolbar styled for scanning, with a
 * white title and an up button.
 */
package com.ixvavio.app.biz.youngwaiter.scan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ScanCodeActivity extends ToolbarActivity {

    /**
     * Callers start the scan screen through this intent; it carries no extras.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, ScanCodeActivity.class);
    }

    @Override
    protected BaseFragment createFragment() {
        return ScanCodeFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("扫一扫");
        setHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.title_scan_bg));
        setTitleColor(ContextCompat.getColor(this,R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
