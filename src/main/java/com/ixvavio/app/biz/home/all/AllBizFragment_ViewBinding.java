/*
 * Binds the fragment's three view fields by resource id at construction and clears them in unbind.
 * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
 * hold all three. After unbind the fragment sees null fields, which its own null checks handle.
 */
package com.ixvavio.app.biz.home.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class AllBizFragment_ViewBinding implements Unbinder {
  private AllBizFragment target;

  @UiThread
  public AllBizFragment_ViewBinding(AllBizFragment target, View source) {
    this.target = target;

    target.earningdetail_network_error = Utils.findRequiredViewAsType(source, R.id.earningdetail_network_error, "field 'earningdetail_network_error'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBizFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earningdetail_network_error = null;
    target.swipeRefreshLayout = null;
    target.rv_menu = null;
  }
}
