/*
 * Connects LoanRecordFragment to its layout. The constructor finds each required view in the
 * source view, stores it in the matching fragment field, and routes clicks on the empty view, the
 * network-error view and the service-phone text to onViewClicked. unbind reverses this and may run
 * only once.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public final class LoanRecordFragment_ViewBinding implements Unbinder {
  private LoanRecordFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296732;

  private View view2131296794;

  private View view2131299092;

  @UiThread
  public LoanRecordFragment_ViewBinding(final LoanRecordFragment target, View source) {
    this.target = target;

    View view;
    target.rvLoanRecord = Utils.findRequiredViewAsType(source, R.id.rv_loan_record, "field 'rvLoanRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_loan_record, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // Utils.findRequiredView fails when the id is missing from the layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.data_empty, "field 'rlytDataEmpty' and method 'onViewClicked'");
    target.rlytDataEmpty = Utils.castView(view, R.id.data_empty, "field 'rlytDataEmpty'", RelativeLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'rlytNetWorkError' and method 'onViewClicked'");
    target.rlytNetWorkError = Utils.castView(view, R.id.earningdetail_network_error, "field 'rlytNetWorkError'", LinearLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_service_phone has no field in the fragment, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onViewClicked'");
    view2131299092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanRecordFragment target = this.target;
    // target is cleared first, so a second unbind throws this exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoanRecord = null;
    target.swipeRefreshLayout = null;
    target.rlytDataEmpty = null;
    target.rlytNetWorkError = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
  }
}
