/*
 * Hosts one page of the user confidence-level rating flow: it creates the fragment, titles the
 * toolbar with the bundle's user_name and pairs the fragment with a new presenter. Each page is a
 * separate instance of this activity, started through newIntent with its settings held in the
 * "bundle" extra.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class UserConfidenceLevelActivity extends ToolbarActivity {
    public static final String KEY_PAGE = "page";
    public static final String KEY_DATA = "data";

    private UserConfidenceLevelFragment fragment;

    public static Intent newIntent(Context packageContext, Bundle bundle) {
        Intent intent = new Intent(packageContext, UserConfidenceLevelActivity.class);
        // The fragment reads this same "bundle" extra from the activity's intent, so the key must
        // match on both sides.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = UserConfidenceLevelFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle there is no user to title or rate, so the activity closes before any
        // presenter is created.
        if (bundle == null) {
            finish();
            return;
        }

        setTitle(bundle.getString("user_name"));
        setHomeAsUpEnabled(true);

        // The presenter is not kept in a field here; it is built from this activity and the
        // fragment stored by createFragment.
        new UserConfidenceLevelPresenter(UserConfidenceLevelActivity.this, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_confidence_level;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
