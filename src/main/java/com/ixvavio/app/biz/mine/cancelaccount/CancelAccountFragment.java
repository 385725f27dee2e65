/*
 * Cancels the account after SMS verification. The phone number comes from the host intent. The
 * send button asks the presenter for a code, and submit passes the number and the typed code. The
 * presenter drives the view back through startCountdown, setSendButtonEnabled, focusInput, the
 * tips and showResult. A background thread counts seconds down to a Handler that relabels the send
 * button.
 */
package com.ixvavio.app.biz.mine.cancelaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.cancelaccount.result.CancelAccountResultActivity;
import com.ixvavio.app.utils.ToastUtils;

public class CancelAccountFragment extends BaseFragment implements CancelAccountContract.View {

    /**
     * Bundle keys for the result page: whether cancellation succeeded and the message to show.
     */
    public static final String KEY_RESULT = "cancel_account_result";
    public static final String KEY_MSG = "cancel_account_msg";
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.et_cancel_account)
    EditText etCancelAccount;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    @BindView(R.id.btn_cancel_account_submit)
    Button btnCancelAccountSubmit;

    private CancelAccountContract.Presenter presenter;
    private String mobileNum;
    private int countdown = 0;

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the fragment. The
     * countdown thread posts here so that label changes happen on that thread. Messages are
     * dropped once activity is null.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (activity == null) {
                return;
            }
            // The remaining seconds travel in msg.what: 59 down to 1 show as "59s" through "1s",
            // and 0 or below restores the label and clickability.
            if (msg.what > 0) {
                btnSendSms.setText(msg.what + "s");
            } else {
                btnSendSms.setText("发送验证码");
                btnSendSms.setClickable(true);
            }
        }
    };

    /**
     * A missing intent, bundle or key leaves mobileNum null, which initView treats as having no
     * number.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                mobileNum = bundle.getString(CancelAccountActivity.KEY_MOBILE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ToastUtils.cancel();
    }


    @OnClick({R.id.btn_cancel_account_submit, R.id.btn_send_sms})
    public void onViewClicked(View view) {
        // Both buttons share this handler. With a null presenter neither does anything, and the
        // code is sent trimmed.
        switch (view.getId()) {
            case R.id.btn_cancel_account_submit:
                if (presenter != null) {
                    presenter.cancelAccount(mobileNum, etCancelAccount.getText().toString().trim());
                }
                break;
            case R.id.btn_send_sms: //发送验证码
                if (presenter != null) {
                    presenter.sendVerifyCode(mobileNum);
                }
                break;
        }
    }

    @Override
    public void startCountdown() {
        // Clickable and enabled are separate flags. The countdown toggles clickable, while
        // setSendButtonEnabled toggles enabled, and a disabled button ignores clicks either way.
        btnSendSms.setClickable(false);
        countdown = 60;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Traced from 60, each pass sleeps, decrements, then posts, so posts run 59 down
                // to 0 and then -1, ending after about 61 seconds. It stops early once activity is
                // null.
                while (countdown >= 0) {
                    if (activity == null) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                    countdownHandler.sendEmptyMessage(countdown);
                }
            }
        }).start();
    }

    @Override
    public void focusInput() {
        etCancelAccount.requestFocus();
    }

    @Override
    public void showInvalidCodeTip() {
        ToastUtils.show(activity, "请输入6位短信验证码", 0);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        // With no number, the send button stays unclickable and the user is pointed to support
        // staff.
        if (!TextUtils.isEmpty(mobileNum)) {
            tvMobileNum.setText("手机号：" + mobileNum);
            btnSendSms.setClickable(true);
        } else {
            tvMobileNum.setText("请联系客服人员");
            btnSendSms.setClickable(false);
        }
    }

    @Override
    public void setSendButtonEnabled(boolean isEnabled) {
        if (btnSendSms != null) {
            btnSendSms.setEnabled(isEnabled);
        }
    }

    @Override
    public void setPresenter(CancelAccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showResult(Boolean isSuccess, String msg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_RESULT, isSuccess);
        bundle.putString(KEY_MSG, msg);
        // Finishing the host afterwards keeps back navigation from returning to this form.
        startActivity(CancelAccountResultActivity.createIntent(activity, bundle));
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_account;
    }

}
