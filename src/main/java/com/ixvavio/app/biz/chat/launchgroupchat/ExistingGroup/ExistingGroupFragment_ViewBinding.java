package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Connects ExistingGroupFragment's two view fields to the views with ids rv_existinggroup and
 * rl_empty under the given root, and clears them again on unbind. findRequiredViewAsType fails
 * when a view is missing or has the wrong type.
 */
public class ExistingGroupFragment_ViewBinding implements Unbinder {
  private ExistingGroupFragment target;

  @UiThread
  public ExistingGroupFragment_ViewBinding(ExistingGroupFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_existinggroup, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExistingGroupFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
  }
}
