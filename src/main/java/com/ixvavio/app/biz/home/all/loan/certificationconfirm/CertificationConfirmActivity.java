/*
 * Hosts CertificationConfirmFragment in a toolbar screen and attaches a presenter to it; callers
 * start it through newIntent, and the fragment later reads the bundle back from the intent's
 * "bundle" extra.
 */
package com.ixvavio.app.biz.home.all.loan.certificationconfirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CertificationConfirmActivity extends ToolbarActivity {

    private CertificationConfirmFragment fragment;
    /**
     * The key "bundle" must match the one CertificationConfirmFragment.readArguments reads, where
     * the business type is taken from it.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CertificationConfirmActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new CertificationConfirmFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        // The presenter is built after this with the fragment stored by createFragment; if this
        // ran before createFragment, the presenter would get null.
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(R.string.certification_confirm_info);
        //创建presenter
        new CertificationConfirmPresenterImpl(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_confirm;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


}
