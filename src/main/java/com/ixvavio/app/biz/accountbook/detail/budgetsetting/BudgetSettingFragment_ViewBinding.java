/*
 * Connects BudgetSettingFragment's fields and click handler to views found under the given root.
 * Each required view is looked up by id and cast to its field's type. Clicks on the amount field
 * and the finish button go to onViewClicked through a debouncing listener. unbind reverses all of
 * this and can succeed only once.
 */
package com.ixvavio.app.biz.accountbook.detail.budgetsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class BudgetSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. After unbind, null marks the bindings as cleared.
   */
  private BudgetSettingFragment target;

  /**
   * These views are kept separately so unbind can still remove their click listeners after the
   * fragment's own fields are nulled.
   */
  private View etMoneyView;
  private View btnFinishView;

  @UiThread
  public BudgetSettingFragment_ViewBinding(final BudgetSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'onViewClicked'");
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need their type checked. They get no click wiring because the radio group
    // listener is set in the fragment itself.
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbQuarter = Utils.findRequiredViewAsType(source, R.id.rb_quarter, "field 'rbQuarter'", RadioButton.class);
    target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
    target.rgSetting = Utils.findRequiredViewAsType(source, R.id.rg_setting, "field 'rgSetting'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetSettingFragment target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.btnFinish = null;
    target.rbMonth = null;
    target.rbQuarter = null;
    target.rbYear = null;
    target.rgSetting = null;

    etMoneyView.setOnClickListener(null);
    etMoneyView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
