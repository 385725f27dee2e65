/*
 * Hosts a ShareFragment in the shared toolbar layout: createFragment builds it and keeps the
 * reference, and initData2 sets the title and up button and builds a SharePresenter on that
 * reference. initData2 therefore needs createFragment to have run first.
 */
package com.ixvavio.app.biz.chat.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ShareActivity extends ToolbarActivity {
    ShareFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = ShareFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.more_share));
        setHomeAsUpEnabled(true);
        // The presenter is not stored here; ShareFragment gets its presenter only through
        // setPresenter.
        new SharePresenter(fragment);
    }

    public static Intent newIntent(Context context,Bundle bundle) {
        final Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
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
