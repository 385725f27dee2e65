/*
 * Binds PrattLoanFragment's annotated view fields to the inflated layout and routes clicks on the
 * borrow button and the consumer hotline to its onClick method; unbind clears all of it. Every
 * lookup is required, so a missing id fails during binding with the quoted field or method named
 * in the error.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PrattLoanFragment_ViewBinding implements Unbinder {
  private PrattLoanFragment target;

  /**
   * Both views are kept only so unbind can detach their listeners.
   */
  private View btnPrattLoanNowView;
  private View consumerHotlineView;

  @UiThread
  public PrattLoanFragment_ViewBinding(final PrattLoanFragment target, View source) {
    this.target = target;

    View view;
    target.tvPrattLoanTipInfo = Utils.findRequiredViewAsType(source, R.id.tv_pratt_loan_tip_info, "field 'tvPrattLoanTipInfo'", TextView.class);
    target.llPrattLoanBorrow = Utils.findRequiredViewAsType(source, R.id.ll_pratt_loan_borrow, "field 'llPrattLoanBorrow'", LinearLayout.class);
    target.llPrattLoanRohibited = Utils.findRequiredViewAsType(source, R.id.ll_pratt_loan_rohibited, "field 'llPrattLoanRohibited'", LinearLayout.class);
    target.tvPrattLoanBalance = Utils.findRequiredViewAsType(source, R.id.tv_pratt_loan_balance, "field 'tvPrattLoanBalance'", TextView.class);
    target.tvPrattLoanQuota = Utils.findRequiredViewAsType(source, R.id.tv_pratt_loan_quota, "field 'tvPrattLoanQuota'", TextView.class);
    // The borrow button is both a field and a click source. It is found once as a plain View, cast
    // to Button for the field, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_pratt_loan_now, "field 'btnPrattLoanNow' and method 'onClick'");
    target.btnPrattLoanNow = Utils.castView(view, R.id.btn_pratt_loan_now, "field 'btnPrattLoanNow'", Button.class);
    btnPrattLoanNowView = view;
    // Debouncing ignores a second tap that arrives before the first has been handled, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnPrattLoanRohibition = Utils.findRequiredViewAsType(source, R.id.btn_pratt_loan_rohibition, "field 'btnPrattLoanRohibition'", Button.class);
    target.tvPrattLoanTip = Utils.findRequiredViewAsType(source, R.id.tv_pratt_loan_tip, "field 'tvPrattLoanTip'", TextView.class);
    target.tvPrattLimit = Utils.findRequiredViewAsType(source, R.id.tv_pratt_limit, "field 'tvPrattLimit'", TextView.class);
    target.tvPrattExplainMonth = Utils.findRequiredViewAsType(source, R.id.tv_pratt_explain_month, "field 'tvPrattExplainMonth'", TextView.class);
    target.tvPrattExplainData = Utils.findRequiredViewAsType(source, R.id.tv_pratt_explain_data, "field 'tvPrattExplainData'", TextView.class);
    // The hotline view has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv__pratt_loan_consumer_hotline, "method 'onClick'");
    consumerHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrattLoanFragment target = this.target;
    // Clearing target first makes a repeated unbind fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment after its view is gone.
    target.tvPrattLoanTipInfo = null;
    target.llPrattLoanBorrow = null;
    target.llPrattLoanRohibited = null;
    target.tvPrattLoanBalance = null;
    target.tvPrattLoanQuota = null;
    target.btnPrattLoanNow = null;
    target.btnPrattLoanRohibition = null;
    target.tvPrattLoanTip = null;
    target.tvPrattLimit = null;
    target.tvPrattExplainMonth = null;
    target.tvPrattExplainData = null;

    // Removing the listeners stops the retained views from calling onClick on a fragment that has
    // been unbound.
    btnPrattLoanNowView.setOnClickListener(null);
    btnPrattLoanNowView = null;
    consumerHotlineView.setOnClickListener(null);
    consumerHotlineView = null;
  }
}
