package com.ixvavio.app.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The tips line at the top of a loan page; its text comes from the layout.
 */
public class LoanTipsView extends AppCompatTextView {

    public LoanTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
