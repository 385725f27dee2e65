/*
 * Looks up the fragment's two views by id when bound and assigns them to its fields; unbind sets
 * them back to null so the fragment no longer holds the view tree.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class GroupLeaderFragment_ViewBinding implements Unbinder {
  private GroupLeaderFragment target;

  @UiThread
  public GroupLeaderFragment_ViewBinding(GroupLeaderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing, so fragment_groupleader must contain
    // both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groupmembers, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLeaderFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
  }
}
