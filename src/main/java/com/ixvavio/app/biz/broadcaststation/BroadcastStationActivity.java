/*
 * Hosts the broadcast station list of one group. handleIntent reads a group id and a manager flag
 * from the launch extras, createFragment builds the list fragment from the groupId field, and
 * initData2 attaches a new presenter to that fragment. The right toolbar text, visible only when
 * isManager is true, opens the publish screen for the same group.
 */
package com.ixvavio.app.biz.broadcaststation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.villageaffairs.publishaffairs.PublishAffairsActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.AnalyticsUtils;

/**
 * 广播站
 */

public class BroadcastStationActivity extends ToolbarActivity {

    /**
     * Stored by createFragment so initData2 can give it to the presenter; initData2 needs this to
     * be non-null.
     */
    private BroadcastStationFragment fragment;

    public static final String EXTRA_GROUP_ID = "GROUPID";
    public static final String EXTRA_IS_MANAGER = "ISMANAGER";

    /**
     * These defaults stay only when there is no intent or no extras; once a bundle exists, a
     * missing key gives -1 for the id and true for isManager.
     */
    private long groupId = 355;
    private boolean isManager = false;

    /**
     * The caller's bundle is copied into the extras unchanged, so it should carry EXTRA_GROUP_ID
     * and EXTRA_IS_MANAGER for handleIntent to read.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BroadcastStationActivity.class);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        groupId = bundle.getLong(EXTRA_GROUP_ID, -1);
        isManager = bundle.getBoolean(EXTRA_IS_MANAGER, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broadcast_station;
    }

    @Override
    protected BaseFragment createFragment() {
        // The fragment gets the groupId this field holds at this moment, so a later change to the
        // field does not reach it.
        fragment = BroadcastStationFragment.newInstance(groupId);
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.str_broadcast_text_station));
        setRightText(getString(R.string.orgin_apply));
        if (isManager) {
            setRightTextVisible(true);
        } else {
            setRightTextVisible(false);
        }
        // The presenter is not stored in this activity; it is built here from the fragment that
        // createFragment stored.
        new BroadcastStationPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        super.onRightTextClick(rightTextView);
        // isFastClick filters out a quick second tap, so the publish screen is not opened twice.
        if (!StringUtils.isFastClick()) {
            AnalyticsUtils.onEvent(this, getString(R.string.broadcast_list_publish));
            Bundle bundle = new Bundle();
            // The "BROADCAST" marker and this group's id are passed on to PublishAffairsActivity
            // in its bundle.
            bundle.putString("BROADCAST", "BROADCAST");
            bundle.putLong(EXTRA_GROUP_ID, groupId);
            startActivity(PublishAffairsActivity.createIntent(BroadcastStationActivity.this, bundle));
        }
    }
}
