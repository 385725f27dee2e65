/*
 * Hosts an empty DetailFragment in the shared container layout and titles the screen from a string
 * resource. createIntent wraps the caller's Bundle under the "bundle" extra. No presenter is
 * attached.
 */
package com.ixvavio.app.biz.monthly.monthlydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class DetailActivity extends ToolbarActivity {
    DetailFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        // The fragment is kept in a field, but nothing else in this class reads it.
        fragment = DetailFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.bankbusiness_history_title));
        setHomeAsUpEnabled(true);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

}
