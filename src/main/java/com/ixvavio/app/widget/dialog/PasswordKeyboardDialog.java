/*
 * Shows a bottom-pinned dialog that holds only a PasswordKeyboardView and a confirm button.
 * setTarget chooses the EditText the keyboard types into. Key events go to an optional listener.
 * The confirm button, back press and dismiss all close the dialog through clearAndDismiss, which
 * resets the keyboard first.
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
import android.widget.Button;
import android.widget.EditText;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.PasswordKeyboardView;

/**
 * 密码键盘对话框，可设置输入密码长度、输入目标、键盘事件监听
 */
public class PasswordKeyboardDialog extends Dialog {

    private PasswordKeyboardView keyboardView;
    private Button sureButton;

    /**
     * Optional; when null, key events are dropped.
     */
    private OnKeyboardEventListener keyboardEventListener;

    public interface OnKeyboardEventListener {
        /**
         * 键盘事件
         *
         * @param event 事件类型
         * @param value 相关联的值
         */
        void onKeyboardEvent(int event, String value);
    }


    public PasswordKeyboardDialog(@NonNull Context context) {
        this(context, R.style.PasswordInputDialog);
    }


    public PasswordKeyboardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Routed through clearAndDismiss so every close resets the keyboard.
        clearAndDismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearAndDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password_keyboard);
        keyboardView = (PasswordKeyboardView) findViewById(R.id.pkv_input_pwd);

        sureButton = (Button) findViewById(R.id.btn_sure);

        sureButton.setOnClickListener(v -> {
            // The confirm button only closes the dialog; the typed text stays in the target
            // EditText.
            clearAndDismiss();
        });

        keyboardView.setOnKeyboardEventListener((event, value) -> {
            if (keyboardEventListener != null) {
                keyboardEventListener.onKeyboardEvent(event, value);
            }
        });

    }

    @Override
    public void show() {
        // super.show comes first so the window is showing before it is pinned to the bottom at
        // full width and content height.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dp = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dp);
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }


    public void setPasswordLength(int length) {
        // keyboardView is assigned in onCreate, so this and the other keyboard setters must run
        // after the dialog is first shown.
        keyboardView.setPasswordLength(length);
    }

    /**
     * 设置是否检测密码长度
     */
    public void setCheckLengthEnabled(boolean enabled) {
        keyboardView.setCheckLenEnable(enabled);
    }

    public void setTarget(EditText target) {
        // The keyboard writes its input into this EditText instead of a field in the dialog.
        keyboardView.setTarget(target);
    }

    private void clearAndDismiss() {
        // The null check lets dismiss run before onCreate, when the keyboard view does not exist
        // yet.
        if (keyboardView != null) {
            keyboardView.reset();
        }
        // Calls the base dismiss to avoid re-entering the overridden dismiss.
        super.dismiss();
    }

    public void setKeyboardEventListener(OnKeyboardEventListener listener) {
        this.keyboardEventListener = listener;

    }
}
