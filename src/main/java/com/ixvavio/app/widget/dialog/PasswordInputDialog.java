/*
 * Shows a password entry dialog pinned to the bottom of the screen. A PasswordKeyboardView types
 * into a PasswordInputView and forwards its key events to an optional listener. Cancel and
 * forgot-password taps are also passed to optional listeners. Every close path, including dismiss,
 * back press and the cancel icon, goes through resetAndDismiss, which clears the typed password
 * and the keyboard state. The setters that reach keyboardView need onCreate to have run first,
 * since the views are assigned there.
 */
package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.PasswordInputView;
import com.ixvavio.app.widget.view.PasswordKeyboardView;

/**
 * 密码输入对话框，可设置输入密码长度、取消点击事件、忘记密码点击事件
 */
public class PasswordInputDialog extends Dialog {

    private PasswordInputView passwordInputView;

    private PasswordKeyboardView keyboardView;
    private ImageView cancelButton;
    private TextView forgetPwdView;

    /**
     * All three listeners may stay null; the matching events are then ignored.
     */
    private OnKeyboardEventListener keyboardEventListener;
    private OnCancelClickListener cancelListener;
    private OnForgetPwdClickListener forgetPwdListener;


    public interface OnKeyboardEventListener {
        /**
         * 键盘事件
         *
         * @param event 事件类型
         * @param value 相关联的值
         */
        void onKeyboardEvent(int event, String value);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnForgetPwdClickListener {
        void onForgetPwdClick();
    }

    public PasswordInputDialog(@NonNull Context context) {
        this(context, R.style.PasswordInputDialog);
    }

    public PasswordInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Overridden so every caller's dismiss also clears the entered password.
        resetAndDismiss();
    }

    @Override
    public void onBackPressed() {
        // The base back handling may already close the dialog; resetAndDismiss then clears the
        // input again.
        super.onBackPressed();
        resetAndDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password_input);

        passwordInputView = (PasswordInputView) findViewById(R.id.piv_pwd);

        keyboardView = (PasswordKeyboardView) findViewById(R.id.pkv_input_pwd);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);

        cancelButton.setOnClickListener(v -> {
            // The input is cleared and the dialog closed before the cancel listener is told.
            resetAndDismiss();
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        });

        forgetPwdView.setOnClickListener(v -> {
            notifyForgetPwd();
        });

        // Keys typed on the custom keyboard are written into the password field.
        keyboardView.setTarget(passwordInputView);
        keyboardView.setOnKeyboardEventListener((event, value) -> {
            if (keyboardEventListener != null) {
                keyboardEventListener.onKeyboardEvent(event, value);
            }
        });

    }

    @Override
    public void show() {
        // Layout params are changed after super.show, once the window is showing. The dialog is
        // then pinned to the bottom at full width and content height.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dp = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dp);
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void notifyForgetPwd() {
        if (forgetPwdListener != null) {
            forgetPwdListener.onForgetPwdClick();
        }
    }

    private void resetAndDismiss() {
        passwordInputView.setText("");
        keyboardView.reset();
        // Calls the base dismiss directly; calling the overridden dismiss here would recurse
        // forever.
        super.dismiss();
    }

    public void setPasswordLength(int length) {
        // keyboardView exists only after onCreate, so this must be called after the dialog is
        // first shown.
        keyboardView.setPasswordLength(length);
    }

    /**
     * 设置是否检测密码长度
     */
    public void setCheckLengthEnabled(boolean enabled) {
        keyboardView.setCheckLenEnable(enabled);
    }

    public void setKeyboardEventListener(OnKeyboardEventListener listener) {
        this.keyboardEventListener = listener;

    }

    public void setCancelListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setForgetPwdListener(OnForgetPwdClickListener listener) {
        this.forgetPwdListener = listener;
    }
}
