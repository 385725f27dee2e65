package com.ixvavio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 身份证号键盘：0-9、X 和删除键。按键交给 IdCardKeyboardHelper 写进输入框。
 */
public class MyIDCardKeyboardView extends LinearLayout {

    public interface OnKeyPressListener {
        /** key is a digit, "X", or null for delete. */
        void onKeyPress(String key);
    }

    private static final String DELETE = "\u232B";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", DELETE};

    private OnKeyPressListener listener;

    public MyIDCardKeyboardView(Context context) {
        this(context, null);
    }

    public MyIDCardKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(20);
            keyView.setGravity(Gravity.CENTER);
            keyView.setPadding(0, padding, 0, padding);
            keyView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            keyView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyPress(DELETE.equals(key) ? null : key);
                }
            });
            row.addView(keyView);
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.listener = listener;
    }
}
