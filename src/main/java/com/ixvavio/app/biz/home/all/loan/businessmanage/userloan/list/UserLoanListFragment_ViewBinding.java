/*
 * Connects the fragment's annotated fields to views in its layout and sends clicks on six views to
 * the fragment's onClick, then undoes both on unbind. The constructor looks up each id with the
 * required-view helpers, which throw with the quoted field description when an id is missing or
 * the view has the wrong type. Clickable views are also stored here so unbind can remove their
 * listeners. unbind may run once only; afterwards the fragment's view fields are null, which
 * clearSearchContent checks for.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

/**
 * Fragment View Binding
 */
public class UserLoanListFragment_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private UserLoanListFragment target;

  /**
   * These six views hold click listeners and are kept so unbind can detach them; the search button
   * has no fragment field, so it is held only here.
   */
  private View viewSearchDelete;
  private View viewDataEmpty;
  private View viewTabAll;
  private View viewTabContract;
  private View viewTabOverdue;
  private View viewSearch;

  @UiThread
  public UserLoanListFragment_ViewBinding(final UserLoanListFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step with no listener.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
    // Clickable fields are found once, cast into the fragment field, and the same view then gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
    target.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
    viewSearchDelete = view;
    // The debouncing listener drops a click that follows another click too closely before
    // forwarding to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'mDataEmpty' and method 'onClick'");
    target.mDataEmpty = Utils.castView(view, R.id.data_empty, "field 'mDataEmpty'", RelativeLayout.class);
    viewDataEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_tab_all, "field 'llytTabAll' and method 'onClick'");
    target.llytTabAll = Utils.castView(view, R.id.llyt_tab_all, "field 'llytTabAll'", LinearLayout.class);
    viewTabAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The underline views are bound as plain View, so no cast is needed.
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    view = Utils.findRequiredView(source, R.id.llyt_tab_contract, "field 'llytTabContract' and method 'onClick'");
    target.llytTabContract = Utils.castView(view, R.id.llyt_tab_contract, "field 'llytTabContract'", LinearLayout.class);
    viewTabContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTabContract = Utils.findRequiredViewAsType(source, R.id.tv_tab_contract, "field 'tvTabContract'", TextView.class);
    target.lineContract = Utils.findRequiredView(source, R.id.line_contract, "field 'lineContract'");
    view = Utils.findRequiredView(source, R.id.llyt_tab_overdue, "field 'llytTabOverdue' and method 'onClick'");
    target.llytTabOverdue = Utils.castView(view, R.id.llyt_tab_overdue, "field 'llytTabOverdue'", LinearLayout.class);
    viewTabOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTabOverdue = Utils.findRequiredViewAsType(source, R.id.tv_tab_overdue, "field 'tvTabOverdue'", TextView.class);
    target.lineOverdue = Utils.findRequiredView(source, R.id.line_overdue, "field 'lineOverdue'");
    // The search button is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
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
    UserLoanListFragment target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this binding no longer points at the fragment.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearchContent = null;
    target.mIvSearchDelete = null;
    target.mDataEmpty = null;
    target.mTvLoanStatus = null;
    target.mIvArrow = null;
    target.llytTabAll = null;
    target.lineAll = null;
    target.llytTabContract = null;
    target.tvTabContract = null;
    target.lineContract = null;
    target.llytTabOverdue = null;
    target.tvTabOverdue = null;
    target.lineOverdue = null;

    // Listeners are removed so the views no longer forward clicks to the fragment after unbinding.
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewDataEmpty.setOnClickListener(null);
    viewDataEmpty = null;
    viewTabAll.setOnClickListener(null);
    viewTabAll = null;
    viewTabContract.setOnClickListener(null);
    viewTabContract = null;
    viewTabOverdue.setOnClickListener(null);
    viewTabOverdue = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
