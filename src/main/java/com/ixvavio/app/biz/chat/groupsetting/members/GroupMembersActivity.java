/*
 * Hosts GroupMembersFragment in the common single-container layout, passing the caller's bundle,
 * which should carry the group id under TARGET_ID_KEY, through as the fragment's arguments.
 */
package com.ixvavio.app.biz.chat.groupsetting.members;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * @desc 群成员页面
 */

public class GroupMembersActivity extends ToolbarActivity {

    /**
     * Read by GroupMembersFragment.initData to query the group.
     */
    public static final String TARGET_ID_KEY = "TargetId";

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private Bundle bundle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (null == intent) return;
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
/**
 * Assigned in createFragment and used by initData2 to build the presenter; still null if initData2
 * runs first.
 */
GroupMembersFragment fragment ;
    @Override
    protected BaseFragment createFragment() {
        fragment = GroupMembersFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.group_members);
        setHomeAsUpEnabled(true);
        // The presenter is not stored here; the fragment keeps it through setPresenter.
        new GroupPresenter(fragment);
    }
}
