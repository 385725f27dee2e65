package com.ixvavio.app.biz.home.all.loan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.business.LoanBusinessFragment;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.app.core.UserManager;

/**
 * The XL-loan home that the home page, all-services, search and the face check open once the
 * user's identity is confirmed: the loan products page (LoanProductActivity, which nothing else
 * starts), under the name its callers use. A node manager gets his loan business (业务:
 * LoanBusinessFragment, which nothing else hosts) in its place, with its own ways to recommend
 * and manage customers.
 */
public class XlLoanHomeActivity extends LoanProductActivity {

    /** Callers' arguments travel as one Bundle under the "bundle" extra key. */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, XlLoanHomeActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    private static boolean nodeManager() {
        return Constant.UserType.nodeManager.name().equalsIgnoreCase(UserManager.getInstance().getUserType());
    }

    @Override
    protected BaseFragment createFragment() {
        return nodeManager() ? LoanBusinessFragment.newInstance() : super.createFragment();
    }

    @Override
    protected void initData2() {
        if (!nodeManager()) {
            super.initData2();
            return;
        }
        setTitle(R.string.loan_title);
        setHomeAsUpEnabled(true);
    }
}
