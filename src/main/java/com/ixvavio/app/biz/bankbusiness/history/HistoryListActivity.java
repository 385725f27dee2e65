/*
 * Hosts the history list: it takes an optional bundle from the launching intent, hands it to a new
 * HistoryListFragment as arguments, and builds a HistoryListPresenter for that fragment after the
 * title is set. handleIntent must run before createFragment so the bundle is already stored.
 * createFragment must run before initData2, since the presenter is built from the fragment field.
 */
package com.ixvavio.app.biz.bankbusiness.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class HistoryListActivity extends ToolbarActivity {

    HistoryListFragment fragment;
    private Bundle arguments;

    /**
     * The bundle goes under the "bundle" key, the same key handleIntent reads back; it may carry a
     * "type" string that the fragment reads as its history type.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if(null == intent) {
            return;
        }
        arguments = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        // Uses the bundle stored by handleIntent. If there is none, the fragment shows the bank
        // history.
        fragment = HistoryListFragment.newInstance();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.bankbusiness_history_title));
        setHomeAsUpEnabled(true);

        new HistoryListPresenter(fragment);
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
