/*
 * Builds the user detail screen around one ManageDetailsFragment. handleIntent creates the
 * fragment and passes it the bundle from the launching intent. createFragment returns that same
 * instance for the container, and initData2 sets the title and up navigation and attaches a
 * GroupPresenter to it. handleIntent has to run before createFragment and initData2, because both
 * read the fragment field it fills.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ManageDetailsActivity extends ToolbarActivity {


    private ManageDetailsFragment fragment;

    /**
     * Puts the caller's bundle under the "bundle" extra, which handleIntent reads back.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ManageDetailsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The fragment is created before the null checks, so createFragment still has an instance
        // when the intent or bundle is missing; in that case the fragment simply gets no
        // arguments.
        fragment = ManageDetailsFragment.newInstance();
        if (intent == null) return;
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) return;
        fragment.setArguments(bundle);
    }

    @Override
    protected BaseFragment createFragment() {
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.manage_details_title);
        setHomeAsUpEnabled(true);
        new GroupPresenter(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_details;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

}
