/*
 * Assigns CalculateInFragment's eight @BindView fields from an inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails with the field
 * name in its message if a view is missing or has another type. unbind nulls the fields and may be
 * called only once. No click listeners are set here; the fragment attaches its own in initView.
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

public class CalculateInFragment_ViewBinding implements Unbinder {
  private CalculateInFragment target;

  @UiThread
  public CalculateInFragment_ViewBinding(CalculateInFragment target, View source) {
    this.target = target;

    target.etInputInIncome = Utils.findRequiredViewAsType(source, R.id.et_input_in_income, "field 'etInputInIncome'", EditText.class);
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
    CalculateInFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputInIncome = null;
    target.etInputInAar = null;
    target.etInputInTime = null;
    target.btnClear = null;
    target.btnCal = null;
    target.tvResultMoney = null;
    target.tv_tip_header = null;
    target.tv_tip_footer = null;
  }
}
