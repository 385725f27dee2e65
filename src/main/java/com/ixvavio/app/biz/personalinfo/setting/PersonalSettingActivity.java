/*
 * Hosts the personal settings screen. newIntent packs a bundle of user data into the intent,
 * handleIntent reads it back, and createFragment hands it to PersonalSettingFragment as the
 * fragment's arguments. initData2 then sets up the toolbar and builds a PersonalSettingPresenter
 * on that same stored fragment instance, so the fragment must exist by that point.
 */
package com.ixvavio.app.biz.personalinfo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PersonalSettingActivity extends ToolbarActivity {


    /**
     * user info bundle key
     */
    public static final String USER_INFO_KEY = "user_info";

    private PersonalSettingFragment fragment;
    private Bundle bundle;

    /**
     * creates the intent to open this activity
     * @param packageContext
     * @param bundle user info data
     * @return the created intent
     */
    public static Intent newIntent(Context packageContext, Bundle bundle){
        Intent intent = new Intent(packageContext, PersonalSettingActivity.class);
        // Stored under the key "bundle", which handleIntent reads back, so the two strings must
        // stay equal.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = PersonalSettingFragment.newInstance(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.settings));
        // Creates the fragment here if createFragment has not run yet, so the presenter is never
        // built with a null fragment.
        if (fragment == null){
            createFragment();
        }
        new PersonalSettingPresenter(fragment, this);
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
