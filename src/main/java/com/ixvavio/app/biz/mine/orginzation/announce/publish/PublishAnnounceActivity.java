/*
 * Hosts the screen for writing a new organization announcement. handleIntent reads the
 * organization id, and createFragment hands it to PublishAnnounceFragment. initData2 shows a right
 * text action, which posts a PublishEvent on the default EventBus rather than calling the fragment
 * directly. The fragment subscribes to that event and sends the title and content to its
 * presenter. Pressing back asks for confirmation before leaving.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.event.mine.organization.PublishEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class PublishAnnounceActivity extends ToolbarActivity {

    public static final String ORGIN_ID_KEY = "orginID";

    private String orginId;

    private String orgin;

    /**
     * The bundle should carry ORGIN_ID_KEY; handleIntent reads no other extras.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PublishAnnounceActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            orginId = bundle.getString(ORGIN_ID_KEY);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return PublishAnnounceFragment.newInstance(orginId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_announce;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_publish));
        setRightTextVisible(true);
        setRightText(getString(R.string.orgin_apply));
        setRightTextColor(getResources().getColor(R.color.text666));
    }

    @Override
    public void onBackPressed() {
        new ConfirmDialog3(this, getString(R.string.announce_content), null, getString(R.string.announce_content_giveup), getString(R.string.announce_content_cancel), new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                finish();
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                Logger.d("CancelListener");
            }
        }).show();
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // Taps flagged by isFastClick are dropped. Otherwise an analytics event is recorded and
        // then the PublishEvent is posted to every registered subscriber, which here is the hosted
        // fragment while its view exists.
        if (!StringUtils.isFastClick()){
            AnalyticsUtils.onEvent(this,getString(R.string.um_mine_myorganization_announcement_posted_posted_click_event));
            EventBus.getDefault().post(new PublishEvent());
        }
    }
}
