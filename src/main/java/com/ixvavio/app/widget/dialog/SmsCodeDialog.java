package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 短信验证码对话框：说明文字（发到哪个手机）、验证码输入框、60 秒倒计时的“重新发送”，确认和取消按钮。
 */
public class SmsCodeDialog extends Dialog {

    public interface Callback {
        void callback();
    }

    private static final long COUNTDOWN_MILLIS = 60_000L;

    private final String message;
    private final String confirmText;
    private final String cancelText;
    private final Callback confirmCallback;
    private final Callback cancelCallback;
    private final Callback resendCallback;
    private EditText codeEdit;
    private TextView resendView;
    private TextView tipView;
    private CountDownTimer timer;

    public SmsCodeDialog(Context context, String message, String confirmText, String cancelText,
                         Callback confirmCallback, Callback cancelCallback, Callback resendCallback) {
        super(context, R.style.dialog);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
        this.resendCallback = resendCallback;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms_code);
        ((TextView) findViewById(R.id.tv_sms_message)).setText(message);
        codeEdit = (EditText) findViewById(R.id.et_sms_code);
        resendView = (TextView) findViewById(R.id.tv_sms_resend);
        tipView = (TextView) findViewById(R.id.tv_sms_tip);
        TextView confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        TextView cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.callback();
            }
        });
        cancel.setOnClickListener(v -> {
            if (cancelCallback != null) {
                cancelCallback.callback();
            } else {
                dismiss();
            }
        });
        resendView.setOnClickListener(v -> {
            if (resendCallback != null) {
                resendCallback.callback();
            }
            startCountdown();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCountdown();
    }

    @Override
    protected void onStop() {
        stopCountdown();
        super.onStop();
    }

    public String getCode() {
        return codeEdit == null ? null : codeEdit.getText().toString().trim();
    }

    /** A new code was sent: the old entry is cleared and the user is asked to enter the new one. */
    public void showError() {
        if (codeEdit != null) {
            codeEdit.setText("");
        }
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /** Clears the entry and the tip, and stops the countdown, for the next show. */
    public void reset() {
        if (codeEdit != null) {
            codeEdit.setText("");
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        stopCountdown();
    }

    private void startCountdown() {
        stopCountdown();
        if (resendView == null) {
            return;
        }
        resendView.setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(getContext().getString(R.string.sms_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resendView.setEnabled(true);
                resendView.setText(R.string.sms_resend);
            }
        }.start();
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (resendView != null) {
            resendView.setEnabled(true);
            resendView.setText(R.string.sms_resend);
        }
    }
}
