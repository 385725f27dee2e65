/*
 * Connects SearchAppFragment's recyclerView and linear_title fields to views found under a given
 * root, and clears them on unbind. The constructor fails if either id cannot be found as the
 * required type, and unbind works only once per binding.
 */
package com.ixvavio.app.biz.search.searchapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class SearchAppFragment_ViewBinding implements Unbinder {
  private SearchAppFragment target;

  @UiThread
  public SearchAppFragment_ViewBinding(SearchAppFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linear_title = null;
  }
}
