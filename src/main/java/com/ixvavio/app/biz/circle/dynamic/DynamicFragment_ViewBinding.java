/*
 * Binds DynamicFragment's view fields to views found by id under the given root view. It routes
 * clicks on the ll_dynamic_zan, collect, share and comment containers to fragment.onClick. Every
 * lookup is required, so a layout missing any of these ids fails in the constructor. unbind nulls
 * the fragment fields and removes the four listeners, and it may run only once.
 */
package com.ixvavio.app.biz.circle.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private DynamicFragment target;

  /**
   * Kept apart from the fragment fields so unbind can still reach these views to remove their
   * listeners after those fields are nulled.
   */
  private View llDynamicZanView;
  private View itemUserCollectLlView;
  private View itemUserShareLlView;
  private View llDynamicCommentView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment fragment, View source) {
    target = fragment;

    // Fails with an exception naming the field when the id is absent or the view has another type.
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.iv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_zan, "field 'iv_dynamic_zan'", ImageView.class);
    fragment.tv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_zan, "field 'tv_dynamic_zan'", TextView.class);
    // Found and cast in two steps because the same view serves as both field and click source; the
    // local view is reused for the next clickable container.
    View view = Utils.findRequiredView(source, R.id.ll_dynamic_zan, "field 'll_dynamic_zan' and method 'onClick'");
    fragment.ll_dynamic_zan = Utils.castView(view, R.id.ll_dynamic_zan, "field 'll_dynamic_zan'", LinearLayout.class);
    llDynamicZanView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once; all four containers share fragment.onClick, which
    // dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    fragment.itemUserCollectIv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_iv, "field 'itemUserCollectIv'", ImageView.class);
    fragment.itemUserCollectNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_number_tv, "field 'itemUserCollectNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_collect_ll, "field 'itemUserCollectLl' and method 'onClick'");
    fragment.itemUserCollectLl = Utils.castView(view, R.id.item_user_collect_ll, "field 'itemUserCollectLl'", LinearLayout.class);
    itemUserCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    fragment.itemUserShareIv = Utils.findRequiredViewAsType(source, R.id.item_user_share_iv, "field 'itemUserShareIv'", ImageView.class);
    fragment.itemUserShareNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_share_number_tv, "field 'itemUserShareNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_share_ll, "field 'itemUserShareLl' and method 'onClick'");
    fragment.itemUserShareLl = Utils.castView(view, R.id.item_user_share_ll, "field 'itemUserShareLl'", LinearLayout.class);
    itemUserShareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_comment, "field 'll_dynamic_comment' and method 'onClick'");
    fragment.ll_dynamic_comment = Utils.castView(view, R.id.ll_dynamic_comment, "field 'll_dynamic_comment'", LinearLayout.class);
    llDynamicCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.iv_dynamic_zan = null;
    target.tv_dynamic_zan = null;
    target.ll_dynamic_zan = null;
    target.itemUserCollectIv = null;
    target.itemUserCollectNumberTv = null;
    target.itemUserCollectLl = null;
    target.itemUserShareIv = null;
    target.itemUserShareNumberTv = null;
    target.itemUserShareLl = null;
    target.ll_dynamic_comment = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from keeping
    // the fragment reachable.
    llDynamicZanView.setOnClickListener(null);
    llDynamicZanView = null;
    itemUserCollectLlView.setOnClickListener(null);
    itemUserCollectLlView = null;
    itemUserShareLlView.setOnClickListener(null);
    itemUserShareLlView = null;
    llDynamicCommentView.setOnClickListener(null);
    llDynamicCommentView = null;
  }
}
