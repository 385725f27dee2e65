/*
 * Connects RecordAndIncomeRankFragment to its layout. The constructor looks up the two
 * RecyclerViews, the SwipeRefreshLayout and the error panel by id in source and assigns them to
 * the fragment's fields, failing if one is missing or of the wrong type. unbind sets those fields
 * back to null.
 */
package com.ixvavio.app.biz.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class RecordAndIncomeRankFragment_ViewBinding implements Unbinder {
  private RecordAndIncomeRankFragment target;

  @UiThread
  public RecordAndIncomeRankFragment_ViewBinding(RecordAndIncomeRankFragment target, View source) {
    this.target = target;

    target.rvIncomeRank = Utils.findRequiredViewAsType(source, R.id.rv_income_rank, "field 'rvIncomeRank'", RecyclerView.class);
    target.rvRecordRank = Utils.findRequiredViewAsType(source, R.id.rv_record_rank, "field 'rvRecordRank'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.earningdetail_network_error, "field 'networkError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAndIncomeRankFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIncomeRank = null;
    target.rvRecordRank = null;
    target.swipeRefreshLayout = null;
    target.networkError = null;
  }
}
