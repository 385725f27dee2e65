/*
 * Shows the fragment_monthly_detail layout with no view setup, state or data loading of its own.
 */
package com.ixvavio.app.biz.monthly.monthlydetail;

import android.os.Bundle;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;

public class DetailFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monthly_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    public static  DetailFragment newInstance() {
        return new DetailFragment();
    }
}
