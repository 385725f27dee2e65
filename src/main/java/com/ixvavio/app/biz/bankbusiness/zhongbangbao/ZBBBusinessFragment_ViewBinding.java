/*
 * Connects the fields of ZBBBusinessFragment to views found under a root view, and sends clicks
 * from six of those views to the fragment's onClick. Each lookup uses a Utils.findRequired method,
 * so a layout that lacks one of these ids, or has a view of the wrong type there, fails in the
 * constructor and not at a later use. The six View fields hold the clicked views so unbind can
 * remove their listeners. unbind reverses all of this and can run once per binding.
 */
package com.ixvavio.app.biz.bankbusiness.zhongbangbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.BankBusinessScrollView;

public class ZBBBusinessFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ZBBBusinessFragment target;

  /**
   * Each of the six View fields holds one view that got a click listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View view2131296617;

  private View view2131298814;

  private View view2131298523;

  private View view2131298524;

  private View view2131298525;

  private View view2131298526;

  @UiThread
  public ZBBBusinessFragment_ViewBinding(final ZBBBusinessFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BankBusinessScrollView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_month_value, "field 'tvMonthValue'", TextView.class);
    target.tvYearValue = Utils.findRequiredViewAsType(source, R.id.tv_year_value, "field 'tvYearValue'", TextView.class);
    target.tvHiistoryValue = Utils.findRequiredViewAsType(source, R.id.tv_history_value, "field 'tvHiistoryValue'", TextView.class);
    // chart_date_tv is both a field and a click source, so it is found once as a plain View, then
    // cast into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.chart_date_tv, "field 'chartDateTv' and method 'onClick'");
    target.chartDateTv = Utils.castView(view, R.id.chart_date_tv, "field 'chartDateTv'", TextView.class);
    view2131296617 = view;
    // DebouncingOnClickListener drops very fast repeated taps, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mChart'", LineChart.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    // tv_history_more and the four tabs feed only onClick and get no field; all six listeners call
    // the same onClick, which must tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_history_more, "method 'onClick'");
    view2131298814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onClick'");
    view2131298523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onClick'");
    view2131298524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onClick'");
    view2131298525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "method 'onClick'");
    view2131298526 = view;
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
    // Target is read into a local before the field is cleared, so the lines below can still reach
    // the fragment.
    ZBBBusinessFragment target = this.target;
    // A second unbind fails here and does not clear fields that a newer binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the views be collected while the fragment itself
    // lives on.
    target.scrollView = null;
    target.tvBalance = null;
    target.tvCardNumber = null;
    target.tvMonthValue = null;
    target.tvYearValue = null;
    target.tvHiistoryValue = null;
    target.chartDateTv = null;
    target.chartValueTv = null;
    target.mChart = null;
    target.radioGroup = null;

    // Listeners are removed before the fields are dropped; otherwise the views would keep
    // anonymous listeners that point back at the fragment.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131298814.setOnClickListener(null);
    view2131298814 = null;
    view2131298523.setOnClickListener(null);
    view2131298523 = null;
    view2131298524.setOnClickListener(null);
    view2131298524 = null;
    view2131298525.setOnClickListener(null);
    view2131298525 = null;
    view2131298526.setOnClickListener(null);
    view2131298526 = null;
  }
}
