/*
 * Connects the fragment's grid and refresh layout fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.ixvavio.app.biz.discovery.studyarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class StudyAreaFragment_ViewBinding implements Unbinder {
  private StudyAreaFragment target;

  @UiThread
  public StudyAreaFragment_ViewBinding(StudyAreaFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAreaFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
    target.refreshLayout = null;
  }
}
