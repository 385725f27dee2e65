/*
 * Binds the order-detail fragment's views from a root view using ButterKnife's Unbinder contract.
 * The constructor looks up each required id, stores the view in the matching fragment field and,
 * for eight of them, attaches a debounced click listener that forwards to the fragment's single
 * click method. The class keeps its own references to those eight clickable views, because two of
 * them have no fragment field, and unbind needs them to remove the listeners. Construction and
 * unbind must be paired: unbind nulls every bound fragment field and detaches every listener, and
 * it can run only once per instance.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * One instance serves one binding of one fragment to one view hierarchy; a new view hierarchy
 * needs a new instance.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private OrderDetailFragment target;

  /**
   * Each of these eight fields holds a view that received a click listener in the constructor, so
   * unbind can call setOnClickListener(null) on it even when the fragment has no field for that
   * view.
   */
  private View tvServicePhoneView;
  private View tvRepaymentSheduleView;
  private View tvPrepaymentView;
  private View mTvUpdateContractView;
  private View tvShitouLoanStatusView;
  private View tvTimelyRainLoanStatusView;
  private View tvGetContractView;
  private View llytServicePhoneView;

  /**
   * Runs on the UI thread, and source must already contain every id listed here; a missing id or a
   * view of the wrong class makes ButterKnife throw during construction, with the quoted
   * description naming the field or method in the message.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is assigned, stored in the matching
    // field below, then given its listener.
    View view;
    // Clickable views are fetched as a plain View first and cast separately, because the same
    // untyped reference is also kept for unbinding and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'click'");
    target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    tvServicePhoneView = view;
    // A debouncing listener drops a click that arrives before the previous click's re-enable,
    // posted to the main thread, has run, so a quick double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in this class calls the same target.click(v); the fragment must
        // tell the source apart from the view it is given, so a new clickable id also needs
        // handling there.
        target.click(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener, so nothing about
    // them needs to be kept for unbind beyond nulling the fragment field.
    target.tvLoanProduct = Utils.findRequiredViewAsType(source, R.id.tv_loan_product, "field 'tvLoanProduct'", TextView.class);
    target.tvModeOfRepayment = Utils.findRequiredViewAsType(source, R.id.tv_mode_of_repayment, "field 'tvModeOfRepayment'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvBorrowStatus = Utils.findRequiredViewAsType(source, R.id.tv_borrow_status, "field 'tvBorrowStatus'", TextView.class);
    target.tvBorrowStateOverdue = Utils.findRequiredViewAsType(source, R.id.tv_borrow_status_overdue, "field 'tvBorrowStateOverdue'", TextView.class);
    target.tvBorrowAmount = Utils.findRequiredViewAsType(source, R.id.borrow_amount, "field 'tvBorrowAmount'", TextView.class);
    target.tvTimeOfApplicantion = Utils.findRequiredViewAsType(source, R.id.tv_time_of_application, "field 'tvTimeOfApplicantion'", TextView.class);
    target.tvBorrowPurpose = Utils.findRequiredViewAsType(source, R.id.tv_borrow_purpose, "field 'tvBorrowPurpose'", TextView.class);
    target.tvBorrowDeadline = Utils.findRequiredViewAsType(source, R.id.tv_borrow_deadline, "field 'tvBorrowDeadline'", TextView.class);
    target.tvBorrowOrder = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order, "field 'tvBorrowOrder'", TextView.class);
    target.tvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'", TextView.class);
    target.tvOverdueInterest = Utils.findRequiredViewAsType(source, R.id.tv_overdue_interest, "field 'tvOverdueInterest'", TextView.class);
    target.tvSettleDate = Utils.findRequiredViewAsType(source, R.id.tv_settled_date, "field 'tvSettleDate'", TextView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.tvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'", TextView.class);
    // The fragment field is spelled tvRepaymentShedule while the id is tv_repayment_schedule; a
    // rename must change the field, this binding and the unbind line together.
    view = Utils.findRequiredView(source, R.id.tv_repayment_schedule, "field 'tvRepaymentShedule' and method 'click'");
    target.tvRepaymentShedule = Utils.castView(view, R.id.tv_repayment_schedule, "field 'tvRepaymentShedule'", TextView.class);
    tvRepaymentSheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The prepayment text view is both stored in the fragment and made clickable, following the
    // same three steps as the service phone view above.
    view = Utils.findRequiredView(source, R.id.tv_prepayment, "field 'tvPrepayment' and method 'click'");
    target.tvPrepayment = Utils.castView(view, R.id.tv_prepayment, "field 'tvPrepayment'", TextView.class);
    tvPrepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvPaymentHistory = Utils.findRequiredViewAsType(source, R.id.tv_payment_history, "field 'tvPaymentHistory'", TextView.class);
    // Container rows are cast to LinearLayout; if the layout changes one of these to another
    // ViewGroup subclass, binding fails here rather than later in the fragment.
    target.llytSettleTime = Utils.findRequiredViewAsType(source, R.id.llyt_settle_time, "field 'llytSettleTime'", LinearLayout.class);
    target.tvLoanServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_loan_service_charge, "field 'tvLoanServiceCharge'", TextView.class);
    target.tvDateDue = Utils.findRequiredViewAsType(source, R.id.tv_date_due, "field 'tvDateDue'", TextView.class);
    target.llytShowTypePlan = Utils.findRequiredViewAsType(source, R.id.llyt_show_type_plan, "field 'llytShowTypePlan'", LinearLayout.class);
    target.llytShowTypeContract = Utils.findRequiredViewAsType(source, R.id.llyt_show_type_contract, "field 'llytShowTypeContract'", LinearLayout.class);
    // This field keeps the m prefix, unlike the others, and the unbind code refers to it by the
    // same name.
    view = Utils.findRequiredView(source, R.id.tv_update_contract, "field 'mTvUpdateContract' and method 'click'");
    target.mTvUpdateContract = Utils.castView(view, R.id.tv_update_contract, "field 'mTvUpdateContract'", TextView.class);
    mTvUpdateContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llCorpus = Utils.findRequiredViewAsType(source, R.id.ll_corpus, "field 'llCorpus'", LinearLayout.class);
    target.tvCorpus = Utils.findRequiredViewAsType(source, R.id.tv_corpus, "field 'tvCorpus'", TextView.class);
    target.llytRefundInfo = Utils.findRequiredViewAsType(source, R.id.llyt_refund_info, "field 'llytRefundInfo'", LinearLayout.class);
    target.tvTipsDate = Utils.findRequiredViewAsType(source, R.id.tv_tips_date, "field 'tvTipsDate'", TextView.class);
    target.tvTipsMoney = Utils.findRequiredViewAsType(source, R.id.tv_tips_money, "field 'tvTipsMoney'", TextView.class);
    target.tvTipsComments = Utils.findRequiredViewAsType(source, R.id.tv_tips_comments, "field 'tvTipsComments'", TextView.class);
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tips, "field 'tvTips'", TextView.class);
    // The Shitou and TimelyRain groups each bind a container plus time, overdue, deadline and
    // repayment-date text views; only their status views are made clickable.
    target.llytShiTou = Utils.findRequiredViewAsType(source, R.id.llyt_shitou, "field 'llytShiTou'", LinearLayout.class);
    target.llytTimelyRain = Utils.findRequiredViewAsType(source, R.id.llyt_timely_rain, "field 'llytTimelyRain'", LinearLayout.class);
    target.tvShitouLoan = Utils.findRequiredViewAsType(source, R.id.tv_shitou_loan, "field 'tvShitouLoan'", TextView.class);
    // The Shitou status text is both a display field and a click source, so it is cast to TextView
    // and also stored raw for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_shitou_loan_status, "field 'tvShitouLoanStatus' and method 'click'");
    target.tvShitouLoanStatus = Utils.castView(view, R.id.tv_shitou_loan_status, "field 'tvShitouLoanStatus'", TextView.class);
    tvShitouLoanStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvShitouTime = Utils.findRequiredViewAsType(source, R.id.tv_shitou_time, "field 'tvShitouTime'", TextView.class);
    target.tvShitouOverdue = Utils.findRequiredViewAsType(source, R.id.tv_shitou_overdue, "field 'tvShitouOverdue'", TextView.class);
    target.tvShitouDeadline = Utils.findRequiredViewAsType(source, R.id.tv_shitou_deadline, "field 'tvShitouDeadline'", TextView.class);
    target.tvShitouRepayment = Utils.findRequiredViewAsType(source, R.id.tv_shitou_repayment_date, "field 'tvShitouRepayment'", TextView.class);
    target.tvTimelyRainLoan = Utils.findRequiredViewAsType(source, R.id.tv_timely_rain_loan, "field 'tvTimelyRainLoan'", TextView.class);
    // The TimelyRain status view follows the same pattern as the Shitou status view just above.
    view = Utils.findRequiredView(source, R.id.tv_timely_rain_loan_status, "field 'tvTimelyRainLoanStatus' and method 'click'");
    target.tvTimelyRainLoanStatus = Utils.castView(view, R.id.tv_timely_rain_loan_status, "field 'tvTimelyRainLoanStatus'", TextView.class);
    tvTimelyRainLoanStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTimelyRainTime = Utils.findRequiredViewAsType(source, R.id.tv_timely_rain_time, "field 'tvTimelyRainTime'", TextView.class);
    target.tvTimelyRainOverdue = Utils.findRequiredViewAsType(source, R.id.tv_timely_rain_overdue, "field 'tvTimelyRainOverdue'", TextView.class);
    target.tvTimelyRainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_timely_rain_deadline, "field 'tvTimelyRainDeadline'", TextView.class);
    target.tvTimelyRainRepayment = Utils.findRequiredViewAsType(source, R.id.tv_timely_rain_repayment_date, "field 'tvTimelyRainRepayment'", TextView.class);
    // The Wishes loan group has its own rate and charge views, separate from the tvRate and
    // tvCharge bound at the end of this run.
    target.llytWishesLoan = Utils.findRequiredViewAsType(source, R.id.llyt_wishes_loan, "field 'llytWishesLoan'", LinearLayout.class);
    target.tvWishesLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_wishes_loan_time, "field 'tvWishesLoanTime'", TextView.class);
    target.tvWishesLoanOverdue = Utils.findRequiredViewAsType(source, R.id.tv_wishes_loan_overdue, "field 'tvWishesLoanOverdue'", TextView.class);
    target.tvWishesLoanDeadline = Utils.findRequiredViewAsType(source, R.id.tv_wishes_loan_deadline, "field 'tvWishesLoanDeadline'", TextView.class);
    target.tvWishesLoanRepayment = Utils.findRequiredViewAsType(source, R.id.tv_wishes_loan_repayment_date, "field 'tvWishesLoanRepayment'", TextView.class);
    target.tvWishesRate = Utils.findRequiredViewAsType(source, R.id.tv_loan_order_detail_wishes_rate, "field 'tvWishesRate'", TextView.class);
    target.tvWishesCharge = Utils.findRequiredViewAsType(source, R.id.tv_loan_order_detail_wishes_charge, "field 'tvWishesCharge'", TextView.class);
    target.llytTopTimelyRain = Utils.findRequiredViewAsType(source, R.id.llyt_top_timely_rain, "field 'llytTopTimelyRain'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_loan_order_detail_rate, "field 'tvRate'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_loan_order_detail_charge, "field 'tvCharge'", TextView.class);
    // tv_get_contract is bound only for its click; the fragment gets no field for it, so
    // tvGetContractView is the only reference kept here.
    view = Utils.findRequiredView(source, R.id.tv_get_contract, "method 'click'");
    tvGetContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The service phone row is also click-only and forwards to the same click method as the
    // tv_service_phone text view bound first.
    view = Utils.findRequiredView(source, R.id.llyt_service_phone, "method 'click'");
    llytServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    OrderDetailFragment target = this.target;
    // A second unbind, or one on an instance whose target is already cleared, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled here so the fragment holds no views
    // after its view is gone; a field added to the constructor must be added to this list too.
    target.tvServicePhone = null;
    target.tvLoanProduct = null;
    target.tvModeOfRepayment = null;
    target.tvOrganization = null;
    target.tvBorrowStatus = null;
    target.tvBorrowStateOverdue = null;
    target.tvBorrowAmount = null;
    target.tvTimeOfApplicantion = null;
    target.tvBorrowPurpose = null;
    target.tvBorrowDeadline = null;
    target.tvBorrowOrder = null;
    target.tvBorrowRate = null;
    target.tvOverdueInterest = null;
    target.tvSettleDate = null;
    target.tvLoanTime = null;
    target.tvRepaymentDate = null;
    target.tvRepaymentShedule = null;
    target.tvPrepayment = null;
    target.tvPaymentHistory = null;
    target.llytSettleTime = null;
    target.tvLoanServiceCharge = null;
    target.tvDateDue = null;
    target.llytShowTypePlan = null;
    target.llytShowTypeContract = null;
    target.mTvUpdateContract = null;
    target.llCorpus = null;
    target.tvCorpus = null;
    target.llytRefundInfo = null;
    target.tvTipsDate = null;
    target.tvTipsMoney = null;
    target.tvTipsComments = null;
    target.llytBottom = null;
    target.tvTips = null;
    target.llytShiTou = null;
    target.llytTimelyRain = null;
    target.tvShitouLoan = null;
    target.tvShitouLoanStatus = null;
    target.tvShitouTime = null;
    target.tvShitouOverdue = null;
    target.tvShitouDeadline = null;
    target.tvShitouRepayment = null;
    target.tvTimelyRainLoan = null;
    target.tvTimelyRainLoanStatus = null;
    target.tvTimelyRainTime = null;
    target.tvTimelyRainOverdue = null;
    target.tvTimelyRainDeadline = null;
    target.tvTimelyRainRepayment = null;
    target.llytWishesLoan = null;
    target.tvWishesLoanTime = null;
    target.tvWishesLoanOverdue = null;
    target.tvWishesLoanDeadline = null;
    target.tvWishesLoanRepayment = null;
    target.tvWishesRate = null;
    target.tvWishesCharge = null;
    target.llytTopTimelyRain = null;
    target.tvRate = null;
    target.tvCharge = null;

    // Listeners are removed before the references are dropped, so a detached view cannot call
    // click on the fragment after unbind.
    tvServicePhoneView.setOnClickListener(null);
    tvServicePhoneView = null;
    tvRepaymentSheduleView.setOnClickListener(null);
    tvRepaymentSheduleView = null;
    tvPrepaymentView.setOnClickListener(null);
    tvPrepaymentView = null;
    mTvUpdateContractView.setOnClickListener(null);
    mTvUpdateContractView = null;
    tvShitouLoanStatusView.setOnClickListener(null);
    tvShitouLoanStatusView = null;
    tvTimelyRainLoanStatusView.setOnClickListener(null);
    tvTimelyRainLoanStatusView = null;
    // These last two views have no fragment field, so this class's own reference is the only way
    // to remove their listeners.
    tvGetContractView.setOnClickListener(null);
    tvGetContractView = null;
    llytServicePhoneView.setOnClickListener(null);
    llytServicePhoneView = null;
  }
}
