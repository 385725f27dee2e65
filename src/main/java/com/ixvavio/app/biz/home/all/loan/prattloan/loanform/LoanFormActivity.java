/*
 * Reads the user's application data from the launching intent and hosts the loan form fragment. It
 * hands that data to the fragment, sets the toolbar title and back arrow, and attaches a
 * LoanFormPresenterImpl to the fragment. initData2 uses the fragment stored by createFragment and
 * the data stored by handleIntent.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loanform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductFragment;
import com.ixvavio.app.data.loanbean.UserApplyDTO;

public class LoanFormActivity extends ToolbarActivity {

    private LoanFormFragment fragment;
    UserApplyDTO userApplyDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_form;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();

        setTitle(R.string.str_borrow_immediately);
        setHomeAsUpEnabled(true);
        // If fragment has not been assigned by createFragment yet, this line throws; userApplyDTO
        // may still be null here if the intent carried no bundle.
        fragment.setUserApplyDTO(userApplyDTO);
        new LoanFormPresenterImpl(fragment);
    }

    /**
     * The caller's args are nested under the "bundle" extra, and handleIntent reads that same key
     * back, so the two must stay in step.
     */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, LoanFormActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null)
            return;
        // The nested bundle is expected to hold the DTO under
        // LoanProductFragment.KEY_USER_APPLY_DTO; if it doesn't, this stays null.
        userApplyDTO = (UserApplyDTO) bundle.get(LoanProductFragment.KEY_USER_APPLY_DTO);
    }
    @Override
    protected BaseFragment createFragment() {
        fragment = LoanFormFragment.newInstance();
        return fragment;
    }
}
