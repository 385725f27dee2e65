/*
 * Hosts the loan start screen: it supplies XlLoanFragment as its content, pairs it with an
 * XlLoanPresenter, and sets a titled toolbar with up navigation. When initToolbar is called, it
 * picks the toolbar's right text from the current user type and adds a LoanProductFragment, paired
 * with an Analytics object, to the same content container. Clicking that right text then either
 * opens the order list or asks the product fragment for user recommendations, depending on the
 * user type.
 */
package com.ixvavio.app.biz.home.all.loan.xlloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductFragment;
import com.ixvavio.app.biz.home.all.loan.loanproduct.Analytics;
import com.ixvavio.app.biz.home.all.loan.myorder.order.OrderActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class XlLoanActivity extends ToolbarActivity {
    public static final String AUTH_CODE = "auth_code";

    /**
     * Wraps the caller's bundle under the "bundle" extra; XlLoanFragment reads it back from this
     * intent and forwards it to the ID card scanner.
     */
    public static Intent createIntent(Context starter, Bundle bundle) {
        Intent intent = new Intent(starter, XlLoanActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    private XlLoanFragment xlLoanFragment;
    private LoanProductFragment loanProductFragment;

    @Override
    protected BaseFragment createFragment() {
        xlLoanFragment = new XlLoanFragment();
        return xlLoanFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.loan_title);
        setHomeAsUpEnabled(true);
        // Needs createFragment to have run first so xlLoanFragment is set; the presenter instance
        // is not kept here.
        new XlLoanPresenter(xlLoanFragment);
    }

    public void initToolbar() {
        setRightTextVisible(true);
        // The two user-type checks are independent; if the type matches neither, the right text is
        // shown but left unchanged.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            setRightText(getResources().getString(R.string.my_borrowing));
        }
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            setRightText(getResources().getString(R.string.business_manage));
        }

        loanProductFragment = LoanProductFragment.newInstance();
        new Analytics(this, loanProductFragment);
        PageRouter.addFragment(getSupportFragmentManager(), loanProductFragment, getContainerId());
    }


    @Override
    protected void onRightTextClick(TextView rightTextView) {
        super.onRightTextClick(rightTextView);
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            startActivity(OrderActivity.newIntent(this,null));
        }

        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
        // This is null until initToolbar has run, and in that case the click does nothing for node
        // managers.
        if(loanProductFragment!=null) {
            loanProductFragment.requestUserRecommend();
        }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_loan;
    }


    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
