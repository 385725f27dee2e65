/*
 * Binds the order list fragment's view fields to views in its layout by id. It also routes taps on
 * the empty panel, the network-error panel and the tip button to the fragment's click method
 * through debouncing listeners. unbind reverses this: it nulls the fragment's fields and removes
 * the listeners, and a second call throws.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order.list;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public final class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderListFragment target;

  /**
   * The clickable views are kept here because the fragment's own fields are nulled in unbind
   * before the listeners are removed.
   */
  private View dataEmptyView;
  private View networkErrorView;
  private View tipView;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment fragment, View source) {
    target = fragment;

    fragment.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_order_list, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'rlDataEmpty' and method 'click'");
    fragment.rlDataEmpty = Utils.castView(view, R.id.data_empty, "field 'rlDataEmpty'", RelativeLayout.class);
    dataEmptyView = view;
    // The debouncing listener ignores taps that follow too closely after the previous one, so
    // click runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_borrow_network_error, "field 'rlNetworkError' and method 'click'");
    fragment.rlNetworkError = Utils.castView(view, R.id.fragment_borrow_network_error,
      "field 'rlNetworkError'", RelativeLayout.class);
    networkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTips' and method 'click'");
    fragment.ivTips = Utils.castView(view, R.id.iv_tip, "field 'ivTips'", FloatingActionButton.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.swipeRefreshLayout = null;
    target.rlDataEmpty = null;
    target.rlNetworkError = null;
    target.ivTips = null;


    // Removing listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    dataEmptyView.setOnClickListener(null);
    dataEmptyView = null;
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
