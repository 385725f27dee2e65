/*
 * Connects FansFragment's three view fields to the views in the fragment's layout and clears them
 * again. The constructor looks up each view by id and throws if a view is missing or has another
 * type. unbind sets the fields back to null so the fragment no longer holds the old views. A
 * second call to unbind throws because target has already been cleared.
 */
package com.ixvavio.app.biz.mine.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    target.data_empty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'data_empty'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_fans, "field 'recyclerView'", RecyclerView.class);
    target.fans_zero = Utils.findRequiredViewAsType(source, R.id.fans_zero, "field 'fans_zero'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_empty = null;
    target.recyclerView = null;
    target.fans_zero = null;
  }
}
