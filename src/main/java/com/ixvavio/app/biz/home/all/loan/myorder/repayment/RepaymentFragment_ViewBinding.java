/*
 * Binds RepaymentFragment's annotated fields to views found in the inflated layout, attaches the
 * service phone click handler, and undoes both in unbind. Each lookup is required, so a layout
 * missing any of these ids fails at bind time with the quoted field or method named in the error.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class RepaymentFragment_ViewBinding implements Unbinder {
  private RepaymentFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View servicePhoneView;

  @UiThread
  public RepaymentFragment_ViewBinding(final RepaymentFragment target, View source) {
    this.target = target;

    View view;
    target.rvRepaymentPlan = Utils.findRequiredViewAsType(source, R.id.rv_repayment_plan, "field 'rvRepaymentPlan'", RecyclerView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvAllInterest = Utils.findRequiredViewAsType(source, R.id.tv_all_interest, "field 'tvAllInterest'", TextView.class);
    target.tvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    target.tvSurplusCapital = Utils.findRequiredViewAsType(source, R.id.tv_surplus_capital, "field 'tvSurplusCapital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'click'");
    servicePhoneView = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to the fragment's
    // click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentFragment target = this.target;
    // Clearing target first makes a second unbind call fail instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepaymentPlan = null;
    target.tvAllMoney = null;
    target.tvAllInterest = null;
    target.tvCapital = null;
    target.tvSurplusCapital = null;

    // Removing the listener stops the view from still calling into the fragment after unbind.
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
  }
}
