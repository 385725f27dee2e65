/*
 * Hosts the order detail fragment in the contentFrame container under a toolbar titled order
 * detail with an up button. Callers pack the arguments into a Bundle that createIntent nests under
 * one "bundle" extra. handleIntent unwraps it and finishes the activity if it is missing, and
 * createFragment hands that same bundle to the fragment as its arguments. initData2 then attaches
 * a PublishAffairsContract to the fragment.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class OrderDetailActivity extends ToolbarActivity {

    /**
     * Keys for entries in the nested bundle; the order list puts ORDER_NO there.
     */
    public static final String APPLY_ID = "apply_id";
    public static final String TRANSACTION_TYPE = "transaction_type";
    public static final String ORDER_NO = "order_no";
    public static final String REPAYMENT = "repayment";

    private OrderDetailFragment fragment;

    private Bundle bundle;


    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The whole bundle travels under the single key "bundle", which handleIntent reads back
        // with the same key.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        bundle = intent.getBundleExtra("bundle");
        // Without a bundle the screen closes instead of giving the fragment null arguments.
        if (bundle == null) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = OrderDetailFragment.newInstance();
        // Uses the bundle that handleIntent stored. From the order list it carries order_no and
        // show_type "show_plan".
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.order_detail);
        setHomeAsUpEnabled(true);

        // fragment is null if createFragment has not run; the new contract object is not kept by
        // the activity.
        if (fragment != null) {
            new PublishAffairsContract(fragment, this);
        }
    }



}
