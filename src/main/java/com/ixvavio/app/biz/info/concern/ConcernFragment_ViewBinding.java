/*
 * Connects ConcernFragment's four view fields to views found by id in the given root view. It also
 * routes clicks on the empty and network placeholders to ConcernFragment.onClick. unbind undoes
 * both and can run only once per binding.
 */
package com.ixvavio.app.biz.info.concern;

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

public class ConcernFragment_ViewBinding implements Unbinder {
  private ConcernFragment target;

  /**
   * Kept so that unbind can remove the click listeners after the fragment fields are cleared.
   */
  private View rlEmptyView;
  private View rlNetworkView;

  @UiThread
  public ConcernFragment_ViewBinding(final ConcernFragment fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws IllegalStateException with the given description when the id
    // is missing, so the layout must contain all four ids.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    fragment.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    rlEmptyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network, "field 'rlNetwork' and method 'onClick'");
    fragment.rlNetwork = Utils.castView(view, R.id.rl_network, "field 'rlNetwork'", RelativeLayout.class);
    rlNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_concern_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernFragment target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.rlNetwork = null;
    target.swipeRefreshLayout = null;

    // Clearing the listeners drops their reference to the fragment.
    rlEmptyView.setOnClickListener(null);
    rlEmptyView = null;
    rlNetworkView.setOnClickListener(null);
    rlNetworkView = null;
  }
}
