/*
 * Hosts ScanJoinGroupFragment in a toolbar screen titled with the group-invite string. newIntent
 * packs a Bundle under the "bundle" extra, and handleIntent reads it back. createFragment hands
 * that bundle to the fragment as its arguments, and initData2 builds a GroupInvitePresenter around
 * the fragment.
 */
package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class ScanJoinGroupActivity extends ToolbarActivity {
    /**
     * These are the argument keys the fragment reads, so callers of newIntent must put the target
     * id, nickname and part id under them.
     */
    public static final String  TARGET_ID_EXTRA   = "TargetId";
    public static final String  NICKNAME_EXTRA   = "NICKNAME";
    public static final String  PART_ID_EXTRA   = "PARTID";
    private ScanJoinGroupFragment fragment;
    private Bundle                bundle;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanJoinGroupActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // The bundle stays null when the intent carries no bundle. In that case createFragment
        // leaves the fragment without arguments, and the fragment's initData returns early.
        bundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new ScanJoinGroupFragment();
        if (bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.groupInvite));
        new GroupInvitePresenter(fragment);
    }

    @Override protected void onLeftIconClick(View leftIcon) {
        super.onBackPressed();
    }
    @Override protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override protected int getContainerId() {
        return R.id.contentFrame;
    }
}
