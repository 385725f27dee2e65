/*
 * Hosts GoldFragment in the activity_gold container, connects it to a GoldPresenter, and passes
 * activity results on to the Umeng share SDK.
 */
package com.ixvavio.app.biz.gold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;

public class GoldActivity extends BaseNativeActivity {

    private GoldFragment goldFragment;

    /**
     * Returns an intent for GoldActivity with no extras.
     */
    public static Intent createIntent(Context ctx, Bundle bundle) {
        return new Intent(ctx, GoldActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 hands this same instance to the presenter, so it must
        // be created before initData2 runs.
        goldFragment = new GoldFragment();
        return goldFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        new GoldPresenter(this, goldFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK finish flows that return through this activity's result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
