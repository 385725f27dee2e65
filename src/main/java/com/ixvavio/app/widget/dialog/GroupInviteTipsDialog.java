package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 群邀请提示：一段提示文字和“我知道了”按钮。
 */
public class GroupInviteTipsDialog extends Dialog {

    private final String tips;

    public GroupInviteTipsDialog(Context context, String tips) {
        super(context, R.style.dialog);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_invite_tips);
        ((TextView) findViewById(R.id.tv_invite_tips)).setText(tips);
        findViewById(R.id.tv_invite_tips_ok).setOnClickListener(v -> dismiss());
    }
}
