/*
 * Shows the monthly report list by hosting MonthlyFragment in the shared container layout.
 * createFragment keeps the fragment in a field so that initData2 can build its presenter after
 * setting the title and up navigation.
 */
package com.ixvavio.app.biz.monthly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class MonthlyActivity extends ToolbarActivity {

    private MonthlyFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MonthlyActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = MonthlyFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.monthly);
        setHomeAsUpEnabled(true);
        // This relies on createFragment having already run, so that fragment is not null. The
        // fragment gets its presenter only through setPresenter, and onResume needs it.
        new MonthlyPresenter(fragment);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
