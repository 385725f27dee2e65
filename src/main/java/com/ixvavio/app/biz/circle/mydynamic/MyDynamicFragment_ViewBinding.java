/*
 * Connects MyDynamicFragment's three view fields to the views with the matching ids under the
 * given root, and clears them again. Utils.findRequiredViewAsType throws when a view is missing or
 * has the wrong type, so the layout must contain all three. unbind drops the target and nulls the
 * fields.
 */
package com.ixvavio.app.biz.circle.mydynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MyDynamicFragment_ViewBinding implements Unbinder {
  private MyDynamicFragment target;

  @UiThread
  public MyDynamicFragment_ViewBinding(MyDynamicFragment target, View source) {
    this.target = target;

    target.circleRv = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_rv, "field 'circleRv'", RecyclerView.class);
    target.circleSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_swipe_refresh_layout, "field 'circleSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyDataView = Utils.findRequiredViewAsType(source, R.id.fragment_collect_rl_emptyview, "field 'emptyDataView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleRv = null;
    target.circleSwipeRefreshLayout = null;
    target.emptyDataView = null;
  }
}
