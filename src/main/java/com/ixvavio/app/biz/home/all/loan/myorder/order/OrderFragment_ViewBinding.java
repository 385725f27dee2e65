/*
 * Connects OrderFragment's annotated fields to views found in the source view. Clicks on the
 * empty-data and network-error views go to target.click through a debouncing listener. unbind
 * clears all six fields and removes both click listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order;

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
import com.ixvavio.app.widget.view.HorseRaceLampTextView;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Keeps the two clickable views so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131296732;

  private View view2131296942;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has the
    // wrong type.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_order_list, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'rlDataEmpty' and method 'click'");
    target.rlDataEmpty = Utils.castView(view, R.id.data_empty, "field 'rlDataEmpty'", RelativeLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_borrow_network_error, "field 'rlNetworkError' and method 'click'");
    target.rlNetworkError = Utils.castView(view, R.id.fragment_borrow_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", HorseRaceLampTextView.class);
    target.llytAmt = Utils.findRequiredViewAsType(source, R.id.llyt_amt, "field 'llytAmt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.swipeRefreshLayout = null;
    target.rlDataEmpty = null;
    target.rlNetworkError = null;
    target.tvAmt = null;
    target.llytAmt = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
  }
}
