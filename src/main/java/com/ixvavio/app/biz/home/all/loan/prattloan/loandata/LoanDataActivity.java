/*
 * Hosts the loan order confirmation screen. handleIntent unpacks a trial calculation and a use
 * detail from the launching intent, createFragment puts a LoanDataFragment in the content frame,
 * and initData2 hands the fragment that data before creating a LoanDataPresenter around it.
 * handleIntent has to run before initData2, because initData2 passes on whatever the two fields
 * hold at that moment.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loandata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.prattloan.loanform.LoanFormFragment;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;

/**
 * 借款下单确认数据的页面
 */

public class LoanDataActivity extends ToolbarActivity {
    LoanTrialCalculationDTO trialCalculation;
    private LoanDataFragment fragment;
    private String applyUserdecDetail;

    /**
     * Wraps the caller's bundle under the key "bundle", which is the same key handleIntent reads
     * back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoanDataActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extra = intent.getBundleExtra("bundle");
        // With no bundle, both fields stay null and are still passed to the fragment in initData2.
        if (extra == null) return;
        trialCalculation = (LoanTrialCalculationDTO) extra.get(LoanFormFragment.KEY_TRIAL_CALCULATION);
        applyUserdecDetail = extra.get(LoanFormFragment.KEY_USE_DETAILS).toString();
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = LoanDataFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.str_borrow_immediately);
        setHomeAsUpEnabled(true);
        fragment.setLoanData(trialCalculation, applyUserdecDetail);
        new LoanDataPresenter(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_data;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
