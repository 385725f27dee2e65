/*
 * Hosts the repayment schedule screen for one order. It reads the order number from the launching
 * intent's bundle, hands that same bundle to a RepaymentFragment as its arguments, and wires a
 * GroupPresenter to the fragment. The toolbar's right-hand text opens the payment record screen
 * for the same order number.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.record.LoanRecordActivity;
import com.ixvavio.app.utils.StringUtils;

public class RepaymentActivity extends ToolbarActivity {

    /**
     * Kept so initData2 can give the presenter the instance that createFragment built.
     */
    private RepaymentFragment fragment;
    private String     orderNo;

    /**
     * @param context Context from caller.
     * @return Intent to start this Activity.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        // Callers must put a non-empty order_no string in the bundle, or createFragment closes the
        // screen.
        Intent intent = new Intent(context, RepaymentActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override protected BaseFragment createFragment() {
        fragment = RepaymentFragment.newInstance();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null && !StringUtils.isEmpty(bundle.getString("order_no"))) {
            orderNo = bundle.getString("order_no");
            fragment.setArguments(bundle);
        } else {
            // Without an order number there is nothing to show, so the activity finishes and no
            // fragment is returned.
            finish();
            return null;
        }
        return fragment;
    }

    @Override protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.repayment_schedule));
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        setRightText(getString(R.string.loan_pay_record));
        new GroupPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView tv) {
        Bundle bundle = new Bundle();
        bundle.putString("order_no",orderNo);
        startActivity(LoanRecordActivity.createIntent(this, bundle));
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_repayment_plan;
    }

    @Override protected int getContainerId() {
        return R.id.contentFrame;
    }
}
