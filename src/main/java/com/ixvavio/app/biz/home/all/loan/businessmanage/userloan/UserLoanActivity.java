/*
 * Hosts UserLoanFragment in the toolbar activity's content frame. It sets the title, up navigation
 * and a right-hand "more" text that opens a menu dialog. initData2 expects createFragment to have
 * run already, since it hands the stored fragment to a new UserLoanPresenter.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;

public class UserLoanActivity extends ToolbarActivity {

    private UserLoanFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserLoanActivity.class);
        // The caller's bundle travels nested under the "bundle" key, not merged into the intent's
        // extras.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = UserLoanFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();


        setTitle(R.string.user_loan_title);
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        setRightText(getString(R.string.more_icon));
        new UserLoanPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        // The "user_loan" key tells the shared menu dialog which screen opened it. The menu is
        // anchored to the tapped text.
        MoreMenuDialog moreMenuDialog = new MoreMenuDialog(this,"user_loan");
        moreMenuDialog.show(textView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_loan;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

}
