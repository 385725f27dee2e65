package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.PasswordInputView;
import com.ixvavio.app.widget.view.PasswordKeyboardView;

import java.util.Locale;

/**
 * 发红包时输入交易密码：标题、说明、金额和余额，输满六位密码交给回调。
 */
public class PasswordDialog extends Dialog {

    public interface PasswordInputCallback {
        void onPasswordInput(String pwd);
    }

    private static final int PASSWORD_LENGTH = 6;

    private final String title;
    private final String subTitle;
    private final double amount;
    private final double balance;
    private final PasswordInputCallback callback;
    private PasswordKeyboardView keyboardView;

    public PasswordDialog(Context context, String title, String subTitle, double amount, double balance,
                          PasswordInputCallback callback) {
        super(context, R.style.PasswordInputDialog);
        this.title = title;
        this.subTitle = subTitle;
        this.amount = amount;
        this.balance = balance;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);
        ((TextView) findViewById(R.id.tv_password_title)).setText(title);
        ((TextView) findViewById(R.id.tv_password_subtitle)).setText(subTitle);
        ((TextView) findViewById(R.id.tv_password_amount)).setText(String.format(Locale.CHINA, "¥%.2f", amount));
        ((TextView) findViewById(R.id.tv_password_balance)).setText(
                getContext().getString(R.string.balance, String.format(Locale.CHINA, "%.2f", balance)));
        findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        PasswordInputView inputView = (PasswordInputView) findViewById(R.id.piv_pwd);
        keyboardView = (PasswordKeyboardView) findViewById(R.id.pkv_input_pwd);
        keyboardView.setTarget(inputView);
        keyboardView.setPasswordLength(PASSWORD_LENGTH);
        keyboardView.setOnKeyboardEventListener((event, value) -> {
            if (event == PasswordKeyboardView.EVENT_FINISH && callback != null) {
                callback.onPasswordInput(value);
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /** Clears the entered digits for another try. */
    public void clearPassword() {
        if (keyboardView != null) {
            keyboardView.reset();
        }
    }
}
