/*
 * Hosts the notification-setting screen: it opens a toolbar page with a back arrow, puts a
 * NotificationSettingFragment into the shared content frame, and links that fragment to a new
 * NotificationSettingPresenterImpl built from the activity and the fragment.
 */
package com.ixvavio.app.biz.settings.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class NotificationSettingActivity extends ToolbarActivity {

    private NotificationSettingFragment notificationFragment;

    /**
     * Callers put the page parameters in the intent under the "bundle" extra key.
     */
    public static Intent createIntent(Context context, Bundle pageParams) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.putExtra("bundle", pageParams);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // After the activity is recreated the fragment manager may still hold the old fragment, so
        // it is reused; a new one is made only when the container is empty.
        notificationFragment = (NotificationSettingFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if(notificationFragment == null){
            notificationFragment = NotificationSettingFragment.newInstance();
        }
        return notificationFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.msg_notification);

        setHomeAsUpEnabled(true);

        if (notificationFragment == null) {
            notificationFragment = (NotificationSettingFragment) createFragment();
        }
        // A new presenter is built on every initData2 call and is not kept in a field of this
        // activity.
        new NotificationSettingPresenterImpl(this, notificationFragment);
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
