/*
 * Hosts the account-cancellation result screen: createIntent stores the caller's bundle under the
 * "bundle" extra, the base activity puts the fragment from createFragment into contentFrame, and
 * initData2 sets the title and up button, then attaches a presenter to that fragment.
 */
package com.ixvavio.app.biz.mine.cancelaccount.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 注销账户结果页
 */
public class CancelAccountResultActivity extends ToolbarActivity {
    private CancelAccountResultFragment fragment;
    public static Intent createIntent(Context from, Bundle bundle) {
        Intent intent = new Intent(from, CancelAccountResultActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new CancelAccountResultFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.cancel_account_title);
        setHomeAsUpEnabled(true);
        // fragment is only assigned in createFragment, so this needs that call to have run first
        // or the presenter receives null.
        new CancelAccountResultPresenter(fragment);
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
