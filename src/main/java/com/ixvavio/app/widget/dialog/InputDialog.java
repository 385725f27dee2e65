package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 输入对话框：标题、一个输入框（带提示）、确定和取消。
 * Confirm hands the entered text to the listener and closes the dialog when the text is not empty;
 * cancel closes it and tells the cancel listener.
 */
public class InputDialog extends Dialog {

    public interface OnInputConfirmListener {
        void onConfirm(String text);
    }

    public interface OnInputCancelListener {
        void callback();
    }

    private final String title;
    private final String hint;
    private final OnInputConfirmListener confirmListener;
    private final OnInputCancelListener cancelListener;
    private final int gravity;

    public InputDialog(Context context, String title, String hint, OnInputConfirmListener confirmListener,
                       OnInputCancelListener cancelListener) {
        this(context, title, hint, confirmListener, cancelListener, Gravity.CENTER);
    }

    public InputDialog(Context context, String title, String hint, OnInputConfirmListener confirmListener,
                       OnInputCancelListener cancelListener, int gravity) {
        super(context, R.style.dialog);
        this.title = title;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        EditText input = (EditText) findViewById(R.id.et_dialog_input);
        titleView.setText(title);
        input.setHint(hint);
        input.setGravity(gravity);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (confirmListener != null) {
                confirmListener.onConfirm(text);
            }
            if (!TextUtils.isEmpty(text) && isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            if (cancelListener != null) {
                cancelListener.callback();
            }
        });
    }
}
