/*
 * Binds RewardListFragment's four view fields to ids in its layout and routes clicks on the
 * network error panel to the fragment's onClick through a debouncing listener. unbind may run only
 * once. It nulls those fields and removes the listener, and this is why the fragment's posted
 * refresh callback checks swipeRefreshLayout again.
 */
package com.ixvavio.app.biz.bankbusiness.reward;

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

public class RewardListFragment_ViewBinding implements Unbinder {
  private RewardListFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own networkError field has been
   * cleared.
   */
  private View viewNetworkError;

  @UiThread
  public RewardListFragment_ViewBinding(final RewardListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reward_xrecycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkError' and method 'onClick'");
    target.networkError = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkError'", RelativeLayout.class);
    viewNetworkError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reward_list_swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListFragment target = this.target;
    // A second unbind throws here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dataEmpty = null;
    target.networkError = null;
    target.swipeRefreshLayout = null;

    viewNetworkError.setOnClickListener(null);
    viewNetworkError = null;
  }
}
