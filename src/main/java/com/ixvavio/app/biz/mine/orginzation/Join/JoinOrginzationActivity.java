/*
 * Hosts the join-organization screen. createIntent builds a plain intent for this activity with no
 * extras. createFragment supplies the JoinOrginzationFragment, getContainerId names the
 * contentFrame container of activity_join_orginzation, and initData2 turns on the toolbar up
 * button and sets the join title.
 */
package com.ixvavio.app.biz.mine.orginzation.Join;

import android.content.Context;
import android.content.Intent;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class JoinOrginzationActivity extends ToolbarActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, JoinOrginzationActivity.class);
        return intent;
    }
    @Override
    protected BaseFragment createFragment() {
        return JoinOrginzationFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_joinorgin));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_orginzation;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
