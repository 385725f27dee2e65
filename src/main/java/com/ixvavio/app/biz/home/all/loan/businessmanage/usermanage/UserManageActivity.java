/*
 * Hosts UserManageFragment in the contentFrame container of the toolbar activity, then sets the
 * title and up navigation and attaches a GroupPresenter to that fragment. createIntent passes its
 * bundle under the "bundle" extra.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;

public class UserManageActivity extends ToolbarActivity {
    public static Intent createIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context, UserManageActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Set in createFragment and read in initData2. createFragment must run first, or
     * GroupPresenter receives null.
     */
    private UserManageFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = UserManageFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_manage;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.user_manage_title);
        setHomeAsUpEnabled(true);
        // the presenter attaches itself to the fragment
        new GroupPresenter(fragment);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
    @Override
    protected void onRightTextClick(TextView view){
        // The menu is keyed "user_manage" and anchored to the tapped toolbar text.
        new MoreMenuDialog(this, "user_manage").show(view);
    }
}
