/*
 * Finds the fragment's swipe-refresh layout, recycler view, detail header and view group inside
 * the given root view and assigns them to the fragment's fields; unbind later sets those fields
 * back to null.
 */
package com.ixvavio.app.biz.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  @UiThread
  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is absent or the view has
    // a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.short_video_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.item_detail_header = Utils.findRequiredViewAsType(source, R.id.item_detail_header, "field 'item_detail_header'", ConstraintLayout.class);
    target.itemGroup = Utils.findRequiredViewAsType(source, R.id.item_group, "field 'itemGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.item_detail_header = null;
    target.itemGroup = null;
  }
}
