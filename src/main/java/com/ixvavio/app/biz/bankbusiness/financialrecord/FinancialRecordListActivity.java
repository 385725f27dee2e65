/*
 * Hosts the financial record list screen. The toolbar base class places the fragment from
 * createFragment into contentFrame, and initData2 sets the title and up navigation and wires a
 * FinancialRecordPresenter to that fragment.
 */
package com.ixvavio.app.biz.bankbusiness.financialrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FinancialRecordListActivity extends ToolbarActivity {

    FinancialRecordListFragment fragment;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FinancialRecordListActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 hands this same instance to the presenter, so
        // createFragment must run before initData2.
        fragment = FinancialRecordListFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.bankbusiness_financial_record_title));
        setHomeAsUpEnabled(true);
        // the presenter attaches itself to the fragment
        new FinancialRecordPresenter(fragment);
    }

}
