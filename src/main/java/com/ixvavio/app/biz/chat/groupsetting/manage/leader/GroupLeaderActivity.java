/*
 * Hosts GroupLeaderFragment as the screen for choosing a new group leader. newIntent wraps the
 * caller's bundle under the "bundle" extra, handleIntent unwraps it, and createFragment hands it
 * to the fragment as its arguments. The toolbar's right-hand text then asks the fragment's
 * presenter to transfer leadership to the member the fragment has marked as selected.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * @desc 群主管理
 */
public class GroupLeaderActivity extends ToolbarActivity {

    public static final String GROUP_VO_KEY = "groupVo";
    public static final String RY_GROUP_VO_ID_KEY = "RygroupVoID";

    /**
     * Callers should build the intent here so the bundle sits under the "bundle" extra that
     * handleIntent reads.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GroupLeaderActivity.class);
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
    GroupLeaderFragment fragment;
    @Override
    protected BaseFragment createFragment() {
        fragment = new GroupLeaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.select_newleader);
        setRightText("完成");
        setRightTextVisible(true);
        setHomeAsUpEnabled(true);
        // The presenter is not kept here; onRightTextClick reaches it only through
        // fragment.presenter, which the fragment's setPresenter assigns.
        new GroupPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView v) {
        // Does nothing until a row has been tapped in the list and a presenter has been set.
        if (fragment!=null&&fragment.selectedMember!=null&&fragment.presenter!=null){
            fragment.presenter.transferLeader(fragment.selectedMember.getGroupId(),fragment.selectedMember.getPartyId());
        }
    }
}
