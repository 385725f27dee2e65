/*
 * Hosts LoanSuccessFragment in a toolbar screen. The base class takes the layout, the container id
 * and the fragment from the overrides here. initData2 then sets up the toolbar and builds a
 * LoanSuccessPresenter around the stored fragment. Tapping the toolbar's right text opens a
 * more-menu dialog.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;

public class LoanSuccessActivity extends ToolbarActivity {

    /**
     * This is assigned in createFragment, and initData2 needs that done first, or the presenter
     * gets null.
     */
    private LoanSuccessFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoanSuccessActivity.class);
        // The bundle is stored under the "bundle" key. Nothing in this class reads it back.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_success;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = LoanSuccessFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Set up the toolbar.
        setHomeAsUpEnabled(true);
        setTitle(R.string.loan_success_title);

        setRightTextVisible(true);
        setRightText(getString(R.string.more_icon));

        // Create the presenter
        new LoanSuccessPresenter(fragment);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        // The "loan_success" key is passed to the dialog, and the tapped view serves as the anchor
        // for show.
        MoreMenuDialog dialog = new MoreMenuDialog(this, "loan_success");
        dialog.show(view);
    }
}
