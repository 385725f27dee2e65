/*
 * Hosts the add-members screen. handleIntent takes a Bundle from the launching Intent's "bundle"
 * extra, and createFragment passes that bundle to a new AddMembersFragment as its arguments.
 * initData2 then sets the toolbar title, right icon and up navigation, and builds an
 * AddMembersPresenterImpl around that fragment.
 */
package com.ixvavio.app.biz.chat.groupsetting.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class AddMembersActivity extends ToolbarActivity {

    /**
     * Key under which AddMembersFragment reads a serialized GroupVo from its arguments bundle.
     */
    public static final String GROUP_VO_KEY = "groupVo";

    /**
     * The whole bundle travels as one "bundle" extra, and handleIntent unpacks it with the same
     * key.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddMembersActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    AddMembersFragment fragment;
    private Bundle bundle;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) return;
        // Kept for createFragment; if it is null the fragment gets no arguments, and its initData
        // returns before any load is requested.
        bundle = intent.getBundleExtra("bundle");

    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        // Opens another instance of this same screen with the same bundle.
        startActivity(newIntent(this, bundle));
    }


    @Override
    protected BaseFragment createFragment() {
        fragment = new AddMembersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.select_contacts);
        setRightIconResource(R.drawable.conversation_addfriends);
        setHomeAsUpEnabled(true);
        // The presenter is built around the fragment field that createFragment assigned; the
        // instance itself is not stored here.
        new AddMembersPresenterImpl(fragment);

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
