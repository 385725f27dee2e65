/*
 * Hosts TimelyRainFragment inside a toolbar screen. createFragment builds the fragment, then
 * initData2 sets the title and up arrow and constructs a LoanPresenter with this activity and that
 * fragment.
 */
package com.ixvavio.app.biz.home.all.loan.timelyrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 及时雨
 */
public class TimelyRainActivity extends ToolbarActivity {

    /**
     * Wraps the caller's bundle under the "bundle" extra; nothing in this class reads it back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TimelyRainActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private TimelyRainFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = TimelyRainFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.loan_timely_rain_title));
        setHomeAsUpEnabled(true);

        // Relies on createFragment having already stored the fragment; the new presenter is not
        // kept in any field here.
        new LoanPresenter(this, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timely_rain;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
