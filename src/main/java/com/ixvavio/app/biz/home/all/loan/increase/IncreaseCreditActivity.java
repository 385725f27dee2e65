/*
 * Hosts IncreaseCreditFragment in the toolbar layout and, during initData2, sets the title and up
 * button and wires a new IncreasePresenterImpl to the fragment.
 */
package com.ixvavio.app.biz.home.all.loan.increase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class IncreaseCreditActivity extends ToolbarActivity {

    private IncreaseCreditFragment fragment;

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_increase_credit;
    }

    /**
     * Callers must read the passed bundle back under the extra key "bundle".
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, IncreaseCreditActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept so initData2 can hand the same instance to the presenter; initData2 depends on this
        // having run first.
        fragment = new IncreaseCreditFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.increase_credit);
        setHomeAsUpEnabled(true);
        // The presenter reference is not kept here.
        new IncreasePresenterImpl(fragment);
    }
}
