/*
 * Hosts the repayment screen. A caller builds the launch intent around a bundle that holds an
 * order, and the activity passes that same bundle to a new RefundFragment as its arguments. During
 * setup it picks a toolbar title from the order's bill status and attaches a RefundPresenterImpl
 * to the fragment. If the bundle has no order, the activity finishes instead of showing the
 * screen.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;

public class RefundActivity extends ToolbarActivity {
    private RefundFragment refundFragment;
    private OrderDTO order;
    /**
     * The bundle travels under the "bundle" extra, which createFragment reads back, and the order
     * inside it must be stored under RefundFragment.ARG_ORDER_DTO.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        refundFragment = RefundFragment.newInstance();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The order is kept in a field because initData2 later reads its bill status and customer
        // name to build the title.
        order = (OrderDTO) bundle.getSerializable(RefundFragment.ARG_ORDER_DTO);
        if (order == null) {
            finish();
            return null;
        }
        refundFragment.setArguments(bundle);
        return refundFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData2() {
        super.initData2();

        // The three bill statuses TodayRepay, SureRepay and OverRepay get the plain repayment
        // title. An empty or unmatched status falls through to the prepayment title in the final
        // branch.
        if (!StringUtils.isEmpty((CharSequence) order.getBillStatus()) && (
                XldConstant.OrderRepayStatus.TodayRepay.getCode()
                        .equals(order.getBillStatus()) ||
                        XldConstant.OrderRepayStatus.SureRepay.getCode()
                                .equals(order.getBillStatus()) ||
                        XldConstant.OrderRepayStatus.OverRepay.getCode()
                                .equals(order.getBillStatus()))) {
            setTitle(getString(R.string.loan_repay));
        } else if (!StringUtils.isEmpty((CharSequence) order.getBillStatus()) && (
                XldConstant.OrderRepayStatus.PaymentOther.getCode()
                        .equals(order.getBillStatus()) ||
                        XldConstant.OrderRepayStatus.SurePaymentRepay.getCode()
                                .equals(order.getBillStatus()))) {
            // 代付还款、确认代付还款：标题显示客户名
            setTitle(getString(R.string.loan_pay_other_title, order.getCustName()));
        } else {
            setTitle(R.string.prepayment);
        }
        setHomeAsUpEnabled(true);
        // This call needs refundFragment, so it has to run after createFragment has assigned it.
        new RefundPresenterImpl(this, refundFragment);
    }
}
