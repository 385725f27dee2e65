/*
 * Hosts the dynamics-list screen. The base toolbar activity takes its layout and container ids
 * from here. createFragment builds the MyDynamicFragment, and initData2 links a MyDynamicPresenter
 * to that fragment and this activity. A party id comes from the launch intent's nested bundle.
 */
package com.ixvavio.app.biz.circle.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;

/**
 * 我的动态
 */
public class MyDynamicActivity extends ToolbarActivity {
    public static final String PARTY_ID = "PARTY_ID";
    private MyDynamicFragment dynamicFragment;
    private long partyId;

    /**
     * Reads PARTY_ID from the bundle that createIntent stores under "bundle". If the intent or
     * bundle is missing, partyId stays 0. Bundle.getLong also returns 0 when the key is absent.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra == null) {
            return;
        }
        setPartyId(bundleExtra.getLong(PARTY_ID));
    }

    @Override
    protected BaseFragment createFragment() {
        dynamicFragment = MyDynamicFragment.newInstance();
        return dynamicFragment;
    }

    /**
     * Needs createFragment to have run first; otherwise the presenter gets a null fragment.
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.mydynamic_title);
        setHomeAsUpEnabled(true);
        new MyDynamicPresenter(dynamicFragment, this);
    }

    /**
     * Every result goes to the share SDK. The fragment only sees results carrying REQUEST_CODE and
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            dynamicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * Stops the shared voice player so audio started from this list does not keep playing after
     * the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VoicePlayerManager.getInstance().stop();
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public long getPartyId() {
        return partyId;
    }

    public static final int REQUEST_CODE = 17;


    /**
     * Wraps the caller's bundle under the "bundle" key, the same key handleIntent reads back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
