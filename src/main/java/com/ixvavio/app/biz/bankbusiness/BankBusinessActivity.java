package com.ixvavio.app.biz.bankbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 银行业务: hosts the bank business dashboard (BankBusinessFragment).
 */
public class BankBusinessActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BankBusinessActivity.class);
        intent.putExtra(BUNDLE_KEY, bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        return BankBusinessFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.bankbusiness_title));
        setHomeAsUpEnabled(true);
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
