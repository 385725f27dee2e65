/*
 * Hosts the village affairs list screen: handleIntent reads the group id and the manager and
 * finance flags from the launch extras, and createFragment passes the group id and finance flag to
 * a new VillageAffairsFragment. initData2 then sets up the toolbar and hands that same fragment to
 * a GroupPresenter. The right toolbar text is visible only to managers and opens the publish
 * screen for the same group and mode.
 */
package com.ixvavio.app.biz.villageaffairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.villageaffairs.publishaffairs.PublishAffairsActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.StringUtils;

/**
 * <p>
 * 消息界面（政务类）
 */
public class VillageAffairsActivity extends ToolbarActivity {
    /**
     * Extra keys shared with VillageAffairsFragment's arguments and with the parameters sent to
     * the publish screen.
     */
    public static final String GROUP_ID_KEY = "GROUPID";
    public static final String IS_MANAGER_KEY="ISMANAGER";
    public static final String IS_FINANCE_KEY="ISFINANCE";
    private VillageAffairsFragment fragment;
    /**
     * Stays 355 when the intent has no extras, and becomes -1 when extras exist but lack the group
     * id key.
     */
    private long groupId = 355;
    private boolean isManager = false;
    private  boolean isFinance=false;
    public static Intent createIntent(Context context, Bundle params) {
        Intent localIntent = new Intent(context, VillageAffairsActivity.class);
        localIntent.putExtras(params);
        return localIntent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        groupId = extras.getLong(GROUP_ID_KEY, -1);
        // A missing manager flag counts as manager, so the publish text shows unless the caller
        // passes false.
        isManager=extras.getBoolean(IS_MANAGER_KEY,true);
        isFinance=extras.getBoolean(IS_FINANCE_KEY,false);
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 passes this instance to GroupPresenter; it reads
        // groupId and isFinance as they are at call time, so handleIntent must already have run.
        fragment = VillageAffairsFragment.newInstance(groupId,isFinance);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.str_affairs_text_title));
        if(isManager) {
            setRightTextVisible(true);
        }else{
            setRightTextVisible(false);
        }
        setRightText(getString(R.string.orgin_apply));
        new GroupPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        super.onRightTextClick(rightTextView);
        // The publish screen opens only when StringUtils.isFastClick returns false; the parameters
        // carry a fixed broadcast tag plus this screen's group id and finance flag.
        if (!StringUtils.isFastClick()) {
            AnalyticsUtils.onEvent(this, getString(R.string.cunwu_list_publish));
            Bundle params = new Bundle();
            params.putString("BROADCAST", "AFFAIRS");
            params.putLong(GROUP_ID_KEY, groupId);
            params.putBoolean(IS_FINANCE_KEY,isFinance);
            startActivity(PublishAffairsActivity.createIntent(this, params));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_village_affairs;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
