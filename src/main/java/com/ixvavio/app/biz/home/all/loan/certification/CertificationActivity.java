package com.ixvavio.app.biz.home.all.loan.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * The application checklist of one loan product; the caller's bundle (extra "bundle") carries
 * the product under CertificationFragment.BUSINESS_TYPE_KEY.
 */
public class CertificationActivity extends ToolbarActivity {

    private CertificationFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra(BUNDLE_KEY, bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = CertificationFragment.newInstance(getIntent().getBundleExtra(BUNDLE_KEY));
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.certification_title);
        setHomeAsUpEnabled(true);
        if (fragment == null) {
            fragment = (CertificationFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        }
        if (fragment != null) {
            new CertificationPresenter(fragment);
        }
    }
}
