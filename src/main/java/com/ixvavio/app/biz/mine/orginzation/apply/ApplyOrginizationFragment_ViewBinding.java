/*
 * Attaches ApplyOrginizationFragment's list, refresh layout and empty-state container to layout
 * views by id, and unbind clears those three references. The refresh layout is fetched as
 * MySwipeRefreshLayout, so the layout must declare that class for that id.
 */
package com.ixvavio.app.biz.mine.orginzation.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class ApplyOrginizationFragment_ViewBinding implements Unbinder {
  private ApplyOrginizationFragment target;

  @UiThread
  public ApplyOrginizationFragment_ViewBinding(ApplyOrginizationFragment target, View source) {
    this.target = target;

    target.fragmetApplyRv = Utils.findRequiredViewAsType(source, R.id.fragmet_apply_rv, "field 'fragmetApplyRv'", RecyclerView.class);
    // Type check: a plain SwipeRefreshLayout at this id would fail here.
    target.fragmetApplySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_apply_swipe_refresh_layout, "field 'fragmetApplySwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.fragmentZeroRlEmptyview = Utils.findRequiredViewAsType(source, R.id.fragment_zero_rl_emptyview, "field 'fragmentZeroRlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOrginizationFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, stopRefreshing's null check keeps late presenter callbacks from
    // touching the refresh layout.
    target.fragmetApplyRv = null;
    target.fragmetApplySwipeRefreshLayout = null;
    target.fragmentZeroRlEmptyview = null;
  }
}
