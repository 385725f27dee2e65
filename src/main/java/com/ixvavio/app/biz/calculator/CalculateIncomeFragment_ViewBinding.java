/*
 * Connects CalculateIncomeFragment's eight view fields to the views of its inflated layout, then
 * clears them again. The constructor looks up each field by resource id and requires a view of the
 * given type; the quoted field names are used in the error message when a lookup fails. unbind
 * nulls the same fields so the fragment no longer holds the views, and it may run only once per
 * binding.
 */
package com.ixvavio.app.biz.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * 计算器-计算所得
 */
public class CalculateIncomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a later unbind call knows the bindings are already
     * cleared.
     */
    private CalculateIncomeFragment target;

    @UiThread
    public CalculateIncomeFragment_ViewBinding(CalculateIncomeFragment target, View source) {
        this.target = target;

        // A lookup that finds no view, or a view of the wrong type, fails here, so every one of
        // these ids must exist in the layout the fragment inflates.
        target.etInputInMoney = Utils.findRequiredViewAsType(source, R.id.et_input_in_money, "field 'etInputInMoney'", EditText.class);
        target.etInputInAar = Utils.findRequiredViewAsType(source, R.id.et_input_in_aar, "field 'etInputInAar'", EditText.class);
        target.etInputInTime = Utils.findRequiredViewAsType(source, R.id.et_input_in_time, "field 'etInputInTime'", EditText.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
        target.btnCal = Utils.findRequiredViewAsType(source, R.id.btn_cal, "field 'btnCal'", Button.class);
        target.tvResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_result_money, "field 'tvResultMoney'", TextView.class);

        target.tv_tip_header = Utils.findRequiredViewAsType(source, R.id.tv_tip_header, "field 'tv_tip_header'", TextView.class);
        target.tv_tip_footer = Utils.findRequiredViewAsType(source, R.id.tv_tip_footer, "field 'tv_tip_footer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculateIncomeFragment target = this.target;
        // A second unbind call finds target already null and throws, rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInputInMoney = null;
        target.etInputInAar = null;
        target.etInputInTime = null;
        target.btnClear = null;
        target.btnCal = null;
        target.tvResultMoney = null;
        target.tv_tip_header = null;
        target.tv_tip_footer = null;
    }
}
