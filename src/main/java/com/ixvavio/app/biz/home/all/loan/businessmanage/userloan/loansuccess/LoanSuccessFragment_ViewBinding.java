/*
 * Connects LoanSuccessFragment's annotated fields to views found under the given root view. It
 * sends clicks on four views to the fragment's onClick through debouncing listeners. unbind
 * reverses this: it nulls the fragment fields, removes the four listeners and drops its own
 * references. A second unbind throws.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class LoanSuccessFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind is detected.
   */
  private LoanSuccessFragment target;

  /**
   * Holds the data_empty view so unbind can remove its listener.
   */
  private View view2131296732;

  /**
   * Holds the iv_search_delete view so unbind can remove its listener.
   */
  private View view2131297325;

  /**
   * Holds the tv_search view, which has no fragment field and is kept only for its listener.
   */
  private View view2131299083;

  /**
   * Holds the tv_service_phone view, which has no fragment field and is kept only for its
   * listener.
   */
  private View view2131299092;

  @UiThread
  public LoanSuccessFragment_ViewBinding(final LoanSuccessFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
    // One lookup serves both the field and the click listener, and the view is cast to ImageView
    // after it is found.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
    target.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
    view2131297325 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, and then
    // forwards to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'mDataEmpty' and method 'onClick'");
    target.mDataEmpty = Utils.castView(view, R.id.data_empty, "field 'mDataEmpty'", RelativeLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here, because the fragment has no field for the search button.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131299083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
    view2131299092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanSuccessFragment target = this.target;
    // The target is read and cleared first, so any later unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearchContent = null;
    target.mIvSearchDelete = null;
    target.mDataEmpty = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131299083.setOnClickListener(null);
    view2131299083 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
  }
}
