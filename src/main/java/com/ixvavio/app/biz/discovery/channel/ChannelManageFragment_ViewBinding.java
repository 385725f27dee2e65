/*
 * Butterknife binding for ChannelManageFragment. The constructor finds the finish text view and
 * the drag-sort grid in the source view, assigns them to the fragment's fields and sends debounced
 * clicks on the finish view to onViewClicked. unbind undoes all of this.
 */
package com.ixvavio.app.biz.discovery.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.DragSortGridView;

public class ChannelManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a null value marks a binding already released.
   */
  private ChannelManageFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's field is nulled.
   */
  private View tvFinishView;

  @UiThread
  public ChannelManageFragment_ViewBinding(final ChannelManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.dragSortGridView = Utils.findRequiredViewAsType(source, R.id.dragSort, "field 'dragSortGridView'", DragSortGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelManageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.dragSortGridView = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
