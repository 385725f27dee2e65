/*
 * Binds the collect fragment's list, pull-to-refresh layout and empty-data view from the inflated
 * source view into the fragment's fields. It clears those fields again on unbind, and keeps the
 * fragment reference so unbind can reach the same fields.
 */
package com.ixvavio.app.biz.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.circleRv = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_rv, "field 'circleRv'", RecyclerView.class);
    target.circleSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_swipe_refresh_layout, "field 'circleSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyDataView = Utils.findRequiredViewAsType(source, R.id.fragment_collect_rl_emptyview, "field 'emptyDataView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleRv = null;
    target.circleSwipeRefreshLayout = null;
    target.emptyDataView = null;
  }
}
