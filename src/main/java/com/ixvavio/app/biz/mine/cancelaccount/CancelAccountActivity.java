/*
 * Hosts the account-cancellation screen. It fills contentFrame of a common layout with a
 * CancelAccountFragment, sets the title and up navigation, and creates a CancelAccountPresenter
 * from both this activity and that fragment. The phone number reaches the fragment through the
 * intent built by newIntent.
 */
package com.ixvavio.app.biz.mine.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CancelAccountActivity extends ToolbarActivity {


    /**
     * Key for the phone number inside the caller's bundle; CancelAccountFragment reads it from the
     * "bundle" extra in its onCreate.
     */
    public static String KEY_MOBILE = "MPHONE";

    private CancelAccountFragment fragment;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new CancelAccountFragment();
        return fragment;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }


    /**
     * Depends on createFragment having stored the fragment beforehand, or the presenter gets null.
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.cancel_account_title);
        setHomeAsUpEnabled(true);
        new CancelAccountPresenter(this, fragment);
    }
}
