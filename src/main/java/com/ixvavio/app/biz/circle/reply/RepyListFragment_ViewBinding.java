/*
 * Binds the reply list fragment's views for ButterKnife. The constructor looks up the refresh
 * layout and the recycler view by id and stores them into the fragment's fields. It also routes
 * clicks on the click layout to the fragment's onClick. unbind reverses all of this and may run
 * only once per binding.
 */
package com.ixvavio.app.biz.circle.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class RepyListFragment_ViewBinding implements Unbinder {
  private RepyListFragment target;

  private View flClickLayout;

  @UiThread
  public RepyListFragment_ViewBinding(final RepyListFragment fragment, View source) {
    this.target = fragment;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fl_click_layout, "method 'onClick'");
    flClickLayout = view;
    // The debouncing listener drops clicks that arrive while another one is being handled, so
    // rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepyListFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener is cleared so the view no longer holds the anonymous class, which captures the
    // fragment.
    flClickLayout.setOnClickListener(null);
    flClickLayout = null;
  }
}
