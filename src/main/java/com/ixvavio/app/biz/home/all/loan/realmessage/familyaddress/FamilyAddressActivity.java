/*
 * Opens the family address picker fragment with the bundle that its caller put in the intent, and
 * attaches a FamilyAddressPresenter to it. handleIntent saves the "bundle" extra, and
 * createFragment later passes it on as the fragment's arguments.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FamilyAddressActivity extends ToolbarActivity {

    private FamilyAddressFragment fragment;

    private Bundle arguments;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FamilyAddressActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // With no intent, arguments stays null and the fragment starts with no preset address.
        if (intent == null) {
            return;
        }
        arguments = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = FamilyAddressFragment.newInstance();
        // If handleIntent has not run yet, the fragment gets null arguments and its form starts
        // empty.
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.family_address_title);
        setHomeAsUpEnabled(true);
        // Uses the fragment stored by createFragment, so that method must run before this one.
        new FamilyAddressPresenter(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_address;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
