/*
 * Hosts the loan product screen in a toolbar activity and links the toolbar's right-hand text to
 * the current user's type. createFragment builds the LoanProductFragment and keeps it in a field,
 * and initData2 and onRightTextClick both rely on that field. For type user, the right text reads
 * as borrowing and a tap opens OrderActivity. For nodeManager, it reads as business management and
 * a tap asks the fragment to request a user recommendation.
 */
package com.ixvavio.app.biz.home.all.loan.loanproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.myorder.order.OrderActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class LoanProductActivity extends ToolbarActivity {
    private LoanProductFragment fragment;

    /**
     * Wraps the caller's arguments in a single "bundle" extra.
     */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, LoanProductActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = LoanProductFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.loan_title);
        setHomeAsUpEnabled(true);
        // The two type checks are separate ifs compared without regard to case, and a type
        // matching neither keeps the default right text, which is still made visible below.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            setRightText(getResources().getString(R.string.my_borrowing));
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            setRightText(getResources().getString(R.string.business_manage));
        }
        setRightTextVisible(true);
        new Analytics(LoanProductActivity.this, fragment);
    }

    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        // Taps that StringUtils.isFastClick reports as too quick are dropped before any
        // navigation.
        if (StringUtils.isFastClick()) return;
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            startActivity(OrderActivity.newIntent(LoanProductActivity.this, null));
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            fragment.requestUserRecommend();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_business_success;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
