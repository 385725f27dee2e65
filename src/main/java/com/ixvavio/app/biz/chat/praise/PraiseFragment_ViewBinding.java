/*
 * Connects the praise fragment's list, swipe layout, empty view and floating button to views in a
 * root view, and clears them again. The constructor fills each field with a required, type-checked
 * lookup. unbind drops the fragment and nulls those fields. Once unbound, setRefreshing's null
 * checks are what stop the fragment's posted callbacks from using a cleared swipeRefreshLayout.
 */
package com.ixvavio.app.biz.chat.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class PraiseFragment_ViewBinding implements Unbinder {
  private PraiseFragment target;

  @UiThread
  public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at once, naming the field, so a layout without one of
    // these ids cannot bind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.praise_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_praise_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_praise_emptyview, "field 'emptyView'", RelativeLayout.class);
    target.circleFab = Utils.findRequiredViewAsType(source, R.id.praise_circle_fab, "field 'circleFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseFragment target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.circleFab = null;
  }
}
