/*
 * Opens the personal-information screen and hosts UserInfoFragment in the contentFrames container.
 * createIntent stores the caller's Bundle under "bundle", but createFragment passes no arguments
 * to the fragment. The fragment therefore loads its data through its own presenter. initData2 sets
 * the title from a string resource and enables the up button.
 */
package com.ixvavio.app.biz.mine.manager.userinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 个人信息
 */
public class UserInfoActivity extends ToolbarActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private UserInfoFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = UserInfoFragment.newInstance();
        return fragment;
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getResources().getString(R.string.my_data_page_title));
        setHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrames;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
