/*
 * Hosts MakeMoneyFragment in the shared container layout under the makemoney title. On every
 * onStart it tells the fragment it is visible again. createIntent wraps the caller's Bundle under
 * the "bundle" extra.
 */
package com.ixvavio.app.biz.otherbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.earn.MakeMoneyFragment;

public class OtherBusinessActivity extends ToolbarActivity {
    private MakeMoneyFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OtherBusinessActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = MakeMoneyFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.makemoney_title);
        setHomeAsUpEnabled(true);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * onHiddenChanged(false) is called on each start, including a return from another screen, so
     * the fragment runs its became-visible logic. The null check covers a start that happens
     * before createFragment has run.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(fragment!=null){
            fragment.onHiddenChanged(false);
        }
    }
}
