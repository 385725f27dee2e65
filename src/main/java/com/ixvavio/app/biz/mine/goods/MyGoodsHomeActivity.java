/*
 * Hosts MyGoodsHomeFragment in the contentFrame of the shared layout through ToolbarActivity's
 * hooks. It sets the toolbar title, up navigation and a right-hand close text that finishes the
 * activity, and on each onStart it tells the hosted fragment it is visible.
 */
package com.ixvavio.app.biz.mine.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * my goods home layout.
 */
public class MyGoodsHomeActivity extends ToolbarActivity {
    /**
     * Null until createFragment runs, which is why onStart checks it.
     */
    private MyGoodsHomeFragment fragment;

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
        fragment = MyGoodsHomeFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("我的物品");
        setHomeAsUpEnabled(true);
        setRightText("关闭");
        setRightTextVisible(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a visible signal on every start, including when returning from another screen.
        if (null != fragment) {
            fragment.onHiddenChanged(false);
        }
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        super.onRightTextClick(rightTextView);
        finish();
    }

    /**
     * The caller's bundle is passed along under the "bundle" extra key.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyGoodsHomeActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
