/*
 * Hosts the province ranking screen: a toolbar activity that puts a ProvinceRankingFragment into
 * the content frame of the shared common layout, with the earning ranking string as title and an
 * up arrow shown.
 */
package com.ixvavio.app.biz.bankbusiness.province;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * Function: 本省排名 Action
 */

public class ProvinceRankingActivity extends ToolbarActivity {

    /**
     * Callers pass their arguments as one Bundle, stored under the extra key "bundle".
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProvinceRankingActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        return ProvinceRankingFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.bankbusiness_earning_ranking_title));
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
