/*
 * Connects LoanDataFragment to its layout. The constructor finds each bound view in the source
 * view, checks its type and stores it in the fragment, then sends clicks on the password field,
 * submit button and hotline view to the fragment's onClick. unbind undoes all of this and may run
 * only once.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loandata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.SDAdaptiveTextView;

public class LoanDataFragment_ViewBinding implements Unbinder {
  private LoanDataFragment target;

  /**
   * Each clickable view is kept here so unbind can remove the listener set on it.
   */
  private View view2131296533;

  private View view2131298616;

  private View view2131298992;

  @UiThread
  public LoanDataFragment_ViewBinding(final LoanDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.tvLoanAmountForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_form, "field 'tvLoanAmountForm'", TextView.class);
    target.tvLoanPeriodForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_period_form, "field 'tvLoanPeriodForm'", TextView.class);
    target.tvLoanOfUseForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_of_use_form, "field 'tvLoanOfUseForm'", TextView.class);
    target.tvLoanInterestForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_interest_form, "field 'tvLoanInterestForm'", TextView.class);
    target.tvLoanMonthlyInterestForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_monthly_interest_form, "field 'tvLoanMonthlyInterestForm'", TextView.class);
    target.tvLoanRepaymentDataForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_repayment_data_form, "field 'tvLoanRepaymentDataForm'", TextView.class);
    target.tvLoanFirstRepaymentDataForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_first_repayment_data_form, "field 'tvLoanFirstRepaymentDataForm'", TextView.class);
    target.tvLoanDueDateForRepaymentForm = Utils.findRequiredViewAsType(source, R.id.tv_loan_due_date_for_repayment_form, "field 'tvLoanDueDateForRepaymentForm'", SDAdaptiveTextView.class);
    // The password view is both a bound field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onClick'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view2131298992 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loan_form_submit, "method 'onClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__pratt_loan_consumer_hotline, "method 'onClick'");
    view2131298616 = view;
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
    LoanDataFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a repeated call hits the check above.
    this.target = null;

    target.tvLoanAmountForm = null;
    target.tvLoanPeriodForm = null;
    target.tvLoanOfUseForm = null;
    target.tvLoanInterestForm = null;
    target.tvLoanMonthlyInterestForm = null;
    target.tvLoanRepaymentDataForm = null;
    target.tvLoanFirstRepaymentDataForm = null;
    target.tvLoanDueDateForRepaymentForm = null;
    target.tvPassword = null;

    // Removes the listeners so the views stop holding the fragment through the anonymous listener
    // classes that captured target.
    view2131298992.setOnClickListener(null);
    view2131298992 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131298616.setOnClickListener(null);
    view2131298616 = null;
  }
}
