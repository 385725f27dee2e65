/*
 * Screen that hosts the fragment from createFragment in the contentFrame container of the shared
 * activity_common_layout, then sets the toolbar title and up navigation in initData2 after the
 * base setup has run.
 */
package com.ixvavio.app.biz.bankbusiness.zhongbangbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * 中邦宝界面的入口
 */

public class ZBBBusinessActivity extends ToolbarActivity {

    @Override
    protected BaseFragment createFragment() {
        return ZBBBusinessFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.str_zbb_title));
        setHomeAsUpEnabled(true);
    }

    /**
     * Builds the launch intent, putting the caller's bundle in the extra keyed "bundle" so the
     * receiving screen can read it back under that same key.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ZBBBusinessActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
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
