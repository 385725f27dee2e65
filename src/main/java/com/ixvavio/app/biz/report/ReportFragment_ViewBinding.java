/*
 * Fills ReportFragment's four view fields from the inflated root, each required to exist with the
 * given type. btn_report clicks are routed to the fragment's onClick through a
 * DebouncingOnClickListener. unbind clears those fields and the listener again.
 */
package com.ixvavio.app.biz.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View reportButtonView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment fragment, View source) {
    target = fragment;

    fragment.tv_report_name = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tv_report_name'", TextView.class);
    fragment.tv_report_content = Utils.findRequiredViewAsType(source, R.id.tv_report_content, "field 'tv_report_content'", TextView.class);
    fragment.rg_report = Utils.findRequiredViewAsType(source, R.id.rg_report, "field 'rg_report'", RadioGroup.class);
    View view;
    // The button is first fetched as a plain View. That reference is kept for detaching the
    // listener in unbind, separately from the typed field cast below.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'onClick'");
    fragment.btn_report = Utils.castView(view, R.id.btn_report, "field 'btn_report'", TextView.class);
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_report_name = null;
    target.tv_report_content = null;
    target.rg_report = null;
    target.btn_report = null;

    // The listener is removed through the kept view because the fragment's btn_report field has
    // just been nulled.
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
  }
}
