/*
 * Connects UserRecommendListFragment's annotated view fields to views in a given layout and sends
 * four views' clicks to its onClick. The constructor looks up each required view by id and casts
 * it to the field's type. It keeps each clickable view in its own field so unbind can later detach
 * the listener. unbind clears the fragment's fields and those listeners. A second unbind throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class UserRecommendListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a later unbind sees null and throws.
   */
  private UserRecommendListFragment target;

  /**
   * Each clickable view is held only so unbind can remove its click listener.
   */
  private View view2131296732;
  private View view2131297325;
  private View view2131299083;
  private View view2131298902;

  @UiThread
  public UserRecommendListFragment_ViewBinding(final UserRecommendListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with a message naming the field when the id is absent or the view
    // has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
            "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
    // The same view fills the field and becomes a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
    target.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
    view2131297325 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'mDataEmpty' and method 'onClick'");
    target.mDataEmpty = Utils.castView(view, R.id.data_empty, "field 'mDataEmpty'", RelativeLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_status, "field 'mTvProductType' and method 'onClick'");
    target.mTvProductType = Utils.castView(view, R.id.tv_loan_status, "field 'mTvProductType'", TextView.class);
    view2131298902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search button has no field in the fragment; it only gets a listener and is held for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131299083 = view;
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
    UserRecommendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's setRefreshing returns early rather than touching a
    // released view.
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearchContent = null;
    target.mIvSearchDelete = null;
    target.mDataEmpty = null;
    target.mTvProductType = null;

    // Removing the listeners stops the views from calling back into the released fragment.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131298902.setOnClickListener(null);
    view2131298902 = null;
    view2131299083.setOnClickListener(null);
    view2131299083 = null;
  }
}
