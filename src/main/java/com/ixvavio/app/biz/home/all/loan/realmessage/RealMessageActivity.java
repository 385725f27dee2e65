/*
 * Hosts the real-message form fragment under a toolbar with a save action, and asks for
 * confirmation before the user can leave. createFragment stores the fragment so that initData2 can
 * give it to a new RealMessagePresenter and a tap on the right text can call its saveRealMessage.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

public class RealMessageActivity extends ToolbarActivity {

    /**
     * Set in createFragment; initData2 and onRightTextClick both use it, so they rely on
     * createFragment having run first.
     */
    private RealMessageFragment fragment;

    /**
     * Built on the first back press and reused after that.
     */
    private ConfirmDialog3 backDialog;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RealMessageActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = RealMessageFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.write_real_message);
        setRightText(getString(R.string.mine_updata_save));
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        new RealMessagePresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        // A back press never leaves the screen directly; it only shows the dialog.
        if(null == backDialog) {
            backDialog = new ConfirmDialog3(this, getString(R.string.real_message_back_tip), null, () -> {
                // Only the confirm callback calls the superclass back handling, after dismissing
                // the dialog, and only while the dialog is on screen.
                if(backDialog != null && backDialog.isShowing()) {
                    backDialog.dismiss();
                    RealMessageActivity.super.onBackPressed();
                }
            }, (ConfirmDialog3.CancelListener) ()->{
                // Cancel only closes the dialog, so the user stays on the form.
                if (backDialog != null && backDialog.isShowing()) {
                    backDialog.dismiss();
                }
            }, Gravity.CENTER);
        }
        backDialog.show();
    }

    @Override
    protected void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        fragment.saveRealMessage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_message;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
