/*
 * Hosts a RecommendDetailsFragment in a toolbar screen and hands it the Bundle that createIntent
 * stored under the "bundle" extra as its arguments. handleIntent builds the fragment,
 * createFragment gives that same instance to the base class, and initData2 sets the title and up
 * button and attaches a RecommendDetailsPresenter to it. detailsFragment is set only in
 * handleIntent and is read by both later methods.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 推荐用户详情
 */

public class RecommendDetailsActivity extends ToolbarActivity {


    /** 跳转activity */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RecommendDetailsActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private RecommendDetailsFragment detailsFragment;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The fragment is created before the null checks, so there is still a fragment to host
        // when no intent or bundle arrives. In that case it just has no arguments.
        detailsFragment = RecommendDetailsFragment.newInstance();
        if (intent == null) return;
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle == null)return;
        detailsFragment.setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_details;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        return detailsFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.user_details_title);
        setHomeAsUpEnabled(true);
        // the presenter attaches itself to the fragment
        new RecommendDetailsPresenter(detailsFragment);
    }
}
