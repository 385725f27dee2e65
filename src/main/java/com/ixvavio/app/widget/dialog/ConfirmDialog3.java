package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 确认对话框：标题、可选的内容、确认按钮和可选的取消按钮。
 * Without a cancel listener only the confirm button is shown. Either button closes the dialog after its listener ran.
 */
public class ConfirmDialog3 extends Dialog {

    public interface ConfirmListener {
        void callback();
    }

    public interface CancelListener {
        void callback();
    }

    private String title;
    private TextView titleView;
    private final String message;
    private final String confirmText;
    private final String cancelText;
    private final ConfirmListener confirmListener;
    private final CancelListener cancelListener;
    private final int gravity;

    public ConfirmDialog3(Context context, String title, String message, ConfirmListener confirmListener,
                          CancelListener cancelListener) {
        this(context, title, message, null, null, confirmListener, cancelListener, Gravity.CENTER, true);
    }

    public ConfirmDialog3(Context context, String title, String message, ConfirmListener confirmListener,
                          CancelListener cancelListener, int gravity) {
        this(context, title, message, null, null, confirmListener, cancelListener, gravity, true);
    }

    public ConfirmDialog3(Context context, String title, String message, ConfirmListener confirmListener, int gravity) {
        this(context, title, message, null, null, confirmListener, null, gravity, true);
    }

    public ConfirmDialog3(Context context, String title, String message, ConfirmListener confirmListener, int gravity,
                          boolean cancelable) {
        this(context, title, message, null, null, confirmListener, null, gravity, cancelable);
    }

    public ConfirmDialog3(Context context, String title, String message, String confirmText,
                          ConfirmListener confirmListener, int gravity) {
        this(context, title, message, confirmText, null, confirmListener, null, gravity, true);
    }

    public ConfirmDialog3(Context context, String title, String message, String confirmText,
                          ConfirmListener confirmListener, int gravity, boolean cancelable) {
        this(context, title, message, confirmText, null, confirmListener, null, gravity, cancelable);
    }

    public ConfirmDialog3(Context context, String title, String message, String confirmText, String cancelText,
                          ConfirmListener confirmListener, CancelListener cancelListener) {
        this(context, title, message, confirmText, cancelText, confirmListener, cancelListener, Gravity.CENTER, true);
    }

    public ConfirmDialog3(Context context, String title, String message, String confirmText, String cancelText,
                          ConfirmListener confirmListener, CancelListener cancelListener, int gravity) {
        this(context, title, message, confirmText, cancelText, confirmListener, cancelListener, gravity, true);
    }

    public ConfirmDialog3(Context context, String title, String message, String confirmText, String cancelText,
                          ConfirmListener confirmListener, CancelListener cancelListener, int gravity,
                          boolean cancelable) {
        super(context, R.style.dialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.gravity = gravity;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        TextView messageView = (TextView) findViewById(R.id.tv_dialog_message);
        TextView confirmView = (TextView) findViewById(R.id.tv_dialog_confirm);
        TextView cancelView = (TextView) findViewById(R.id.tv_dialog_cancel);
        View divider = findViewById(R.id.v_dialog_divider);

        titleView.setText(title);
        titleView.setGravity(gravity);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        boolean hasMessage = !TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim());
        messageView.setText(message);
        messageView.setGravity(gravity);
        messageView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.callback();
            }
            dismiss();
        });
        if (cancelListener == null) {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancelView.setOnClickListener(v -> {
                cancelListener.callback();
                dismiss();
            });
        }
    }

    /** Replaces the main text (the one given as the second constructor argument). */
    public void setMessage(String text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
