package com.ixvavio.app.widget.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字密码键盘：0-9 和删除键，把输入写进目标输入框。检测长度时，输满密码位数即发出 EVENT_FINISH（值为密码）；
 * 不检测长度时，每次输入都发出 EVENT_INPUT（值为当前内容）。
 */
public class PasswordKeyboardView extends LinearLayout {

    public static final int EVENT_INPUT = 0;
    public static final int EVENT_FINISH = 1;

    public interface OnKeyboardEventListener {
        void onKeyboardEvent(int event, String value);
    }

    private static final String DELETE = "\u232B";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private EditText target;
    private OnKeyboardEventListener listener;
    private int passwordLength = 6;
    private boolean checkLength = true;
    private final StringBuilder input = new StringBuilder();

    public PasswordKeyboardView(Context context) {
        this(context, null);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(22);
            keyView.setGravity(Gravity.CENTER);
            keyView.setPadding(0, padding, 0, padding);
            keyView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            row.addView(keyView);
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else {
            if (checkLength && input.length() >= passwordLength) {
                return;
            }
            input.append(key);
        }
        if (target != null) {
            target.setText(input.toString());
            Editable text = target.getText();
            if (text != null) {
                target.setSelection(text.length());
            }
        }
        if (listener == null) {
            return;
        }
        if (!checkLength) {
            listener.onKeyboardEvent(EVENT_INPUT, input.toString());
        } else if (input.length() == passwordLength) {
            listener.onKeyboardEvent(EVENT_FINISH, input.toString());
        }
    }

    public void setTarget(EditText target) {
        this.target = target;
    }

    public void setOnKeyboardEventListener(OnKeyboardEventListener listener) {
        this.listener = listener;
    }

    public void setPasswordLength(int length) {
        this.passwordLength = length;
    }

    public void setCheckLenEnable(boolean enabled) {
        this.checkLength = enabled;
    }

    /** Clears what was typed. */
    public void reset() {
        input.setLength(0);
        if (target != null) {
            target.setText("");
        }
    }
}
