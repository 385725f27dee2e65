/*
 * Hosts the Pratt loan screen. It pulls a UserApplyDTO from the launching intent's bundle and
 * creates a PrattLoanFragment. Once data setup runs, it passes the DTO to the fragment and wires a
 * PrattLoanPresenter to it.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductFragment;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

public class PrattLoanActivity extends ToolbarActivity {

    private PrattLoanFragment  fragment;
    /**
     * Stays null when the intent carried no bundle, and the fragment then receives null.
     */
    UserApplyDTO userApply;

    /**
     * @param context Context from caller.
     * @return Intent to start this Activity.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PrattLoanActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        if(null == bundle ) return;
        // The value under this key must be a UserApplyDTO, or the cast throws ClassCastException.
        userApply = (UserApplyDTO) bundle.get(LoanProductFragment.KEY_USER_APPLY_DTO);
    }

    @Override protected BaseFragment createFragment() {
        fragment = PrattLoanFragment.newInstance();
        return fragment;
    }

    @Override protected void initData2() {
        super.initData2();
        setTitle(R.string.str_pratt_loan_title);
        setHomeAsUpEnabled(true);
        // The fragment has no other source for this DTO; its restricted-state and calculation
        // handlers read it.
        fragment.setUserApply(userApply);
        new PrattLoanPresenter(fragment);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_pratt_loan;
    }

    @Override protected int getContainerId() {
        return R.id.contentFrame;
    }
}
