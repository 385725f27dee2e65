/*
 * Opens the new-account screen: newIntent builds the launch intent, createFragment makes the
 * CreateAccountFragment and keeps it in a field, and initData2 sets the title, turns on up
 * navigation and builds a CreateAccountPresenter over that fragment. The field is assigned only in
 * createFragment, so initData2 must run after it.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CreateAccountActivity extends ToolbarActivity {

    private CreateAccountFragment fragment;

    /**
     * Caller arguments travel as one Bundle under the "bundle" extra key.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new CreateAccountFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle("新建账户");
        setHomeAsUpEnabled(true);
        // The presenter attaches itself to the fragment
        new CreateAccountPresenter(fragment);
    }

}
