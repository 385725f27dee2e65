/*
 * Hosts the payment screen for one goods item. The caller packs price, goods number and use type
 * into a Bundle, and createIntent stores it under the "bundle" extra. handleIntent reads the
 * Bundle back, and createFragment hands that same Bundle to PayJumpFragment as its arguments.
 * initData2 then sets the title and connects a GroupPresenter to that fragment.
 */
package com.ixvavio.app.biz.mine.goods.payjump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class PayJumpActivity extends ToolbarActivity {
    /**
     * These keys are read from the arguments Bundle in the fragment: the price as a double, the
     * other two as strings.
     */
    public static final String EXTRA_GOODS_PRICE = "goods_price";
    public static final String EXTRA_GOODS_NUMBER = "goods_number";
    public static final String EXTRA_GOODS_USE_TYPE = "goods_use_type";

    private Bundle bundle;
    private PayJumpFragment fragment;

    /**
     * 创建Intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayJumpActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        bundle = intent.getBundleExtra("bundle");
        // Without the Bundle the fragment would have no arguments to read, so the screen closes at
        // once.
        if (null == bundle) {
            finish();
        }
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = PayJumpFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.pay_jump);
        setHomeAsUpEnabled(true);
        // fragment is set only after createFragment has run; this guard skips the presenter when
        // it has not.
        if (null != fragment) {
            new GroupPresenter(fragment, this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG","onFinish");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_jump;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
