package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 全局的加载提示框和提示对话框：同一时间只显示一个，show 替换当前的，dismiss 关闭它。
 */
public class LoadingDialog {

    private static Dialog dialog;

    private LoadingDialog() {
    }

    /** Shows the loading indicator with the message (an empty message shows the indicator only). */
    public static void show(Context context, String message) {
        replace(new MyProgressDialog(context, message));
    }

    public static void show(Context context, String title, String message,
                            ConfirmDialog3.ConfirmListener confirmListener, int gravity) {
        replace(new ConfirmDialog3(context, title, message, confirmListener, gravity));
    }

    public static void show(Context context, String title, String message,
                            ConfirmDialog3.ConfirmListener confirmListener,
                            ConfirmDialog3.CancelListener cancelListener, int gravity) {
        replace(new ConfirmDialog3(context, title, message, confirmListener, cancelListener, gravity));
    }

    public static void show(Context context, String title, String message, String confirmText, String cancelText,
                            ConfirmDialog3.ConfirmListener confirmListener,
                            ConfirmDialog3.CancelListener cancelListener, int gravity, boolean cancelable) {
        replace(new ConfirmDialog3(context, title, message, confirmText, cancelText, confirmListener,
                cancelListener, gravity, cancelable));
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        Dialog current = dialog;
        dialog = null;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    private static void replace(Dialog next) {
        dismiss();
        dialog = next;
        next.show();
    }
}
