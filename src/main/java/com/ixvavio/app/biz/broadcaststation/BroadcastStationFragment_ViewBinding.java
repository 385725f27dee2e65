/*
 * Finds the three views that BroadcastStationFragment marks with @BindView under the root view and
 * assigns them to its fields. A missing id or a wrong view type throws in the constructor. unbind
 * clears the fields and its own target, so it may be called once; a second call throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.broadcaststation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class BroadcastStationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind checks for that null.
   */
  private BroadcastStationFragment target;

  @UiThread
  public BroadcastStationFragment_ViewBinding(BroadcastStationFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a layout without the id fails with that
    // field's name.
    target.fragmetBroadcastRv = Utils.findRequiredViewAsType(source, R.id.fragmet_broadcast_rv, "field 'fragmetBroadcastRv'", RecyclerView.class);
    target.fragmetBroadcastswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_broadcastswipe_refresh_layout, "field 'fragmetBroadcastswipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.fragmentZeroRlEmptyview = Utils.findRequiredViewAsType(source, R.id.fragment_zero_rl_emptyview, "field 'fragmentZeroRlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the fragment's fields can still be
    // reached below.
    BroadcastStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops its view references here, so it does not keep a destroyed view alive.
    target.fragmetBroadcastRv = null;
    target.fragmetBroadcastswipeRefreshLayout = null;
    target.fragmentZeroRlEmptyview = null;
  }
}
