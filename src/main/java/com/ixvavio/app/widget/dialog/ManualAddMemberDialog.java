package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvavio.app.R;

/**
 * 手动添加成员：姓名和手机号。“保存”添加后关闭，“继续添加”添加后由调用方再打开一个新的对话框，“取消”关闭。
 */
public class ManualAddMemberDialog extends Dialog {

    public interface ManualAddCancelListener {
        void callback();
    }

    public interface ManualAddSaveListener {
        void save(String userName, String userMobile);
    }

    public interface ManualAddConfirmListener {
        void confirm(String userName, String userMobile);
    }

    private final ManualAddCancelListener cancelListener;
    private final ManualAddSaveListener saveListener;
    private final ManualAddConfirmListener confirmListener;

    public ManualAddMemberDialog(Context context, ManualAddCancelListener cancelListener,
                                 ManualAddSaveListener saveListener, ManualAddConfirmListener confirmListener) {
        super(context, R.style.dialog);
        this.cancelListener = cancelListener;
        this.saveListener = saveListener;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manual_add_member);
        EditText name = (EditText) findViewById(R.id.et_member_name);
        EditText mobile = (EditText) findViewById(R.id.et_member_mobile);
        findViewById(R.id.tv_member_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.callback();
            }
        });
        findViewById(R.id.tv_member_save).setOnClickListener(v -> {
            if (!checkInput(name, mobile)) {
                return;
            }
            dismiss();
            if (saveListener != null) {
                saveListener.save(name.getText().toString().trim(), mobile.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_member_continue).setOnClickListener(v -> {
            if (!checkInput(name, mobile)) {
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.confirm(name.getText().toString().trim(), mobile.getText().toString().trim());
            }
        });
    }

    private boolean checkInput(EditText name, EditText mobile) {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.member_name_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mobile.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.member_mobile_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
