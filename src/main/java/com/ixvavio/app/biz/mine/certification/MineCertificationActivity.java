/*
 * Opens real-name certification in either read-only or submit mode. handleIntent reads the
 * "is_auth" flag from the "bundle" extra. createFragment passes that same bundle to the fragment
 * as its arguments, and initData2 picks the title from the flag and attaches the presenter.
 */
package com.ixvavio.app.biz.mine.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class MineCertificationActivity extends ToolbarActivity {

    private boolean isAuthed;
    private Bundle bundle;
    public static Intent createIntent(Context from, Bundle intent) {
        Intent intent1 = new Intent(from, MineCertificationActivity.class);
        intent1.putExtra("bundle", intent);
        return intent1;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // A missing bundle leaves isAuthed false and bundle null, so the page opens in submit
        // mode.
        bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            isAuthed = bundle.getBoolean("is_auth", false);
        }
    }
    private MineCertificationFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = MineCertificationFragment.newInstance();
        // bundle is set in handleIntent, so that must run before this call; otherwise the fragment
        // gets null arguments and treats the user as not certified.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();

        if (isAuthed) {
            setTitle("已认证");
        } else {
            setTitle("实名认证");
        }

        setHomeAsUpEnabled(true);

        new MineCertificationPresenter(this,fragment);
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
