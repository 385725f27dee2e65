/*
 * Fills MineVideoFragment's refresh layout and RecyclerView fields by view ID and clears them
 * again on unbind, following the ButterKnife binding pattern.
 */
package com.ixvavio.app.biz.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MineVideoFragment_ViewBinding implements Unbinder {
  private MineVideoFragment target;

  @UiThread
  public MineVideoFragment_ViewBinding(MineVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the inflated layout or the view has
    // another type, naming the field in the message.
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_mine_video_layout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_video, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMySwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
