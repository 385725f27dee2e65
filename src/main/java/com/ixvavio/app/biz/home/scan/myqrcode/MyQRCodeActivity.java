/*
 * Hosts the "my QR code" screen. The base activity places a fragment in the content frame, and
 * this class builds or reuses that fragment. It creates a presenter around the fragment during
 * data setup and forwards activity results to the share SDK.
 */
package com.ixvavio.app.biz.home.scan.myqrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;

public class MyQRCodeActivity  extends BaseNativeActivity {
    private MyQRCodeFragment fragment;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
    /**
     * 具体创建fragment
     */
    @Override
    protected BaseFragment createFragment() {
        // Reuses a fragment already in the container, for example one restored after recreation,
        // so a second copy is not added.
        fragment = (MyQRCodeFragment) getSupportFragmentManager().
                findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = MyQRCodeFragment.newInstance();
        }
        return fragment;
    }
    /**
     * 初始化数据
     */
    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.home_scan_my_code);
        // Covers the case where createFragment has not run yet, so the presenter is never built
        // with a null fragment.
        if(fragment==null){
            createFragment();
        }
        new MyQRCodePresenter(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the results of the platform screens it launched to complete a share
        // and fire its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
