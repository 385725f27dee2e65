/*
 * Hosts PatternLoginFragment for pattern login, passing the launch intent's "bundle" extra through
 * as the fragment's arguments. It also constructs a PublishAffairsContract with itself, the
 * fragment and a LoginDataProvider. Back presses are special-cased: the app exits when this is the
 * only tracked activity, and a FROM_TYPE of "CircleFragment" finishes the screen. A new intent
 * clears the fragment's error count and tip text.
 */
package com.ixvavio.app.biz.login.patternlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.AppInfoUtil;

public class PatternLoginActivity extends ToolbarActivity {


    private PatternLoginFragment fragment;
    private Bundle extras;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PatternLoginActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Kept so that createFragment can hand it to the fragment and onBackPressed can read
        // FROM_TYPE. A null intent leaves the previous extras in place.
        extras = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = PatternLoginFragment.newInstance();
        // extras may be null, in which case the fragment finds no FROM_TYPE and its fromType stays
        // null.
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("登录");
        setHomeAsUpEnabled(true);
        new PublishAffairsContract(this, fragment, LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()));
    }

    @Override
    public void onBackPressed() {
        String fromType = "";
        if (extras != null){
            fromType = extras.getString("FROM_TYPE");
        }
        // Both conditions must hold: the manager tracks exactly one activity, and that activity is
        // this one. In that case the app is exited instead of the normal back step.
        if (ActivityManager.getInstance().getActivities().size() == 1 && ActivityManager.getInstance().contains(this)) {
            AppInfoUtil.exitApp(XLApplication.getInstance().getApplicationContext());
            finish();
            return;
        }
        if (!TextUtils.isEmpty(fromType) && fromType.equals("CircleFragment")){
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped while no fragment has been created yet.
        if (fragment == null) {
            return;
        }
        fragment.resetErrors();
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
