/*
 * Connects DetailFragment's annotated fields to views in its layout and routes taps on four of
 * them to onViewClicked. The constructor looks up each view by id in the given root and assigns it
 * straight to the fragment's package-visible fields. unbind reverses every assignment and removes
 * the listeners; it may run only once, after which this object holds nothing.
 */
package com.ixvavio.app.biz.accountbook.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; cleared at the end of unbind so that a second call can be detected.
   */
  private DetailFragment target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297316;

  private View view2131299141;

  private View view2131297298;

  private View view2131297251;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view2131297316 = view;
    // The debouncing listener ignores rapid repeat taps. All four clickable views share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131299141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail' and method 'onViewClicked'");
    target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain lookups with a type check and no listener.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOutcome = Utils.findRequiredViewAsType(source, R.id.tv_outcome, "field 'tvOutcome'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRecyclerView'", RecyclerView.class);
    target.tvBalanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_balance_number, "field 'tvBalanceNumber'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rlBudget = Utils.findRequiredViewAsType(source, R.id.rl_budget, "field 'rlBudget'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second call fails here because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields and the listeners below stops the views and the fragment from holding
    // each other after the view is gone.
    target.ivPrevious = null;
    target.tvTime = null;
    target.ivNext = null;
    target.ivDetail = null;
    target.tvIncome = null;
    target.tvOutcome = null;
    target.tvNodata = null;
    target.rlEmpty = null;
    target.mRecyclerView = null;
    target.tvBalanceNumber = null;
    target.tvIn = null;
    target.tvOut = null;
    target.tvBalance = null;
    target.rlBudget = null;

    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131299141.setOnClickListener(null);
    view2131299141 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;

    // Nulled last, so the guard above rejects any later call.
    this.target = null;
  }
}
