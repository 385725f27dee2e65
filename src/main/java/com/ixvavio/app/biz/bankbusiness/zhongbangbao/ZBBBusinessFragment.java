/*
 * Shows one business line's subtotal figures and a line chart of its achievement data, switched
 * between four tabs that map to the query codes B, C, Y and M. initView runs initListeners, then
 * initData, then resetChart: the listener is in place before initData checks the saved tab, so
 * that check fires the first load. Later loads come from picking a tab, which always queries the
 * current year and month, or from the date picker, which queries the chosen year and month for the
 * remembered tab. The presenter answers through showAchieveList and showSubtotal. showAchieveList
 * keeps the list in achieveList, which both the x-axis labels and the touch read-out index by
 * entry x.
 */
package com.ixvavio.app.biz.bankbusiness.zhongbangbao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.bankbusiness.history.HistoryListActivity;
import com.ixvavio.app.data.zbbbean.ZbImportSubtotalDTO;
import com.ixvavio.app.repository.ranking.RankingRepository;
import com.ixvavio.app.repository.ranking.local.DataSourceProvider;
import com.ixvavio.app.repository.ranking.remote.ApiServiceProvider;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.BankBusinessScrollView;
import com.ixvavio.appserv.common.service.facade.model.vo.AgentDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 中邦宝进入页面的主页面
 */

public class ZBBBusinessFragment extends BaseFragment implements Contract.View, OnChartValueSelectedListener {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_month_value)
    TextView tvMonthValue;
    @BindView(R.id.tv_year_value)
    TextView tvYearValue;
    @BindView(R.id.tv_history_value)
    TextView tvHiistoryValue;
    @BindView(R.id.chart_date_tv)
    TextView chartDateTv;
    @BindView(R.id.chart_value_tv)
    TextView chartValueTv;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.linechart)
    LineChart mChart;
    @BindView(R.id.scrollView)
    BankBusinessScrollView scrollView;

    private Contract.Presenter presenter;
    /**
     * Lets the first selection of tab_0, the programmatic check made during setup, load data
     * without sending the analytics event; every later tap on tab_0 sends it.
     */
    private boolean isFirstTabSelected = false;
    private AgentDetailVo agentDetail;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12, which leaves 0 free to stand
     * for the whole year chosen in the picker.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Remembered so that requestData can reissue the query for the same tab after the picker
     * changes the period; setup checks this id to trigger the first load.
     */
    private int checkedTab = R.id.tab_0;
    /**
     * Built on the first click of the date label and shown again on later clicks.
     */
    private OptionsPickerView pickerView;
    private String agentCode;
    private List<NodeAchieveDetailVo> achieveList;

    /**
     * Sent as the "type" extra when opening the history list.
     */
    public static final String TYPE = "ZBB";
    protected Typeface typeface;// 字体

    public static ZBBBusinessFragment newInstance() {
        return new ZBBBusinessFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zbb_buiness;
    }

    @Override
    public void initListeners() {
        // Each tab change resets month and the date label to the current month, so a whole-year
        // choice from the picker stops applying. The year field is not reset here.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            checkedTab = checkedId;
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            chartDateTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
            switch (checkedId) {
                case R.id.tab_0:
                    // The first pass only sets the flag, so the load made during setup is not
                    // counted as a user click.
                    if (isFirstTabSelected) {
                        AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_achievementtrend_click_event));
                    } else {
                        isFirstTabSelected = true;
                    }
                    // Queries always use the current year and month rather than the year and month
                    // fields, so a period chosen earlier in the picker is dropped on a tab switch.
                    presenter.loadAchieve("众邦宝业务", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, "B");
                    chartValueTv.setText("手指移至下面曲线图上，可查看业绩余额");
                    break;
                case R.id.tab_1:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_cardtrend_click_event));
                    presenter.loadAchieve("众邦宝业务", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, "C");
                    chartValueTv.setText("手指移至下面曲线图上，可查看客户数");
                    break;
                case R.id.tab_2:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_yeartrend_click_event));
                    presenter.loadAchieve("众邦宝业务", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, "Y");
                    chartValueTv.setText("手指移至下面曲线图上，可查看年日均");
                    break;
                case R.id.tab_3:
                    AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_monthtrend_click_event));
                    presenter.loadAchieve("众邦宝业务", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, "M");
                    chartValueTv.setText("手指移至下面曲线图上，可查看月日均");
                    break;
            }
        });
    }


    @Override
    public void initChart() {
        // Text and colour shown when the chart has no data, for example after clear() or when an
        // empty list arrives.
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(getResources().getColor(R.color.text999));
        mChart.setOnChartValueSelectedListener(this);

        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        // Dragging is on but scaling and pinch zoom are off, so the user can drag a finger along
        // the curve to move the highlight, which onValueSelected reports.
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(getResources().getColor(R.color.white));

        // get the legend
        Legend l = mChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is fully styled but then hidden, so none of its settings show.
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(10f);
        // Forcing exactly six labels spreads them evenly across the x range rather than one per
        // entry.
        xAxis.setLabelCount(6, true);


        xAxis.setTextColor(getResources().getColor(R.color.text999));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setTextColor(getResources().getColor(R.color.text999));
        // Pinned at zero so the fill area always starts from the baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(getResources().getColor(R.color.gray3));
        leftAxis.setGranularityEnabled(true);

        // Only the left axis shows labels; the data set is bound to it.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, "" + message);
        }
    }

    @Override
    public void initData() {
        RankingRepository repository =
                RankingRepository.getInstance(ApiServiceProvider.getInstance(),
                        DataSourceProvider.getInstance());
        // the presenter registers itself on this view through setPresenter
        new Constants2(activity, repository, this);
        // Nothing loads if the presenter did not register itself or the views are not bound.
        // Otherwise checking the tab fires the radio listener, which makes the first request.
        if (null != presenter && radioGroup != null) {
            presenter.start();
            radioGroup.check(checkedTab);
        }
    }

    @Override
    public void showAchieveList(List<NodeAchieveDetailVo> achieves) {
        // Guards against a reply that arrives after the views are unbound.
        if (mChart == null) return;
        achieveList = achieves;

        // Clearing before rebuilding, and restoring the hint, drops any highlight and read-out
        // left from the previous data.
        mChart.clear();
        updateChartHint(radioGroup.getCheckedRadioButtonId());
        if (null != achieves && !achieves.isEmpty()) {
            AxisBase xAxis = mChart.getXAxis();
            // With a whole-year period, each x index is a month. Value 0 shows as "1月" and value
            // 11 as "12月".
            if (month == 0) {
                xAxis.setValueFormatter((value, axis) -> {
                    return (int) (value + 1.0f) + "月";
                });
            } else {
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Otherwise the label is the date of the entry at that index as MM-dd;
                        // indexes outside the list, such as those from evenly forced labels, show
                        // nothing.
                        int in = (int) value;
                        if (in >= 0 && in < achieveList.size()) {
                            return formatDate(achieveList.get(in).getDateTime(), "MM-dd");
                        }
                        return "";
                    }
                });
            }
            ArrayList<Entry> values = new ArrayList<Entry>();

            // Null items and null values are skipped, but x stays the list index i rather than a
            // running count. This keeps entry x aligned with achieveList, which the label
            // formatter and onValueSelected rely on.
            for (int i = 0; i < achieves.size(); i++) {
                NodeAchieveDetailVo vo = achieves.get(i);
                if (vo != null) {
                    BigDecimal y = vo.getValue();
                    if (y != null) {
                        values.add(new Entry(i, y.floatValue()));
                    }
                }
            }
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {

                ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
                mChart.invalidate();
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "set1 label");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(Color.WHITE);
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                // The gradient drawable fill is used from API 18 up; older devices get a plain
                // black fill, drawn with the fill alpha of 65.
                if (Utils.getSDKInt() >= 18) {
                    set1.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.fade_blue));

                } else {
                    set1.setFillColor(Color.BLACK);
                }
                set1.setHighLightColor(Color.parseColor("#e8cb62"));

                set1.setHighlightLineWidth(1f);
                set1.setDrawFilled(true);
                set1.setDrawCircleHole(false);
                set1.setHighlightEnabled(true);
                set1.setDrawValues(false);
                LineData data = new LineData(set1);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);

                // set data
                mChart.setData(data);
                mChart.invalidate();
            }
        }
    }

    @Override
    public void onNothingSelected() {
        // When the highlight is cleared, the read-out goes back to the prompt text for the current
        // tab.
        updateChartHint(radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public void resetChart() {
        // Returns the page to the top, resets the date label to the current month and reapplies
        // the chart settings. The year and month fields keep their values.
        scrollView.smoothScrollTo(0, 0);
        chartDateTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        initChart();
    }

    @OnClick({R.id.chart_date_tv, R.id.tv_history_more, R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.chart_date_tv: {
                List<String> startItems1 = new ArrayList<>();
                List<String> startItems2 = new ArrayList<>();
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // The year column runs from the current year down to 2000, so option index 0 is
                // the current year.
                for (int m = currentYear; m >= 2000; m--) {
                    startItems1.add(String.valueOf(m) + "年");
                }
                // Month column index 0 is the whole year and index k is month k, so options2 can
                // be stored straight into month.
                startItems2.add("全年");
                for (int m = 1; m <= 12; m++) {
                    startItems2.add(String.valueOf(m) + "月");
                }
                // The picker is created only once; later clicks just show it again with the
                // columns it was built with.
                if (null != pickerView) {
                    pickerView.show();
                    return;
                }
                pickerView = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
                    // Subtracting the index undoes the descending order: index 0 gives the current
                    // year, and index 3 gives the year three before it.
                    year = currentYear - options1;
                    month = options2;
                    if (month == 0) {
                        chartDateTv.setText(getString(R.string.two_words, year, "全年"));
                    } else {
                        chartDateTv.setText(year + "年" + month + "月");
                    }
                    // Reloads the selected tab for the chosen period; month 0 makes
                    // showAchieveList label the axis by month.
                    requestData(year, month);
                }).setTitleSize(16).setContentTextSize(20)
                        .setLineSpacingMultiplier(0.8f).isDialog(true)
                        .setCancelColor(getActivity().getResources().getColor(R.color.gray2)).build();
                pickerView.setNPicker(startItems1, startItems2, null);
                pickerView.show();
            }
            break;
            case R.id.tv_history_more: {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_zybank_checkrecords_click_event));
                Bundle b = new Bundle();
                b.putString("type", TYPE);
                // The history screen receives TYPE under "type" in the bundle it is created with.
                openIntent(HistoryListActivity.createIntent(activity, b));
            }
            break;
        }
    }

    private void requestData(int year, int month) {
        // The same tab-to-code mapping as the radio listener, but using the picked year and month
        // instead of today's.
        switch (checkedTab) {
            case R.id.tab_0:
                presenter.loadAchieve("众邦宝业务", year, month, "B");
                break;
            case R.id.tab_1:
                presenter.loadAchieve("众邦宝业务", year, month, "C");
                break;
            case R.id.tab_2:
                presenter.loadAchieve("众邦宝业务", year, month, "Y");
                break;
            case R.id.tab_3:
                presenter.loadAchieve("众邦宝业务", year, month, "M");
                break;
        }
    }

    private void updateChartHint(@IdRes int checkedId) {
        // These are the same prompt texts the radio listener sets, so a tab switch, a fresh data
        // set and a cleared highlight all show the same hint for a tab.
        switch (checkedId) {
            case R.id.tab_0:
                chartValueTv.setText("手指移至下面曲线图上，可查看业绩余额");
                break;
            case R.id.tab_1:
                chartValueTv.setText("手指移至下面曲线图上，可查看客户数");
                break;
            case R.id.tab_2:
                chartValueTv.setText("手指移至下面曲线图上，可查看年日均");
                break;
            case R.id.tab_3:
                chartValueTv.setText("手指移至下面曲线图上，可查看月日均");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The order matters: the listener must exist before initData checks the tab, or the first
        // load would not run.
        initListeners();
        initData();
        // Runs last so the chart is configured and the page scrolled to the top once setup has
        // issued the first request.
        resetChart();
    }

    private String formatDate(long datetime, String pattern) {
        // datetime is taken as milliseconds since the epoch. A new formatter is made on each call,
        // using the default locale and time zone.
        Date date = new Date(datetime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    @Override
    public void showSubtotal(ZbImportSubtotalDTO subtotalDTO) {
        // With no subtotal at all, every field shows its no-data text.
        if (null == subtotalDTO) {
            tvBalance.setText("业绩余额:暂无数据");
            tvCardNumber.setText("客户数:暂无数据");
            tvMonthValue.setText("暂无数据");
            tvYearValue.setText("暂无数据");
            tvHiistoryValue.setText("更新时间: 暂无数据");
        } else {
            if (null != tvBalance && null != tvCardNumber && tvMonthValue != null && null != tvYearValue && null != tvHiistoryValue) {
                // Each field falls back on its own, so one missing value leaves the others shown;
                // amounts get the 万元 unit and the count gets the 户 unit.
                tvBalance.setText(null != subtotalDTO.getBalance() ? "业绩余额:" + subtotalDTO.getBalance() + "万元" : "业绩余额:暂无数据");
                tvCardNumber.setText(null != subtotalDTO.getTotalCount() ? "客户数:" + subtotalDTO.getTotalCount() + "户" : "客户数:暂无数据");
                tvMonthValue.setText(null != subtotalDTO.getMonthAverage() ? subtotalDTO.getMonthAverage() + "万元" : "暂无数据");
                tvYearValue.setText(null != subtotalDTO.getYearAverage() ? subtotalDTO.getYearAverage() + "万元" : "暂无数据");
                tvHiistoryValue.setText(null != subtotalDTO.getImportDate() ? "更新时间: " + subtotalDTO.getImportDate() : "更新时间:暂无数据");
            }
        }
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setPresenter(Contract.Presenter mPresenter) {
        this.presenter = mPresenter;

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The entry's x is cast back to a list index to find its date. This relies on the
        // alignment kept in showAchieveList, since chart entries can be fewer than list items.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.tab_0:
                chartValueTv.setText(getString(R.string.two_words1, "业绩余额: ", e.getY()) + "万元" +
                        "    " + formatDate(achieveList.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            case R.id.tab_1:
                // The customer count is shown as a whole number; the other three tabs show the
                // float value in 万元.
                chartValueTv.setText(getString(R.string.two_words2, "客户数: ", (int) e.getY()) + "户" +
                        "    " + formatDate(achieveList.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            case R.id.tab_2:
                chartValueTv.setText(getString(R.string.two_words1, "年日均: ", e.getY()) + "万元" +
                        "    " + formatDate(achieveList.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
            case R.id.tab_3:
                chartValueTv.setText(getString(R.string.two_words1, "月日均:  ", e.getY()) + "万元" +
                        "    " + formatDate(achieveList.get((int) e.getX()).getDateTime(), "yyyy-MM-dd"));
                break;
        }
    }
}
