/*
 * Shows whether account cancellation succeeded and decides where the acknowledge button leads.
 * initView reads the outcome and message from the host activity's "bundle" extra and passes the
 * outcome to showResult, which stores it in isSuccess. Later, the button click reaches
 * finishResult, which reads that same field, so initView must run before any click. A missing
 * bundle is shown as a failure with no message.
 */
package com.ixvavio.app.biz.mine.cancelaccount.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.login.LoginActivity;
import com.ixvavio.app.data.bean.pojo.LogoutDataEven;
import com.ixvavio.app.receiver.PushSelector;

public class CancelAccountResultFragment extends BaseFragment implements CancelAccountResultContract.View2 {
    @BindView(R.id.iv_result_icon)
    ImageView ivResultIcon;
    @BindView(R.id.tv_cancel_account_result)
    TextView tvCancelAccountResult;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;
    @BindView(R.id.tv_cancel_account_msg)
    TextView tvCancelAccountMsg;

    private CancelAccountResultContract.Presenter presenter;

    private Bundle resultBundle;

    private boolean isSuccess;

    /**
     * Picks the success or failure icon and text from one flag and records it for finishResult.
     */
    private void showResult(boolean isSuccess){
        this.isSuccess = isSuccess;
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), isSuccess ? R.drawable.icon_success : R.drawable.icon_failed);
        ivResultIcon.setImageBitmap(icon);
        // With no bundle, or no "cancel_account_msg" key, the message view is set to null and
        // shows no text.
        tvCancelAccountMsg.setText(resultBundle != null ? resultBundle.getString("cancel_account_msg") : null);
        tvCancelAccountResult.setText(getString(isSuccess ? R.string.cancel_account_success : R.string.cancel_account_fail));
    }

    /**
     * On success it opens the login screen, reports a logout with an all-null event and finishes
     * this activity; on failure it only goes back. Both branches do nothing if the fragment has no
     * activity.
     */
    private void finishResult(){
        if (isSuccess) {
            if (activity != null) {
                activity.startActivity(LoginActivity.createIntent(activity,null));
                PushSelector.logoutApp(new LogoutDataEven(null,null,null));
                activity.finish();
            }
        } else {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_account_result;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
       resultBundle = this.activity.getIntent().getBundleExtra("bundle");
        if(resultBundle == null){
            showResult(false);
        }else {
            showResult(resultBundle.getBoolean("cancel_account_result"));
        }
    }

    @Override
    public void onDestroy() {
        // presenter is set only through setPresenter, so it may still be null here.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_i_know)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_i_know) {
            finishResult();
        }
    }


    @Override
    public void setPresenter(CancelAccountResultContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
