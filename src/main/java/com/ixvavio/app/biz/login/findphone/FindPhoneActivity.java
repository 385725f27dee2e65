/*
 * Hosts the account-recovery screen: a toolbar activity whose content frame holds a
 * FindPhoneFragment, and whose initData2 sets the title, enables Up navigation and creates a
 * FindPhonePresenter joined to this activity and that fragment.
 */
package com.ixvavio.app.biz.login.findphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FindPhoneActivity extends ToolbarActivity {


    /**
     * Starting point ~
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FindPhoneActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private FindPhoneFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = FindPhoneFragment.newInstance();
        return fragment;
    }

    @Override
    protected void handleIntent(Intent intent) {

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
        setTitle("找回账号");

        setHomeAsUpEnabled(true);
        /**
         * new出Presenter
         */
        new FindPhonePresenter(this, fragment);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
