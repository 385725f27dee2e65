package com.ixvavio.app.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 贷款资料的数值输入框：只能输入数字，最多两位小数。
 */
public class LoanLimitFloatEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    public LoanLimitFloatEditText(Context context) {
        super(context);
        init();
    }

    public LoanLimitFloatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?") || result.startsWith(".")) {
                    return "";
                }
                return null;
            }
        }});
    }
}
