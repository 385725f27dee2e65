/*
 * Shows the reminder list fragment in a toolbar screen, attaches a RemindListPresenter to it, and
 * listens for three broadcast actions while the screen is alive. initData2 sets the toolbar title
 * and makes sure a fragment exists, then builds the presenter, then calls initToolbar, which
 * registers the receiver once. onDestroy calls setClickListeners, which unregisters the receiver
 * and clears the field. Publish-failed and session-expired broadcasts become PublishedDataEven
 * events posted on the default EventBus. Session expiry also calls
 * RequestBuilder.handleSessionExpired.
 */
package com.ixvavio.app.biz.chat.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;

import org.greenrobot.eventbus.EventBus;

/**
 * 提醒列表
 */
public class RemindListActivity extends ToolbarActivity {

    /** Value of Context.RECEIVER_NOT_EXPORTED (API 33). */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * Set by createFragment and read by initData2 and by the receiver, so it must be non-null
     * before the presenter is built or a broadcast arrives.
     */
    private RemindListFragment fragment;
    /**
     * Non-null exactly while a receiver is registered, which guards against registering or
     * unregistering twice.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // The returned instance is also kept in fragment, so the presenter and the receiver work
        // on the same object.
        return fragment = RemindListFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.remind_title));
        setTitleColor(getResources().getColor(R.color.tip_text_color));
        // Creates a fragment when none exists yet, so the presenter below always receives a
        // non-null view.
        if (fragment == null) {
            createFragment();
        }
        new RemindListPresenter(fragment);
        initToolbar();
    }

    private void initToolbar() {
        // Returns early when already registered, so repeated calls never add a second receiver.
        if (receiver != null) return;
        IntentFilter intentFilter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        RemindResultReceiver resultReceiver = new RemindResultReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, intentFilter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, intentFilter);
        }
        // Stored only after registration returns, so setClickListeners unregisters exactly the
        // receiver that was registered.
        receiver = resultReceiver;
    }

    private class RemindResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] resultArray = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (resultArray == null || resultArray.length == 0) return;
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                PublishedDataEven even = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                // A null isSuccess clears the fragment's uuid before the event is posted.
                if (even.isSuccess() == null) {
                    fragment.uuid = null;
                }
                EventBus.getDefault().post(even);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                PublishedDataEven even = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                EventBus.getDefault().post(even);
                RequestBuilder.handleSessionExpired();
            }
        }
    }

    private void setClickListeners() {
        // Clears the field before unregistering, so a second call finds null and does nothing.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        BroadcastReceiver receiver = this.receiver;
        this.receiver = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setClickListeners();
    }

    /**
     * The bundle is wrapped under the extra key "bundle" rather than merged into the intent's
     * extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RemindListActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
