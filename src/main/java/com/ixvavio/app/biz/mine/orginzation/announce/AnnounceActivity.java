/*
 * Hosts one organization's announcement list. Callers pass the organization id and a manager flag
 * as extras under ORGIN_ID_KEY and IS_MANAGER_KEY, and handleIntent stores them. createFragment
 * needs orginId to be stored first, or the fragment gets a null id. initData2 shows the right-hand
 * toolbar text and labels it only for managers. Tapping it, after a fast-click check, logs an
 * analytics event and opens PublishAnnounceActivity for the same organization.
 */
package com.ixvavio.app.biz.mine.orginzation.announce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.mine.orginzation.announce.publish.PublishAnnounceActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.StringUtils;

public class AnnounceActivity extends ToolbarActivity {
    public final static String IS_MANAGER_KEY = "isManager";
    public final static String ORGIN_ID_KEY = "orginID";
    private String title;
    private String orginId;
    private boolean isManager = false;


    /**
     * Copies every entry of extras into the intent; handleIntent reads ORGIN_ID_KEY and
     * IS_MANAGER_KEY back out.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, AnnounceActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            orginId = extras.getString(ORGIN_ID_KEY);
            // A missing flag reads as false, so the user is treated as a non-manager.
            isManager = extras.getBoolean(IS_MANAGER_KEY, false);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return AnnounceFragment.newInstance(orginId);
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_announce));
        // The right-hand text is made visible for everyone, but a label is set here only for
        // managers.
        setRightTextVisible(true);
        if (isManager){
            setRightText(getString(R.string.orgin_apply));
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // The fast-click check keeps rapid repeated taps from opening several publish screens.
        if (!StringUtils.isFastClick()) {
            AnalyticsUtils.onEvent(this, getString(R.string.um_mine_myorganization_announcement_posted_click_event));
            // 发布按钮的点击事件
            Bundle extras = new Bundle();
            // The publish screen receives the same organization id under the same key.
            extras.putString(ORGIN_ID_KEY, orginId);
            startActivity(PublishAnnounceActivity.createIntent(this, extras));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
