/*
 * Hosts the screen for removing members from a group. It stores the Bundle from its launch Intent,
 * passes it as arguments to a new DeleteMembersFragment, then builds a GroupPresenter from that
 * fragment. handleIntent has to run before createFragment, or the fragment gets null arguments.
 * createFragment has to run before initData2, or the presenter gets a null fragment.
 */
package com.ixvavio.app.biz.chat.groupsetting.delete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class DeleteMembersActivity extends ToolbarActivity {
    private Bundle bundle;
    private DeleteMembersFragment fragment;

    /**
     * The fragment reads a serialized GroupVo from the bundle under this key, so callers of
     * createIntent must store the group here.
     */
    public static final String GROUP_VO_KEY = "groupVo";

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DeleteMembersActivity.class);
        // Nested under the extra name "bundle", which is the same name handleIntent reads back.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With no intent the bundle stays null, so the fragment's initData finds no arguments and
        // loads no rows.
        if (intent == null) {
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = DeleteMembersFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.select_contacts);
        setHomeAsUpEnabled(true);
        // the presenter attaches itself to the fragment
        new GroupPresenter(fragment);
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
