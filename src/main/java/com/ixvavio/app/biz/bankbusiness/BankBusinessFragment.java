/*
 * Runs a bank-business dashboard with an achievement summary, a financial-record panel, and a line
 * chart of one achievement series at a time, plus menu entries that open web pages, native screens
 * or a React Native page. initView registers the tab listener, creates the presenter (which hands
 * itself back through setPresenter) and sets up the chart. loadData then asks the presenter for
 * node data and a refresh, and starts a trend load for the selected tab. Results come back through
 * the View2 callbacks, above all showChartData, which keeps the list in achieveDetails so chart
 * touches and x-axis labels can map an entry's x back to its row. selectedTabId, selectedYear and
 * selectedMonth are shared by the tab listener, the date picker and loadTrend, and decide which
 * series and period are requested and how the x axis is labelled.
 */
package com.ixvavio.app.biz.bankbusiness;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.bankbusiness.financialrecord.FinancialRecordListActivity;
import com.ixvavio.app.biz.bankbusiness.history.HistoryListActivity;
import com.ixvavio.app.biz.bankbusiness.province.ProvinceRankingActivity;
import com.ixvavio.app.data.bean.pojo.RnRouteBean;
import com.ixvavio.app.repository.ranking.RankingRepository;
import com.ixvavio.app.repository.ranking.local.DataSourceProvider;
import com.ixvavio.app.repository.ranking.remote.ApiServiceProvider;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.BankBusinessScrollView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AgentDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the contract's view and as the chart's selection listener, so touching the chart
 * rewrites chartValueTv for whichever tab is checked.
 */
public class BankBusinessFragment extends BaseFragment implements BankBusinessContract.View2, OnChartValueSelectedListener {

    @BindView(R.id.bankbuiness_management)
    ImageView bankbuinessManagement;
    @BindView(R.id.bankbuiness_earning)
    ImageView bankbuinessEarning;
    @BindView(R.id.bankbuiness_calculate)
    ImageView bankbuinessCalculate;
    @BindView(R.id.bankbuiness_myranking)
    ImageView bankbuinessMyranking;
    @BindView(R.id.bankbuiness_account_helper)
    ImageView bankbuinessAccountHelper;

    /**
     * Summary fields filled by showBankAchieve, each falling back to a no-data text.
     */
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_month_value)
    TextView tvMonthValue;

    @BindView(R.id.tv_year_value)
    TextView tvYearValue;

    @BindView(R.id.tv_history_value)
    TextView tvHiistoryValue;

    @BindView(R.id.linechart)
    LineChart mChart;

    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;

    /**
     * Financial-record fields filled by showFinancialRecord; their container financialRecordRootRl
     * and the separator bankBusinessLine are always switched opposite to each other.
     */
    @BindView(R.id.tv_financial_card_number)
    TextView financialCardNumberTv;

    @BindView(R.id.tv_financial_balance)
    TextView financialBalanceTv;

    @BindView(R.id.tv_financial_month_value)
    TextView financialMonthValueTv;

    @BindView(R.id.tv_financial_year_value)
    TextView financialYearValueTv;

    @BindView(R.id.tv_financial_time_value)
    TextView financialTimeValueTv;

    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    @BindView(R.id.scrollView)
    BankBusinessScrollView scrollView;

    @BindView(R.id.financial_record_root_rl)
    RelativeLayout financialRecordRootRl;

    @BindView(R.id.bank_business_line)
    View bankBusinessLine;

    /**
     * chartDateTv shows the charted period and opens the year/month picker when tapped;
     * chartValueTv shows either a per-tab hint or the touched point's value and date.
     */
    @BindView(R.id.chart_date_tv)
    TextView chartDateTv;

    @BindView(R.id.chart_value_tv)
    TextView chartValueTv;

    /**
     * These rows, not the icons above them, are the click targets handled in onClick.
     */
    @BindView(R.id.bankbuiness_myranking_ll_tv)
    LinearLayout bankbuinessMyrankingLlTv;
    @BindView(R.id.bankbuiness_earning_ll_tv)
    LinearLayout bankbuinessEarningLlTv;
    @BindView(R.id.bankbuiness_management_ll_tv)
    LinearLayout bankbuinessManagementLlTv;
    @BindView(R.id.bankbuiness_calculate_ll_tv)
    LinearLayout bankbuinessCalculateLlTv;
    @BindView(R.id.bankbuiness_account_helper_ll_tv)
    LinearLayout bankbuinessAccountHelperLlTv;

    /**
     * Supplies the URLs for the management, earnings and my-ranking entries; while it is null
     * those entries only log their analytics event.
     */
    private AgentDetailVo agentDetail;
    private BankBusinessContract.Presenter presenter;
    /**
     * Kept as a decimal string; stays null until setNodePartyId receives a value other than -1,
     * and while it is empty loadData skips node data and openWebUrl opens nothing.
     */
    private String nodePartyId;
    /**
     * Built on the first tap of chartDateTv and reused for every later tap.
     */
    private OptionsPickerView pickerView;
    protected Typeface typeface;
    /**
     * Lets the tab_0 handler skip the analytics event for the first check, which is made by the
     * fragment itself.
     */
    private boolean isTabClickedOnce = false;
    /**
     * Last list passed to showChartData; each chart entry's x is an index into this list.
     */
    private List<NodeAchieveDetailVo> achieveDetails;

    /**
     * Set only by the picker; the tab listener and loadData always load the current year instead.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the picker can also set 0, meaning
     * the whole year, which showChartData reads to pick month labels.
     */
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Remembered so loadData can re-check the same tab and loadTrend can choose the series type.
     */
    private int selectedTabId = R.id.tab_0;

    public static BankBusinessFragment newInstance() {
        return new BankBusinessFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bankbuiness;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The listener is registered before initData creates the presenter, and initUi sets up the
        // chart last; the listener itself only runs when a tab is checked later.
        bindListeners();
        initData();
        initUi();

    }

    @Override
    public void loadData() {
        // Called possibly before initView has bound the views or created the presenter, so it does
        // nothing until both exist.
        if (presenter == null || radioGroup == null) return;
        if (!TextUtils.isEmpty(nodePartyId)) {
            // nodePartyId was stored with String.valueOf from a Long, so parsing it back yields
            // the same number.
            presenter.loadNodeData(Long.parseLong(nodePartyId));
        } else {
            LogUtils.log("mNodePartyId or mNodeManagerPartyId is null");
        }
        // Runs whether or not a node id is known.
        presenter.refreshData();
        // Checking the tab runs the change listener, which loads the current month's trend for
        // that tab. The listener only runs when the checked id actually changes, so a tab that is
        // already checked has its current month's trend loaded here instead.
        if (radioGroup.getCheckedRadioButtonId() == selectedTabId) {
            selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            chartDateTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + selectedMonth + "月");
            loadTrend(Calendar.getInstance().get(Calendar.YEAR), selectedMonth);
        } else {
            radioGroup.check(selectedTabId);
        }
    }

    @Override
    public void showFinancialRecord(List<FinanceImportVo> financeImportVos) {
        // Only the first record of the list is shown; a null or empty list hides the panel and
        // shows the separator line instead.
        if (financeImportVos != null && !financeImportVos.isEmpty()) {
            FinanceImportVo financeImportVo = financeImportVos.get(0);
            // A null first record returns before touching any view, leaving the panel's visibility
            // as it was.
            if (financeImportVo == null) return;

            BigDecimal balance = financeImportVo.getBalance();
            if (balance == null) {
                financialBalanceTv.setText("理财余额：" + "0.00万元");
            } else {
                // Rounded to two places half-up, e.g. 12.345 shows as 12.35万元.
                financialBalanceTv.setText("理财余额：" + balance.setScale(2, BigDecimal.ROUND_HALF_UP) + "万元");
            }

            Integer cardCount = financeImportVo.getCardCount();
            if (cardCount == null) {
                financialCardNumberTv.setText("理财卡数：" + "0" + "张");
            } else {
                financialCardNumberTv.setText("理财卡数：" + cardCount + "张");
            }

            BigDecimal monthAverage = financeImportVo.getMonthAverage();
            if (monthAverage == null) {
                financialMonthValueTv.setText("0.00万元");
            } else {
                financialMonthValueTv.setText(monthAverage.setScale(2, BigDecimal.ROUND_HALF_UP) + "万元");
            }

            BigDecimal yearAverage = financeImportVo.getYearAverage();
            if (yearAverage == null) {
                financialYearValueTv.setText("0.00万元");
            } else {
                financialYearValueTv.setText(yearAverage.setScale(2, BigDecimal.ROUND_HALF_UP) + "万元");
            }

            Date importDate = financeImportVo.getImportDate();
            if (importDate == null) {
                financialTimeValueTv.setText("更新时间: " + "暂无数据");
            } else {
                // importDate is shown as a day only, through formatDate.
                financialTimeValueTv.setText("更新时间: " + formatDate(importDate.getTime(), "yyyy-MM-dd"));
            }

            financialRecordRootRl.setVisibility(View.VISIBLE);
            bankBusinessLine.setVisibility(View.GONE);
        } else {
            financialRecordRootRl.setVisibility(View.GONE);
            bankBusinessLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListeners() {
        // Every tab change loads that tab's trend for the current year and month, discarding any
        // period chosen in the picker.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            selectedTabId = i;
            // Resetting selectedMonth leaves whole-year mode, so showChartData labels the next
            // result by day.
            selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            chartDateTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
            switch (i) {
                case R.id.tab_0: {
                    // the first check is made by the fragment itself and is not tracked
                    if (isTabClickedOnce) {
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_achievementtrend_click_event));
                    } else {
                        isTabClickedOnce = true;
                    }
                    // Tab to series type: tab_0 is B, tab_1 is C, tab_2 is Y, tab_3 is M;
                    // loadTrend uses the same mapping.
                    presenter.loadAchieveTrend(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Constant.NodeAchieveType.B.name());
                    chartValueTv.setText("手指移至下面曲线图上，可查看时点余额");
                    break;
                }
                case R.id.tab_1: {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_cardtrend_click_event));
                    presenter.loadAchieveTrend(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Constant.NodeAchieveType.C.name());
                    chartValueTv.setText("手指移至下面曲线图上，可查看开卡数");
                    break;
                }
                case R.id.tab_2: {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_yeartrend_click_event));
                    presenter.loadAchieveTrend(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Constant.NodeAchieveType.Y.name());
                    chartValueTv.setText("手指移至下面曲线图上，可查看年日均");
                    break;
                }
                case R.id.tab_3: {
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_monthtrend_click_event));
                    presenter.loadAchieveTrend(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Constant.NodeAchieveType.M.name());
                    chartValueTv.setText("手指移至下面曲线图上，可查看月日均");
                    break;
                }
            }

        });
    }

    @Override
    public void initChart() {
        //设置当线形图无数据显示内容
        mChart.setNoDataText("暂无数据");
        //设置当线形图无数据显示内容的颜色
        mChart.setNoDataTextColor(getResources().getColor(R.color.text999));
        //set listeners
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // Values close to 1 keep a flung chart sliding longer before it stops.
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        // Scaling is off, so the chart always shows the whole series and dragging mostly serves to
        // move the highlight.
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        // With this on, dragging across the line keeps calling onValueSelected, updating
        // chartValueTv as the finger moves.
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(getResources().getColor(R.color.white));
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is disabled, so the styling set on it above has no visible effect.
        l.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(10f);
        // Forcing exactly 6 labels makes the library place them evenly, so they need not fall on
        // whole indexes; the x formatter in showChartData casts each value to int.
        xAxis.setLabelCount(6, true);
        xAxis.setTextColor(getResources().getColor(R.color.text999));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setTextColor(getResources().getColor(R.color.text999));
        // The left axis starts at 0 whatever the data is, and shows 5 evenly spaced labels.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(getResources().getColor(R.color.gray3));
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn; data sets in showChartData depend on LEFT.
        rightAxis.setEnabled(false);
    }

    @Override
    public void initUi() {
        // Scrolls back to the top when the views are set up.
        scrollView.smoothScrollTo(0, 0);
        chartDateTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        // Shown before any data arrives.
        ivPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.bankbusiness_preview));
        initChart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The checked tab, not selectedTabId, picks the label text and unit; the date comes from
        // the achieveDetails row at the entry's x, which showChartData set to the list index, e.g.
        // x 3 reads the fourth row.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.tab_0: {
                chartValueTv.setText(getString(R.string.two_words1, "时点余额: ", e.getY()) + "万元    " + formatDate(achieveDetails.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            }
            case R.id.tab_1: {
                // Card counts are whole numbers, so the float y is cast to int before formatting,
                // e.g. 7.0 shows as 7.
                chartValueTv.setText(getString(R.string.two_words2, "开卡数: ", ((int) e.getY())) + "张    " + formatDate(achieveDetails.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            }
            case R.id.tab_2: {
                chartValueTv.setText(getString(R.string.two_words1, "年日均: ", e.getY()) + "万元    " + formatDate(achieveDetails.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            }
            case R.id.tab_3: {
                chartValueTv.setText(getString(R.string.two_words1, "月日均:  ", e.getY()) + "万元    " + formatDate(achieveDetails.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected() {
        // Restores the hint for the checked tab; showChartData also calls this to clear any value
        // text left from the previous data.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.tab_0: {
                chartValueTv.setText("手指移至下面曲线图上，可查看时点余额");
                break;
            }
            case R.id.tab_1: {
                chartValueTv.setText("手指移至下面曲线图上，可查看开卡数");
                break;
            }
            case R.id.tab_2: {
                chartValueTv.setText("手指移至下面曲线图上，可查看年日均");
                break;
            }
            case R.id.tab_3: {
                chartValueTv.setText("手指移至下面曲线图上，可查看月日均");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 格式化日期
     */
    private String formatDate(long dateTime, String format) {
        // A new SimpleDateFormat is made on every call, using the device's default locale and time
        // zone; dateTime is epoch milliseconds.
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    @Override
    public void showBankAchieve(BankAchieveVo bankAchieveVo) {
        // A null result writes no-data text to all five summary fields and returns.
        if (bankAchieveVo == null) {
            tvBalance.setText("时点余额:" + "暂无数据");
            tvCardNumber.setText("开卡数量:" + "暂无数据");
            tvMonthValue.setText("暂无数据");
            tvYearValue.setText("暂无数据");
            tvHiistoryValue.setText("更新时间: " + "暂无数据");
            return;
        }
        // Without all summary views bound, a non-null result is dropped without updating anything.
        if (tvBalance != null && tvCardNumber != null && tvMonthValue != null && tvYearValue != null && tvHiistoryValue != null) {
            // Unlike the financial panel, these values are appended as returned, with no rounding.
            tvBalance.setText(bankAchieveVo.getBalance() != null ? "时点余额:" + bankAchieveVo.getBalance() + "万元" : "时点余额:" + "暂无数据");
            tvCardNumber.setText(bankAchieveVo.getCardCount() != null ? "开卡数量:" + bankAchieveVo.getCardCount() + "张" : "开卡数量:" + "暂无数据");

            tvMonthValue.setText(bankAchieveVo.getMonthAverage() != null ? bankAchieveVo.getMonthAverage() + "万元" : "暂无数据");
            tvYearValue.setText(bankAchieveVo.getYearAverage() != null ? bankAchieveVo.getYearAverage() + "万元" : "暂无数据");
            tvHiistoryValue.setText(bankAchieveVo.getImportDate() != null ? "更新时间: " + bankAchieveVo.getImportDate() : "更新时间:" + "暂无数据");
        }
    }

    @Override
    public void setAgentDetail(AgentDetailVo agentDetail) {
        // A null detail is ignored, so an earlier value stays in place.
        if (agentDetail == null) return;
        this.agentDetail = agentDetail;
    }

    @Override
    public void openWebUrl(String url) {
        // Without a node id, or without a URL, nothing opens.
        if (TextUtils.isEmpty(nodePartyId)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The app version is required; if it cannot be read, nothing opens.
        AppInfoUtil.DeviceInfo2 deviceInfo2 = AppInfoUtil.getAppInfo(XLApplication.getInstance());
        if (deviceInfo2 == null) return;
        String reqCode = deviceInfo2.getVersion();
        if (TextUtils.isEmpty(reqCode)) return;
        // Query parameters are appended with "?", so a URL that already has a query string gets a
        // second "?"; e.g. U with node 12 and version V becomes U?nodePartyId=12&version=V.
        String realUrl = url + "?nodePartyId=" + nodePartyId + "&" + "version=" + reqCode;
        Bundle bundle = new Bundle();
        bundle.putString("url", realUrl);
        PageRouter.open(activity, bundle, realUrl);
    }

    @Override
    public void setNodePartyId(Long nodePartyId) {
        // -1 marks a node that is not set; it is ignored and any id stored before is kept.
        if (nodePartyId.longValue() == Long.parseLong("-1")) return;
        this.nodePartyId = String.valueOf(nodePartyId);
    }

    @Override
    public void hideFinancialRecord() {
        // Does the same toggle as the empty-list branch of showFinancialRecord.
        financialRecordRootRl.setVisibility(View.GONE);
        bankBusinessLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(BankBusinessContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        // The repository is built from the shared API and local data source providers.
        RankingRepository rankingRepository = RankingRepository.getInstance(ApiServiceProvider.getInstance(), DataSourceProvider.getInstance());
        // the presenter registers itself through setPresenter
        new BankBusinessPresenter(activity, rankingRepository, this);
        // presenter is non-null here only because the constructor above has already called
        // setPresenter.
        presenter.start();
        presenter.loadInitialData();
    }

    @Override
    public void startIntentActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Empty or null messages produce no toast.
            ToastUtils.show(activity, "" + msg);
        }
    }

    @Override
    public void showChartData(List<NodeAchieveDetailVo> nodeAchieveDetailVos) {
        // A result that arrives before the chart view is bound is dropped, and achieveDetails is
        // not updated either.
        if (mChart == null) {
            return;
        }
        // Stored before the empty check, so an empty result also replaces the rows used by touch
        // handling.
        this.achieveDetails = nodeAchieveDetailVos;
        this.mChart.clear();
        // Resets chartValueTv to the current tab's hint, since any old highlight refers to the
        // previous data.
        onNothingSelected();
        // A null or empty list leaves the cleared chart showing its no-data text.
        if (nodeAchieveDetailVos == null || nodeAchieveDetailVos.isEmpty()) return;
        // In whole-year mode (selectedMonth 0) label x is shown as month x+1, e.g. 0 as 1月;
        // otherwise x is a row index shown as that row's MM-dd date, with out-of-range indexes
        // left blank.
        XAxis xAxis = mChart.getXAxis();
        // 显示时间
        if (selectedMonth == 0)
            xAxis.setValueFormatter((value, axis) -> ((int) (value + 1)) + "月");
        else
            xAxis.setValueFormatter((value, axis) -> (int) value >= 0 && (int) value < achieveDetails.size() ? formatDate(achieveDetails.get((int) value).getDateTime(), "MM-dd") : "");
        // 设置加载数据
        ArrayList<Entry> values = new ArrayList<>();
        // x is the list index i, not a running count, so skipping null rows or null values leaves
        // gaps but keeps x pointing at the right row.
        for (int i = 0; i < nodeAchieveDetailVos.size(); i++) {
            NodeAchieveDetailVo nodeAchieveDetailVo = nodeAchieveDetailVos.get(i);
            if (nodeAchieveDetailVo == null) continue;
            BigDecimal value = nodeAchieveDetailVo.getValue();
            if (value == null) continue;
            // BigDecimal is narrowed to float for the chart, so very precise values may lose
            // digits.
            values.add(new Entry(i, value.floatValue()));
        }

        // An existing first data set gets the new values in place; otherwise a new styled data set
        // is built below.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // 创建一个数据集,并给它一个类型
            LineDataSet set1 = new LineDataSet(values, "set1 label");
            // Tied to the left axis, the only axis enabled in initChart.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.WHITE);

            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);

            // Fill opacity out of 255.
            set1.setFillAlpha(65);
            // drawable fill from API 18 on, plain color below
            if (Utils.getSDKInt() >= 18) {
                // R.drawable.fade_blue gives a gradient fill under the line.
                set1.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.fade_blue));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // Colour of the crosshair drawn at the touched point.
            set1.setHighLightColor(Color.parseColor("#e8cb62"));
            set1.setHighlightLineWidth(1.0f);
            set1.setDrawFilled(true);
            set1.setDrawCircleHole(false);
            set1.setHighlightEnabled(true);
            // Values are not printed on the chart; they appear in chartValueTv when a point is
            // touched.
            set1.setDrawValues(false);

            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            //设置数据
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    @OnClick({R.id.bankbuiness_management_ll_tv, R.id.bankbuiness_earning_ll_tv, R.id.bankbuiness_myranking_ll_tv, R.id.bankbuiness_calculate_ll_tv,
            R.id.bankbuiness_account_helper_ll_tv, R.id.chart_date_tv, R.id.tv_history_more, R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3,
            R.id.tv_financial_more})
    public void onClick(View view) {
        // Clicks on tab_0 to tab_3 reach the default branch; their loading is done by the radio
        // group's checked-change listener.
        switch (view.getId()) {
            case R.id.chart_date_tv:
                List<String> years = new ArrayList<>();
                List<String> months = new ArrayList<>();
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // 添加年份数据
                for (int i = currentYear; i >= 2000; i--) {
                    // Years run from the current year down to 2000, so row index options1 maps
                    // back as currentYear - options1.
                    years.add(String.valueOf(i) + "年");
                }
                // 添加月份数据
                months.add("全年");
                // Row 0 is 全年 (whole year) and rows 1 to 12 are months, so option2 is the month
                // number itself, with 0 for the whole year.
                for (int i = 1; i <= 12; i++) {
                    months.add(String.valueOf(i) + "月");
                }
                // A picker built earlier is shown again as is; its list and listener keep the
                // currentYear captured when it was built.
                if (pickerView != null) {
                    pickerView.show();
                    return;
                }
                pickerView = new OptionsPickerView.Builder(activity, (options1, option2, options3, v) -> {
                    // E.g. with current year Y, choosing the third year row gives options1 2 and
                    // year Y-2.
                    selectedYear = currentYear - options1;
                    selectedMonth = option2;
                    if (selectedMonth == 0)
                        chartDateTv.setText(getString(R.string.two_words, selectedYear, "全年"));
                    else
                        chartDateTv.setText(selectedYear + "年" + selectedMonth + "月");
                    // Loads the series for the tab in selectedTabId; showChartData later reads
                    // selectedMonth to choose x labels.
                    loadTrend(selectedYear, selectedMonth);
                })
                        .setTitleSize(16)
                        .setContentTextSize(20).setLineSpacingMultiplier(0.8f)
                        .isDialog(true)
                        .setCancelColor(getActivity().getResources().getColor(R.color.gray2))
                        .build();
                // Two independent columns, years then months; the third column is unused.
                pickerView.setNPicker(years, months, null);
                pickerView.show();

                break;
            case R.id.bankbuiness_management_ll_tv: {//经营管理
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_management_click_event));
                // Analytics is logged before this check, so a tap is counted even when no page
                // opens.
                if (agentDetail == null) return;
                openWebUrl(agentDetail.getOperateUrl());
            }
            break;
            case R.id.bankbuiness_earning_ll_tv: {//收益明细
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_earning_click_event));
                if (agentDetail == null) return;
                openWebUrl(agentDetail.getProfitUrl());
                break;
            }
            case R.id.bankbuiness_calculate_ll_tv: {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_provinceranking_click_event));
                // Opened with a null second argument; no node id is passed.
                Intent intent = ProvinceRankingActivity.createIntent(activity, null);
                startIntentActivity(intent);
                break;
            }
            case R.id.bankbuiness_myranking_ll_tv: {// 我的排名
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_myranking_click_event));
                if (agentDetail == null) return;
                openWebUrl(agentDetail.getMyRankUrl());
                break;
            }
            case R.id.bankbuiness_account_helper_ll_tv: {//记账助手
                // Opens the AccountToolIndex page of the AccountTool entrance through RnLauncher.
                RnRouteBean rnRouteBean = new RnRouteBean();
                rnRouteBean.setEntrance("AccountTool");
                rnRouteBean.setPage("AccountToolIndex");
                RnLauncher.launch(activity, rnRouteBean);
                break;
            }
            case R.id.tv_history_more: {// 查看历史记录
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_bankbusiness_checkrecords_click_event));
                Intent intent = HistoryListActivity.createIntent(activity, null);
                startIntentActivity(intent);
                break;
            }
            case R.id.tv_financial_more: {// 查看理财记录
                Intent intent = FinancialRecordListActivity.newIntent(activity, null);
                startIntentActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    private void loadTrend(int year, int month) {
        // An id matching none of the four tabs loads nothing.
        switch (selectedTabId) {
            case R.id.tab_0: {
                presenter.loadAchieveTrend(year, month, Constant.NodeAchieveType.B.name());
                break;
            }
            case R.id.tab_1: {
                presenter.loadAchieveTrend(year, month, Constant.NodeAchieveType.C.name());
                break;
            }
            case R.id.tab_2: {
                presenter.loadAchieveTrend(year, month, Constant.NodeAchieveType.Y.name());
                break;
            }
            case R.id.tab_3: {
                presenter.loadAchieveTrend(year, month, Constant.NodeAchieveType.M.name());
                break;
            }
            default:
                break;
        }
    }
}
