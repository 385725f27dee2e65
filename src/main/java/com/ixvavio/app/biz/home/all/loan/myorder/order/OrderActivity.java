/*
 * Hosts OrderFragment in the contentFrame container of activity_borrow. An optional Bundle passed
 * to newIntent is handed to the fragment as its arguments. On setup the activity sets the title
 * and up navigation. For node managers it also shows a right-hand "more" text that opens
 * MoreMenuDialog. initData2 uses the orderFragment field, so it relies on createFragment having
 * run first.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * Description 我的订单
 */
public class OrderActivity extends ToolbarActivity {
    /**
     * The bundle travels under the "bundle" extra key, which createFragment reads back.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private OrderFragment orderFragment;

    @Override
    protected BaseFragment createFragment() {
        orderFragment = OrderFragment.newInstance();
        // Arguments are set only when the extra is present, so a plain intent leaves the fragment
        // with none.
        if (getIntent().getBundleExtra("bundle") != null) {
            orderFragment.setArguments(getIntent().getBundleExtra("bundle"));
        }
        return orderFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.my_loan);
        setHomeAsUpEnabled(true);

        // For node managers the right text shows the more icon. getUserType()
        // is the receiver here, so it must not return null.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            setRightTextVisible(true);
            setRightText(getString(R.string.more_icon));
        }

        new OrderPresenterBinder(orderFragment);
    }

    @Override
    protected void onRightTextClick(TextView v) {
        // The "my_loan" key is passed to the menu dialog, which is anchored at the tapped text
        // view.
        MoreMenuDialog dialog = new MoreMenuDialog(this, "my_loan");
        dialog.show(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
