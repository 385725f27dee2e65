/*
 * Hosts the group QR code screen: createIntent wraps the caller's Bundle under the "bundle" extra,
 * handleIntent unpacks it, and createFragment passes it to a new GroupScanCodeFragment as that
 * fragment's arguments. The steps depend on order: createFragment reads the bundle that
 * handleIntent stored, and initData2 titles the screen and builds a GroupScanPresenterImpl from
 * the fragment that createFragment assigned.
 */
package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseNativeActivity;

public class GroupScanCodeActivity extends BaseNativeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan;
    }

    public static final String EXTRA_GROUP_VO = "groupVo";

    /**
     * Key for a plain group id string; the fragment reads it only when no GroupVo is found under
     * EXTRA_GROUP_VO.
     */
    public static final String EXTRA_GROUP_ID = "GROPUID";

    private GroupScanCodeFragment fragment;
    /**
     * Puts the whole Bundle under one "bundle" extra, so callers fill it with EXTRA_GROUP_VO or
     * EXTRA_GROUP_ID rather than adding those extras to the Intent directly.
     */
    public static Intent createIntent(Context context, Bundle bundle){
        Intent i = new Intent(context, GroupScanCodeActivity.class);
        i.putExtra("bundle", bundle);
        return i;
    }
    private Bundle bundle;

    @Override
    protected void handleIntent(Intent intent) {
        // With no Intent, bundle stays null and the fragment's initView returns early without
        // showing anything.
        if(intent == null){
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }


    @Override
    protected BaseFragment createFragment() {
        fragment = new GroupScanCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("群二维码");
        new GroupScanPresenterImpl(fragment);
    }
}
