/*
 * Hosts the login-password reset screen: it reads an optional bundle from the launching intent,
 * passes it to the fragment as arguments and picks the toolbar title from it. createFragment
 * builds the fragment and initData2 attaches a presenter to it, so createFragment must run first
 * or the presenter receives null.
 */
package com.ixvavio.app.biz.settings.loginpwd.resetpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 描述: 重置登录密码
 */

public class ResetLoginPwdActivity extends ToolbarActivity {

    private String patternSetting;
    private ResetLoginPwdFragment fragment;
    private Bundle bundle;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ResetLoginPwdActivity.class);
        intent.putExtra("bundle" , bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent){
        // Set before the base handling runs, because createFragment and initData2 both read this
        // field.
        bundle = intent.getBundleExtra("bundle");
        super.handleIntent(intent);
    }

    @Override protected BaseFragment createFragment() {
        fragment = ResetLoginPwdFragment.newInstance(bundle);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override protected void initData2() {
        super.initData2();
        if(null != bundle) {
            patternSetting = bundle.getString("pattern_setting");
            // If a bundle is present but holds any other value, no title is set here.
            if("pattern_setting".equals(patternSetting)) {
                setTitle(R.string.update_pattern);
            }
        } else {
            setTitle(R.string.reset_login_pwd);
        }
        setHomeAsUpEnabled(true);
        new ResetLoginPwdPresenter(this, fragment);
    }
}
