/*
 * Hosts the user review screen. createIntent wraps the caller's Bundle under the "bundle" extra,
 * and createFragment builds the UserReviewFragment. initData2 reads that bundle back, sets the
 * title to the user name and creates a UserReviewPresenter with this activity and the fragment. A
 * back press asks for confirmation in a dialog instead of closing at once.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;

/**
 * 用户复核
 */

public class UserReviewActivity extends ToolbarActivity {
    /**
     * Keys read from the bundle by this activity and by UserReviewFragment. KEY_DATA holds a JSON
     * list of field groups.
     */
    public static final String KEY_BUSI_TYPE = "busi_type";
    public static final String KEY_USER_NO = "user_no";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_DATA = "data";

    private UserReviewFragment fragment;

    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, UserReviewActivity.class);
        // UserReviewFragment reads the same "bundle" extra name, so both must stay in step.
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 passes it to the presenter.
        fragment = UserReviewFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle there is no user to review, so the screen closes before the title or
        // presenter are set.
        if (bundle == null) {
            finish();
            return;
        }
        setTitle(bundle.getString(KEY_USER_NAME));
        setHomeAsUpEnabled(true);
        // Relies on createFragment having already set the fragment field. The activity keeps no
        // reference to the presenter.
        new UserReviewPresenter(this, fragment);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through the cancel
        // listener. The confirm listener just dismisses the dialog and stays on the screen.
        LoadingDialog.show(this, getString(R.string.loan_user_review_back_title), "",
                getString(R.string.loan_user_review_back_confirm), getString(R.string.loan_user_review_back_cancle), new ConfirmDialog3.ConfirmListener() {
                    @Override
                    public void callback() {
                        LoadingDialog.dismiss();
                    }
                }, new ConfirmDialog3.CancelListener() {
                    @Override
                    public void callback() {
                        LoadingDialog.dismiss();
                        finish();
                    }
                }, Gravity.CENTER, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it does not outlive the activity.
        LoadingDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_review;
    }

    @Override
    protected int getContainerId() {
        // The view in activity_user_review that receives the fragment.
        return R.id.contentFrame;
    }
}
