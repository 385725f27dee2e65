package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 添加成员的选择框：标题、两个选项（批量添加、手动添加）和取消，显示在底部。
 */
public class InviteChoiceDialog extends Dialog {

    public interface InviteBatchListener {
        void callback();
    }

    public interface InviteManualListener {
        void callback();
    }

    public interface InviteCancelListener {
        void callback();
    }

    private final String title;
    private final String batchText;
    private final String manualText;
    private final String cancelText;
    private final InviteBatchListener batchListener;
    private final InviteManualListener manualListener;
    private final InviteCancelListener cancelListener;

    public InviteChoiceDialog(Context context, String title, String batchText, String manualText, String cancelText,
                              InviteBatchListener batchListener, InviteManualListener manualListener,
                              InviteCancelListener cancelListener) {
        super(context, R.style.dialog);
        this.title = title;
        this.batchText = batchText;
        this.manualText = manualText;
        this.cancelText = cancelText;
        this.batchListener = batchListener;
        this.manualListener = manualListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_choice);
        ((TextView) findViewById(R.id.tv_invite_title)).setText(title);
        TextView batch = (TextView) findViewById(R.id.tv_invite_batch);
        TextView manual = (TextView) findViewById(R.id.tv_invite_manual);
        TextView cancel = (TextView) findViewById(R.id.tv_invite_cancel);
        batch.setText(batchText);
        manual.setText(manualText);
        cancel.setText(cancelText);
        batch.setOnClickListener(v -> {
            dismiss();
            if (batchListener != null) {
                batchListener.callback();
            }
        });
        manual.setOnClickListener(v -> {
            dismiss();
            if (manualListener != null) {
                manualListener.callback();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.callback();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }
}
