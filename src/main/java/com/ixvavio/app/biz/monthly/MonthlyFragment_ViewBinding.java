/*
 * Binds MonthlyFragment's recycler view, refresh layout and empty view from the inflated layout
 * through ButterKnife's Unbinder contract. The constructor fills the fragment's fields, and unbind
 * nulls them again so the fragment no longer points at views that have been torn down.
 */
package com.ixvavio.app.biz.monthly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MonthlyFragment_ViewBinding implements Unbinder {
  private MonthlyFragment target;

  @UiThread
  public MonthlyFragment_ViewBinding(MonthlyFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id is
    // missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyview, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyFragment target = this.target;
    // This class supports a single unbind. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
