/*
 * Connects DynamicDetailFragment's view fields to the views of its inflated layout. Clicks on the
 * like, collect, share and comment layouts all go to the fragment's single onClick. The
 * constructor does every lookup and wires every listener at once. unbind reverses this by nulling
 * the fragment's fields and removing the four listeners, and may succeed only once per binding.
 */
package com.ixvavio.app.biz.villageaffairs.detail;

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

public class DynamicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value afterwards marks the binding as already released.
   */
  private DynamicDetailFragment target;

  /**
   * The four clickable layouts are kept only so unbind can remove their listeners.
   */
  private View zanLayoutView;
  private View collectLayoutView;
  private View shareLayoutView;
  private View commentLayoutView;

  @UiThread
  public DynamicDetailFragment_ViewBinding(final DynamicDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_zan, "field 'iv_dynamic_zan'", ImageView.class);
    target.tv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_zan, "field 'tv_dynamic_zan'", TextView.class);
    View view;
    // One lookup feeds both the field and the click wiring, which is why the description also
    // names the method.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_zan, "field 'll_dynamic_zan' and method 'onClick'");
    target.ll_dynamic_zan = Utils.castView(view, R.id.ll_dynamic_zan, "field 'll_dynamic_zan'", LinearLayout.class);
    zanLayoutView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled on
    // the main thread, so a double tap yields one onClick. All four layouts call the same onClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemUserCollectIv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_iv, "field 'itemUserCollectIv'", ImageView.class);
    target.itemUserCollectNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_number_tv, "field 'itemUserCollectNumberTv'", TextView.class);
    view =Utils.findRequiredView(source, R.id.item_user_collect_ll, "field 'itemUserCollectLl' and method 'onClick'");
    target.itemUserCollectLl = Utils.castView(view, R.id.item_user_collect_ll, "field 'itemUserCollectLl'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemUserShareIv = Utils.findRequiredViewAsType(source, R.id.item_user_share_iv, "field 'itemUserShareIv'", ImageView.class);
    target.itemUserShareNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_share_number_tv, "field 'itemUserShareNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_user_share_ll, "field 'itemUserShareLl' and method 'onClick'");
    target.itemUserShareLl = Utils.castView(view, R.id.item_user_share_ll, "field 'itemUserShareLl'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dynamic_comment = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_comment, "field 'tv_dynamic_comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_comment, "field 'll_dynamic_comment' and method 'onClick'");
    target.ll_dynamic_comment = Utils.castView(view, R.id.ll_dynamic_comment, "field 'll_dynamic_comment'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailFragment target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind throw.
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
    target.tv_dynamic_comment = null;
    target.ll_dynamic_comment = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    zanLayoutView.setOnClickListener(null);
    zanLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
  }
}
