/*
 * Hosts the group management screen. The Bundle passed to newIntent travels as the "bundle" extra,
 * is unpacked in handleIntent, and becomes the arguments of the ManageGroupFragment made in
 * createFragment. initData2 then sets up the toolbar and builds a GroupPresenter around that
 * fragment.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ManageGroupActivity extends ToolbarActivity {

    public static final String GROUP_VO_KEY = "groupVo";
    private Bundle bundle;

    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, ManageGroupActivity.class);
        intent.putExtra("bundle", data);
        return intent;
    }


    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }

    ManageGroupFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = ManageGroupFragment.newInstance();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.group_manage);
        setHomeAsUpEnabled(true);
        // Uses the fragment made in createFragment; if initData2 ran before createFragment,
        // fragment would still be null here.
        new GroupPresenter(fragment);
    }

}
