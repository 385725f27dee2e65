/*
 * Butter Knife binding that looks up the fragment's four views in the inflated layout and writes
 * them into its fields. unbind later clears those fields and can succeed only once.
 */
package com.ixvavio.app.biz.chat.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_comment_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_comment_emptyview, "field 'emptyView'", RelativeLayout.class);
    target.circleFab = Utils.findRequiredViewAsType(source, R.id.comment_circle_fab, "field 'circleFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw and drops this object's reference to the
    // fragment.
    this.target = null;

    // Null checks in the fragment, such as in setRefreshing, depend on these fields being reset
    // here.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.circleFab = null;
  }
}
