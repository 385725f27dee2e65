/*
 * Connects LoanBusinessFragment to its inflated layout. The constructor looks up each required
 * view by id, fills the fragment's four view fields, and sends clicks on five views to the
 * fragment's onViewClicked through debouncing listeners. unbind undoes exactly this and can be
 * called only once.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.business;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class LoanBusinessFragment_ViewBinding implements Unbinder {
  private LoanBusinessFragment target;

  /**
   * These are kept only so unbind can remove the click listeners; the two views that have no click
   * handling are not stored.
   */
  private View llytEmptyView;
  private View networkErrorView;
  private View llytEmptyServicePhoneView;
  private View llytUserCommendView;
  private View llytUserManageView;

  @UiThread
  public LoanBusinessFragment_ViewBinding(final LoanBusinessFragment target, View source) {
    this.target = target;

    // Reused for each lookup; every findRequiredView call passes text naming the field and method
    // that need the view, which describes the failure if the id is missing from the layout.
    View view;
    view = Utils.findRequiredView(source, R.id.llyt_empty, "field 'llytEmpty' and method 'onViewClicked'");
    target.llytEmpty = Utils.castView(view, R.id.llyt_empty, "field 'llytEmpty'", LinearLayout.class);
    llytEmptyView = view;
    // Every handler just forwards the tapped view, so onViewClicked tells the five views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_network_error, "field 'rlytNetError' and method 'onViewClicked'");
    target.rlytNetError = Utils.castView(view, R.id.fragment_network_error, "field 'rlytNetError'", RelativeLayout.class);
    networkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_user_recommend_tips, "field 'tvUserRecommendTips'", TextView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_loan_business, "field 'rvBusiness'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llyt_empty_service_phone, "method 'onViewClicked'");
    llytEmptyServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_user_commend, "method 'onViewClicked'");
    llytUserCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_user_manage, "method 'onViewClicked'");
    llytUserManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoanBusinessFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytEmpty = null;
    target.rlytNetError = null;
    target.tvUserRecommendTips = null;
    target.rvBusiness = null;

    // Clearing the listeners drops the anonymous classes, which keep a reference to the fragment
    // through the final target parameter.
    llytEmptyView.setOnClickListener(null);
    llytEmptyView = null;
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    llytEmptyServicePhoneView.setOnClickListener(null);
    llytEmptyServicePhoneView = null;
    llytUserCommendView.setOnClickListener(null);
    llytUserCommendView = null;
    llytUserManageView.setOnClickListener(null);
    llytUserManageView = null;
  }
}
