/*
 * Connects FlowersListFragment's four bound fields to views from the inflated layout and routes
 * clicks on the network error view to its onClick. The constructor looks up each view by id and
 * fails on a missing view or a wrong type. unbind nulls the fields, removes the click listener and
 * clears target, so a second unbind throws.
 */
package com.ixvavio.app.biz.bankbusiness.flowers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class FlowersListFragment_ViewBinding implements Unbinder {
  private FlowersListFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener, which holds the fragment.
   */
  private View view2131296794;

  @UiThread
  public FlowersListFragment_ViewBinding(final FlowersListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.flowers_xrecycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_flows_list_swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkError' and method 'onClick'");
    target.networkError = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkError'", LinearLayout.class);
    view2131296794 = view;
    // ButterKnife's debouncing listener forwards to target.onClick, which applies its own
    // fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowersListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dataEmpty = null;
    target.swipeRefreshLayout = null;
    target.networkError = null;

    // Dropping the listener releases the fragment reference the view would otherwise still hold.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
