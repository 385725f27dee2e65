package com.ixvavio.app.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 贷款资料的文字输入框：只收汉字、字母、数字和常用标点。
 */
public class LoanLimitEditText extends LimitEditText {

    public LoanLimitEditText(Context context) {
        super(context);
        init();
    }

    public LoanLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) || "，。、,.；;：:（）()-— ".indexOf(c) >= 0) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? kept : null;
            }
        };
        setFilters(filters);
    }
}
