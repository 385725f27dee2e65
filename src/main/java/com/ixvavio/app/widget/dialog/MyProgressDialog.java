/*
 * Shows a loading dialog with an optional message line. A message given to the constructor is kept
 * until onCreate creates the text view. The line is shown only when the message is non-empty.
 * updateMessage replaces the text later.
 */
package com.ixvavio.app.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;

/**
 * 加载提示框
 *
 */
public class MyProgressDialog extends ProgressDialog {

    private TextView messageView;
    private String message;

    public MyProgressDialog(Context context) {
        super(context, R.style.common_alert_dialog);
    }

    public MyProgressDialog(Context context, String message) {
        super(context, R.style.common_alert_dialog);
        this.message = message;
    }

    /**
     * Needs onCreate to have run, since messageView is assigned there. Empty text is ignored and
     * leaves the current message.
     */
    public void updateMessage(String text) {
        if (!StringUtils.isEmpty((CharSequence) text)) {
            messageView.setVisibility(View.VISIBLE);
            this.message = text;
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Back press can close the dialog, but touches outside it cannot.
        setCancelable(true);
        setContentView(R.layout.my_progress_dialog);
        messageView = (TextView) findViewById(R.id.tips_loading_msg);
        // Hidden by default, so a dialog with no message shows only the loading indicator.
        messageView.setVisibility(View.GONE);
        if (!StringUtils.isEmpty((CharSequence) message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }
}
