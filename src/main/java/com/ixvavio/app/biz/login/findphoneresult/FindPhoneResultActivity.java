/*
 * Hosts FindPhoneResultFragment in the common layout's contentFrame container, with the find-phone
 * title and the up arrow enabled. Callers build the launch intent with createIntent, and the
 * fragment reads the result from that intent's bundle.
 */
package com.ixvavio.app.biz.login.findphoneresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class FindPhoneResultActivity extends ToolbarActivity {

    private FindPhoneResultFragment fragment;

    /**
     * Stores the bundle under the "bundle" extra key, which is the same key
     * FindPhoneResultFragment reads it back with.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FindPhoneResultActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = new FindPhoneResultFragment();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.find_phone_num);
        setHomeAsUpEnabled(true);
        new GroupPresenter(fragment);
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
