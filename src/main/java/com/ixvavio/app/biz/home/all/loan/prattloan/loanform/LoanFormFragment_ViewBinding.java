/*
 * Connects the loan form fragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and sends clicks on five views to the fragment's
 * onClick. unbind undoes this in reverse: it clears the fragment's fields and the click listeners,
 * and it may be called only once per binding.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loanform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LoanLimitEditText;
import com.ixvavio.app.widget.view.SDAdaptiveTextView;

public class LoanFormFragment_ViewBinding implements Unbinder {
  private LoanFormFragment target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener; the field names carry
   * no meaning beyond that.
   */
  private View view2131296532;
  private View view2131297512;
  private View view2131297507;
  private View view2131298616;
  private View view2131297540;

  @UiThread
  public LoanFormFragment_ViewBinding(final LoanFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the string names the field in that error.
    target.edLoanAmount = Utils.findRequiredViewAsType(source, R.id.ed_loan_amount, "field 'edLoanAmount'", EditText.class);
    target.tvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.tv_loan_period, "field 'tvLoanPeriod'", TextView.class);
    target.tvLoanOfUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_of_use, "field 'tvLoanOfUse'", TextView.class);
    target.llLoanUseDetails = Utils.findRequiredViewAsType(source, R.id.ll_loan_of_use_details, "field 'llLoanUseDetails'", LinearLayout.class);
    target.edLoanUseDetails = Utils.findRequiredViewAsType(source, R.id.ed_loan_of_use_details, "field 'edLoanUseDetails'", LoanLimitEditText.class);
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    target.tvLoanRate = Utils.findRequiredViewAsType(source, R.id.tv_loan_rate, "field 'tvLoanRate'", SDAdaptiveTextView.class);
    // The same variable is reused for each clickable view, and it is stored in its own field
    // before the listener is set.
    view = Utils.findRequiredView(source, R.id.btn_loan_form_step, "method 'onClick'");
    view2131296532 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so double taps on
    // submit or a picker row are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan_period, "method 'onClick'");
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan__of_use, "method 'onClick'");
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__pratt_loan_consumer_hotline, "method 'onClick'");
    view2131298616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment, "method 'onClick'");
    view2131297540 = view;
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
    LoanFormFragment target = this.target;
    // A second unbind on the same instance fails here, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so a call made during teardown already sees the binding
    // as cleared.
    this.target = null;

    target.edLoanAmount = null;
    target.tvLoanPeriod = null;
    target.tvLoanOfUse = null;
    target.llLoanUseDetails = null;
    target.edLoanUseDetails = null;
    target.tvRepayment = null;
    target.tvLoanRate = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the fragment.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131298616.setOnClickListener(null);
    view2131298616 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
  }
}
