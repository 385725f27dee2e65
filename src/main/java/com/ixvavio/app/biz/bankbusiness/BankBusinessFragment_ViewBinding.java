package com.ixvavio.app.biz.bankbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.BankBusinessScrollView;

/**
 * Butter Knife binding for BankBusinessFragment. Each lookup throws if its id is missing from the layout.
 */
public class BankBusinessFragment_ViewBinding implements Unbinder {
  private BankBusinessFragment target;

  private View viewBankbuinessManagementLlTv;
  private View viewBankbuinessEarningLlTv;
  private View viewBankbuinessMyrankingLlTv;
  private View viewBankbuinessCalculateLlTv;
  private View viewBankbuinessAccountHelperLlTv;
  private View viewChartDateTv;
  private View viewTvHistoryMore;
  private View viewTab0;
  private View viewTab1;
  private View viewTab2;
  private View viewTab3;
  private View viewTvFinancialMore;

  @UiThread
  public BankBusinessFragment_ViewBinding(final BankBusinessFragment target, View source) {
    this.target = target;

    View view;
    target.bankbuinessManagement = Utils.findRequiredViewAsType(source, R.id.bankbuiness_management, "field 'bankbuinessManagement'", ImageView.class);
    target.bankbuinessEarning = Utils.findRequiredViewAsType(source, R.id.bankbuiness_earning, "field 'bankbuinessEarning'", ImageView.class);
    target.bankbuinessCalculate = Utils.findRequiredViewAsType(source, R.id.bankbuiness_calculate, "field 'bankbuinessCalculate'", ImageView.class);
    target.bankbuinessMyranking = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking, "field 'bankbuinessMyranking'", ImageView.class);
    target.bankbuinessAccountHelper = Utils.findRequiredViewAsType(source, R.id.bankbuiness_account_helper, "field 'bankbuinessAccountHelper'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_month_value, "field 'tvMonthValue'", TextView.class);
    target.tvYearValue = Utils.findRequiredViewAsType(source, R.id.tv_year_value, "field 'tvYearValue'", TextView.class);
    target.tvHiistoryValue = Utils.findRequiredViewAsType(source, R.id.tv_history_value, "field 'tvHiistoryValue'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mChart'", LineChart.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.financialCardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_financial_card_number, "field 'financialCardNumberTv'", TextView.class);
    target.financialBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_financial_balance, "field 'financialBalanceTv'", TextView.class);
    target.financialMonthValueTv = Utils.findRequiredViewAsType(source, R.id.tv_financial_month_value, "field 'financialMonthValueTv'", TextView.class);
    target.financialYearValueTv = Utils.findRequiredViewAsType(source, R.id.tv_financial_year_value, "field 'financialYearValueTv'", TextView.class);
    target.financialTimeValueTv = Utils.findRequiredViewAsType(source, R.id.tv_financial_time_value, "field 'financialTimeValueTv'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BankBusinessScrollView.class);
    target.financialRecordRootRl = Utils.findRequiredViewAsType(source, R.id.financial_record_root_rl, "field 'financialRecordRootRl'", RelativeLayout.class);
    target.bankBusinessLine = Utils.findRequiredView(source, R.id.bank_business_line, "field 'bankBusinessLine'");
    view = Utils.findRequiredView(source, R.id.chart_date_tv, "field 'chartDateTv' and method 'onClick'");
    target.chartDateTv = Utils.castView(view, R.id.chart_date_tv, "field 'chartDateTv'", TextView.class);
    viewChartDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankbuiness_myranking_ll_tv, "field 'bankbuinessMyrankingLlTv' and method 'onClick'");
    target.bankbuinessMyrankingLlTv = Utils.castView(view, R.id.bankbuiness_myranking_ll_tv, "field 'bankbuinessMyrankingLlTv'", LinearLayout.class);
    viewBankbuinessMyrankingLlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankbuiness_earning_ll_tv, "field 'bankbuinessEarningLlTv' and method 'onClick'");
    target.bankbuinessEarningLlTv = Utils.castView(view, R.id.bankbuiness_earning_ll_tv, "field 'bankbuinessEarningLlTv'", LinearLayout.class);
    viewBankbuinessEarningLlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankbuiness_management_ll_tv, "field 'bankbuinessManagementLlTv' and method 'onClick'");
    target.bankbuinessManagementLlTv = Utils.castView(view, R.id.bankbuiness_management_ll_tv, "field 'bankbuinessManagementLlTv'", LinearLayout.class);
    viewBankbuinessManagementLlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankbuiness_calculate_ll_tv, "field 'bankbuinessCalculateLlTv' and method 'onClick'");
    target.bankbuinessCalculateLlTv = Utils.castView(view, R.id.bankbuiness_calculate_ll_tv, "field 'bankbuinessCalculateLlTv'", LinearLayout.class);
    viewBankbuinessCalculateLlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankbuiness_account_helper_ll_tv, "field 'bankbuinessAccountHelperLlTv' and method 'onClick'");
    target.bankbuinessAccountHelperLlTv = Utils.castView(view, R.id.bankbuiness_account_helper_ll_tv, "field 'bankbuinessAccountHelperLlTv'", LinearLayout.class);
    viewBankbuinessAccountHelperLlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_more, "method 'onClick'");
    viewTvHistoryMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onClick'");
    viewTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onClick'");
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onClick'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "method 'onClick'");
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_financial_more, "method 'onClick'");
    viewTvFinancialMore = view;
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
    BankBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankbuinessManagement = null;
    target.bankbuinessEarning = null;
    target.bankbuinessCalculate = null;
    target.bankbuinessMyranking = null;
    target.bankbuinessAccountHelper = null;
    target.tvCardNumber = null;
    target.tvBalance = null;
    target.tvMonthValue = null;
    target.tvYearValue = null;
    target.tvHiistoryValue = null;
    target.mChart = null;
    target.radioGroup = null;
    target.financialCardNumberTv = null;
    target.financialBalanceTv = null;
    target.financialMonthValueTv = null;
    target.financialYearValueTv = null;
    target.financialTimeValueTv = null;
    target.ivPreview = null;
    target.scrollView = null;
    target.financialRecordRootRl = null;
    target.bankBusinessLine = null;
    target.chartDateTv = null;
    target.chartValueTv = null;
    target.bankbuinessMyrankingLlTv = null;
    target.bankbuinessEarningLlTv = null;
    target.bankbuinessManagementLlTv = null;
    target.bankbuinessCalculateLlTv = null;
    target.bankbuinessAccountHelperLlTv = null;

    viewBankbuinessManagementLlTv.setOnClickListener(null);
    viewBankbuinessManagementLlTv = null;
    viewBankbuinessEarningLlTv.setOnClickListener(null);
    viewBankbuinessEarningLlTv = null;
    viewBankbuinessMyrankingLlTv.setOnClickListener(null);
    viewBankbuinessMyrankingLlTv = null;
    viewBankbuinessCalculateLlTv.setOnClickListener(null);
    viewBankbuinessCalculateLlTv = null;
    viewBankbuinessAccountHelperLlTv.setOnClickListener(null);
    viewBankbuinessAccountHelperLlTv = null;
    viewChartDateTv.setOnClickListener(null);
    viewChartDateTv = null;
    viewTvHistoryMore.setOnClickListener(null);
    viewTvHistoryMore = null;
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTvFinancialMore.setOnClickListener(null);
    viewTvFinancialMore = null;
  }
}
