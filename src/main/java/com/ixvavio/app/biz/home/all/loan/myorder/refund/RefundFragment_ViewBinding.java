/*
 * Connects RefundFragment's annotated fields to the views in its layout and routes taps on four
 * views to the fragment's click method. The constructor looks up each required view by id, casts
 * it to the field's type, and attaches ButterKnife's debouncing click listener where a click is
 * declared. The clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners later. unbind clears every fragment view field and listener, and it may run only
 * once per binding.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * 描述: 还款
 */
public final class RefundFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind and set to null there; a null target tells unbind that the
   * bindings are already gone.
   */
  private RefundFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners. The prepayment-type
   * and repay views have no matching field in the fragment.
   */
  private View rlytPartOfCorpusView;
  private View tvChangeAmountView;
  private View rlytPrepaymentTypeView;
  private View tvRepayView;

  @UiThread
  public RefundFragment_ViewBinding(final RefundFragment fragment, View source) {
    this.target = fragment;

    View view;
    // A required lookup throws if the id is missing from the layout. The quoted description names
    // the field in that error.
    fragment.tvRefundTips = Utils.findRequiredViewAsType(source, R.id.loan_refund_tips, "field 'tvRefundTips'", TextView.class);
    fragment.rlytNormal = Utils.findRequiredViewAsType(source, R.id.llyt_normal, "field 'rlytNormal'", LinearLayout.class);
    // This view both fills a field and takes clicks, so it is found once, cast separately, and
    // then given a listener.
    rlytPartOfCorpusView = Utils.findRequiredView(source, R.id.rlyt_part_of_corpus, "field 'rlytPartOfCorpus' and method 'click'");
    fragment.rlytPartOfCorpus = Utils.castView(rlytPartOfCorpusView, R.id.rlyt_part_of_corpus, "field 'rlytPartOfCorpus'", RelativeLayout.class);
    // All four listeners forward the tapped view to the same click method, which tells the views
    // apart by their id.
    rlytPartOfCorpusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.click(p0);
      }
    });
    fragment.rlytSettle = Utils.findRequiredViewAsType(source, R.id.rlyt_settle, "field 'rlytSettle'", RelativeLayout.class);
    fragment.tvPartMoney = Utils.findRequiredViewAsType(source, R.id.tv_part_money, "field 'tvPartMoney'", TextView.class);
    fragment.tvRepeaymentType = Utils.findRequiredViewAsType(source, R.id.tv_repayment_type, "field 'tvRepeaymentType'", TextView.class);
    fragment.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    fragment.tvRefundCorpus = Utils.findRequiredViewAsType(source, R.id.tv_refund_corpus, "field 'tvRefundCorpus'", TextView.class);
    fragment.tvRefundDeadline = Utils.findRequiredViewAsType(source, R.id.tv_refund_deadline, "field 'tvRefundDeadline'", TextView.class);
    fragment.tvRefundUse = Utils.findRequiredViewAsType(source, R.id.tv_refund_use, "field 'tvRefundUse'", TextView.class);
    fragment.tvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_no, "field 'tvRefundOrderNo'", TextView.class);
    fragment.tvRefundDate = Utils.findRequiredViewAsType(source, R.id.tv_refund_date, "field 'tvRefundDate'", TextView.class);
    fragment.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    fragment.etNormalMoney = Utils.findRequiredViewAsType(source, R.id.tv_normal_money, "field 'etNormalMoney'", EditText.class);
    fragment.tvSettleMoney = Utils.findRequiredViewAsType(source, R.id.tv_settle_money, "field 'tvSettleMoney'", TextView.class);
    fragment.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    tvChangeAmountView = Utils.findRequiredView(source, R.id.tv_change_amount, "field 'tvChangeAmount' and method 'click'");
    fragment.tvChangeAmount = Utils.castView(tvChangeAmountView, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
    tvChangeAmountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.click(p0);
      }
    });
    fragment.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    fragment.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    // This one stays a plain View because the field is declared as View, so no cast is needed.
    fragment.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    // This view is bound only for its click and is stored solely for unbind to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rlyt_prepayment_type, "method 'click'");
    rlytPrepaymentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repay, "method 'click'");
    tvRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    // A second call throws rather than clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the fragment does not keep the destroyed view tree alive.
    target.tvRefundTips = null;
    target.rlytNormal = null;
    target.rlytPartOfCorpus = null;
    target.rlytSettle = null;
    target.tvPartMoney = null;
    target.tvRepeaymentType = null;
    target.tvRefundMoney = null;
    target.tvRefundCorpus = null;
    target.tvRefundDeadline = null;
    target.tvRefundUse = null;
    target.tvRefundOrderNo = null;
    target.tvRefundDate = null;
    target.tvRefundStatus = null;
    target.etNormalMoney = null;
    target.tvSettleMoney = null;
    target.tvAllMoney = null;
    target.tvChangeAmount = null;
    target.tvBillDate = null;
    target.tvBillAmount = null;
    target.viewGap = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment.
    rlytPartOfCorpusView.setOnClickListener(null);
    rlytPartOfCorpusView = null;
    tvChangeAmountView.setOnClickListener(null);
    tvChangeAmountView = null;
    rlytPrepaymentTypeView.setOnClickListener(null);
    rlytPrepaymentTypeView = null;
    tvRepayView.setOnClickListener(null);
    tvRepayView = null;
  }
}
