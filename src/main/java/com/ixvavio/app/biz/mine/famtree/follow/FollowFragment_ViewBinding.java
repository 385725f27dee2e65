/*
 * Binds FollowFragment's two empty-state layouts and its follow RecyclerView from the inflated
 * source view into the fragment's fields. It clears them on unbind, after which updateVisibility's
 * null check skips the views.
 */
package com.ixvavio.app.biz.mine.famtree.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.data_empty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'data_empty'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_follow, "field 'recyclerView'", RecyclerView.class);
    target.follow_zero = Utils.findRequiredViewAsType(source, R.id.follow_zero, "field 'follow_zero'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_empty = null;
    target.recyclerView = null;
    target.follow_zero = null;
  }
}
