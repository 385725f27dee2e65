/*
 * Looks up the fragment's member grid by id when bound and clears it on unbind; a missing view
 * throws at bind time, and a second unbind throws too.
 */
package com.ixvavio.app.biz.chat.groupsetting.members;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class GroupMembersFragment_ViewBinding implements Unbinder {
  private GroupMembersFragment target;

  @UiThread
  public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groupmembers, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
