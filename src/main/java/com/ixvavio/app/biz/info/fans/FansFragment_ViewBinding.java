/*
 * Connects FansFragment's annotated fields to views in the inflated layout, and routes clicks on
 * the empty and no-network placeholders to FansFragment.onClick. The constructor fills every field
 * from the source view. unbind reverses this by nulling those fields and removing both click
 * listeners, and it may run only once.
 */
package com.ixvavio.app.biz.info.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  /**
   * Kept so unbind can remove the click listeners installed in the constructor.
   */
  private View rlEmptyClickView;
  private View rlNetworkClickView;

  @UiThread
  public FansFragment_ViewBinding(final FansFragment target, View source) {
    this.target = target;

    View view;
    // A findRequired call throws IllegalStateException naming the field when the id is absent from
    // the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    rlEmptyClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network, "field 'rlNetwork' and method 'onClick'");
    target.rlNetwork = Utils.castView(view, R.id.rl_network, "field 'rlNetwork'", RelativeLayout.class);
    rlNetworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEmptyText = Utils.findRequiredViewAsType(source, R.id.earning_tafollow_zero_tv, "field 'rlEmptyText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_fans_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.rlNetwork = null;
    target.rlEmptyText = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    rlEmptyClickView.setOnClickListener(null);
    rlEmptyClickView = null;
    rlNetworkClickView.setOnClickListener(null);
    rlNetworkClickView = null;
  }
}
