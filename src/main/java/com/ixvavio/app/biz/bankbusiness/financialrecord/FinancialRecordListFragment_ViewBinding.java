/*
 * Connects FinancialRecordListFragment's four bound fields to views from the inflated layout and
 * releases them again. The constructor looks up each view by id and type and fails if one is
 * missing or of another type. unbind nulls the same fields and clears target, so a second unbind
 * throws.
 */
package com.ixvavio.app.biz.bankbusiness.financialrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class FinancialRecordListFragment_ViewBinding implements Unbinder {
  private FinancialRecordListFragment target;

  @UiThread
  public FinancialRecordListFragment_ViewBinding(FinancialRecordListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bankbusiness_history_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_bankbusiness_history_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_bankbusiness_history_emptyview, "field 'emptyView'", RelativeLayout.class);
    target.circleFab = Utils.findRequiredViewAsType(source, R.id.bankbusiness_history_circle_fab, "field 'circleFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialRecordListFragment target = this.target;
    // Guards against a double unbind; target is cleared first so the fragment's fields are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's views are null, which its null checks in setRefreshing and
    // setEmptyViewVisible account for.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.circleFab = null;
  }
}
