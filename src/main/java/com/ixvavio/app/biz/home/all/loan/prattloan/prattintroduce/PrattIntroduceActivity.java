/*
 * Hosts the Pratt introduction screen. The toolbar base class gets its fragment from
 * createFragment and places it in contentFrame of activity_pratt_introduce. initData2 then sets
 * the title, shows the up arrow and builds a presenter for that fragment.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 往数通介绍界面
 *
 */

public class PrattIntroduceActivity extends ToolbarActivity {

    private PrattIntroduceFragment fragment;

    /**
     * Puts the caller's bundle in as one nested extra under the key "bundle", rather than copying
     * its entries into the intent.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PrattIntroduceActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = PrattIntroduceFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.str_pratt_loan_title));
        setHomeAsUpEnabled(true);

        // The presenter is not stored here. It takes the fragment field set in createFragment, so
        // it would get null if this ran before the fragment was created.
        new PrattIntroducePresenter(this, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pratt_introduce;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
