/*
 * Connects LoanProductFragment's @BindView fields and its click method to views found under a
 * given root, and later disconnects them. The constructor looks up each required id, casts it to
 * the declared widget type and assigns it to the target. The three clickable text views get a
 * DebouncingOnClickListener that forwards to target.click, which switches on view id. unbind nulls
 * every bound field and removes those three listeners, and it may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.loanproduct;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class LoanProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where a null value marks the bindings as already
   * cleared.
   */
  private LoanProductFragment target;

  /**
   * Kept so that unbind can remove this view's click listener, and likewise for the two fields
   * below.
   */
  private View viewAlertToRepayment;

  private View viewTroubleshooting;

  private View viewConsumerHotline;

  @UiThread
  public LoanProductFragment_ViewBinding(final LoanProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, so the source view
    // must contain every id bound here.
    target.llytAlert = Utils.findRequiredViewAsType(source, R.id.llyt_alert, "field 'llytAlert'", LinearLayout.class);
    target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alert_time, "field 'tvAlertTime'", TextView.class);
    target.tvAlertMoney = Utils.findRequiredViewAsType(source, R.id.tv_alert_money, "field 'tvAlertMoney'", TextView.class);
    // A clickable view is found as a plain View, kept in a field and then cast, so the instance
    // that gets the listener is the one unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_alert_to_repayment, "field 'tvAlertToRepayment' and method 'click'");
    target.tvAlertToRepayment = Utils.castView(view, R.id.tv_alert_to_repayment, "field 'tvAlertToRepayment'", TextView.class);
    viewAlertToRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click goes to the fragment's single click handler, which also applies its own
        // fast-click check.
        target.click(v);
      }
    });
    target.tvAlertOverdue = Utils.findRequiredViewAsType(source, R.id.tv_alert_overdue, "field 'tvAlertOverdue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_troubleshooting, "field 'tvTroubleshooting' and method 'click'");
    target.tvTroubleshooting = Utils.castView(view, R.id.tv_troubleshooting, "field 'tvTroubleshooting'", TextView.class);
    viewTroubleshooting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumer_hotline, "field 'tvConsumerHotline' and method 'click'");
    target.tvConsumerHotline = Utils.castView(view, R.id.tv_consumer_hotline, "field 'tvConsumerHotline'", TextView.class);
    viewConsumerHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoanProductFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytAlert = null;
    target.tvAlertTime = null;
    target.tvAlertMoney = null;
    target.tvAlertToRepayment = null;
    target.tvAlertOverdue = null;
    target.tvTroubleshooting = null;
    target.tvConsumerHotline = null;
    target.tvEmpty = null;
    target.mRecyclerView = null;

    viewAlertToRepayment.setOnClickListener(null);
    viewAlertToRepayment = null;
    viewTroubleshooting.setOnClickListener(null);
    viewTroubleshooting = null;
    viewConsumerHotline.setOnClickListener(null);
    viewConsumerHotline = null;
  }
}
