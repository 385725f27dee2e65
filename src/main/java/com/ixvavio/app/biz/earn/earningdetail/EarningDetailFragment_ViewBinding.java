/*
 * Attaches five views of the income-detail layout to an EarningDetailFragment. Taps on the
 * network-error view go to the fragment's no-argument onClick, which retries from page 1. unbind
 * nulls the fields and removes the listener, and it may be called only once.
 */
package com.ixvavio.app.biz.earn.earningdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class EarningDetailFragment_ViewBinding implements Unbinder {
  private EarningDetailFragment target;

  /**
   * Keeps the clickable network-error view so unbind can detach its listener after the fragment's
   * field is nulled.
   */
  private View rlNetworkView;

  @UiThread
  public EarningDetailFragment_ViewBinding(final EarningDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.earningdetail_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.earningdetail_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.makemoneyEarningdetailExplain = Utils.findRequiredViewAsType(source, R.id.makemoney_earningdetail_explain, "field 'makemoneyEarningdetailExplain'", RelativeLayout.class);
    View view;
    // Lookup and cast are separate steps because the untyped view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'rlNetwork' and method 'onClick'");
    target.rlNetwork = Utils.castView(view, R.id.earningdetail_network_error, "field 'rlNetwork'", RelativeLayout.class);
    rlNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no arguments, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_earningdetail_swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDetailFragment target = this.target;
    // The field is nulled right after being read, so a second unbind throws instead of releasing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.makemoneyEarningdetailExplain = null;
    target.rlNetwork = null;
    target.swipeRefreshLayout = null;

    // Uses the retained view because target.rlNetwork was already set to null above.
    rlNetworkView.setOnClickListener(null);
    rlNetworkView = null;
  }
}
