/*
 * Lets the user choose a budget period (month, quarter or year) and enter an amount for it. The
 * chosen period and the date supplied by the host activity are turned into start and end date
 * strings. Those strings drive presenter.loadBudget on resume and on each radio change, and
 * presenter.saveBudget on the finish button. The presenter answers through setMoney, showToast and
 * onSaveSuccess; onSaveSuccess finishes the activity with the mode as its result. initView runs
 * initState before initListeners, so the initial radio check fires no listener.
 */
package com.ixvavio.app.biz.accountbook.detail.budgetsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.AmountInputFilter;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BudgetSettingFragment extends BaseFragment implements BudgetSettingContract.View2 {


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_quarter)
    RadioButton rbQuarter;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.rg_setting)
    RadioGroup rgSetting;



    /**
     * Set through setPresenter. Only the radio listener guards against it being null.
     */
    private BudgetSettingContract.Presenter presenter;
    /**
     * Eight-digit yyyyMMdd strings, written only by updateDateRange. They stay null until a
     * non-null date meets a recognised mode.
     */
    private String startDate;
    private String endDate;
    private String timeMode;
    private BudgetSettingActivity settingActivity;
    private Date date;

    public BudgetSettingFragment() {

    }


    public static BudgetSettingFragment newInstance() {
        return new BudgetSettingFragment();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }


    @Override
    public void onSaveSuccess() {
        showToast("成功");
        Intent intent = new Intent();
        // Uses the same extra key as the activity's back handler, so the caller reads the mode the
        // same way on either exit path.
        intent.putExtra("FROME_BUDGETSETTING_TIMEMODE", timeMode);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void setMoney(String str) {
        if (str == null) {
            return;
        }
        etMoney.setText(str);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips loading when no range was ever computed, that is when the activity supplied no
        // date or no recognised mode.
        if (startDate == null && endDate == null) {
            return;
        }
        presenter.loadBudget(startDate, endDate);
    }

    @OnClick({R.id.btn_finish, R.id.et_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the amount field clears a value of exactly "0.00" so the user can type
            // afresh. Any other text is left in place.
            case R.id.et_money:
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    return;
                }
                if (etMoney.getText().toString().equals("0.00")) {
                    etMoney.setText("");
                }
                break;
            case R.id.btn_finish:
                AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_budgetsurplus_complete_click_event));
                String moneyStr = etMoney.getText().toString();
                if (TextUtils.isEmpty(moneyStr)) {
                    return;
                }
                // formatMoney both checks the range and rewrites the field with two decimals. A
                // false return aborts the save.
                if (!formatMoney(moneyStr)) {
                    return;
                }
                //保留2位小数
                DecimalFormat fnum = new DecimalFormat("#0.00");
                // For example, "12.5" is sent as "12.50", and "3.456" becomes "3.46" under
                // DecimalFormat's default rounding.
                String money = fnum.format(Double.valueOf(moneyStr));
                presenter.saveBudget(startDate, endDate, money);

                break;
            default:
                break;
        }
    }


    // 格式化输入框内的金额
    private boolean formatMoney(String money) {
        // Accepts magnitudes strictly below 1e8: 99999999.99 passes and 100000000 is rejected with
        // a toast. Text that is not a number makes Double.valueOf throw NumberFormatException, so
        // AmountInputFilter governs what can reach this point.
        if (Double.valueOf(money) >= 1e8 || Double.valueOf(money) <= -1e8) {
            showToast("亲，最大输入8位，请重新输入!");
            return false;
        }
        //保留2位小数
        DecimalFormat fnum = new DecimalFormat("#0.00");
        // The field is rewritten so it shows the value that gets saved; for example, "7" appears
        // as "7.00".
        etMoney.setText(fnum.format(Double.valueOf(money)));

        return true;
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    public String getTimeMode() {
        return timeMode;
    }

    /**
     * Maps timeMode to the first and last day of the month, quarter or year containing the date,
     * using DateUtils. A null date, or a mode other than MONTH, QUARTER or YEAR, leaves the
     * previous range in place.
     */
    private void updateDateRange(Date date) {
        if (date == null) {
            return;
        }
        if (timeMode != null && timeMode.equals("MONTH")) {

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date monthStart = DateUtils.getFirstDayOfMonth(date);
            startDate = df.format(monthStart);
            Date monthEnd = DateUtils.getLastDayOfMonth(date);
            endDate = df.format(monthEnd);
        } else if (timeMode != null && timeMode.equals("YEAR")) {

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date yearStart = DateUtils.getFirstDayOfYear(date);
            startDate = df.format(yearStart);
            Date yearEnd = DateUtils.getLastDayOfYear(date);
            endDate = df.format(yearEnd);
        } else if (timeMode != null && timeMode.equals("QUARTER")) {

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date quarterStart = DateUtils.getFirstDayOfQuarter(date);
            startDate = df.format(quarterStart);
            Date quarterEnd = DateUtils.getLastDayOfQuarter(date);
            endDate = df.format(quarterEnd);
        }
    }

    private void initListeners() {
        // Each choice logs an analytics event, sets timeMode and recomputes the range from the
        // same stored date. It then reloads the budget for the new range.
        rgSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_month:
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_budgetsurplus_monthly_click_event));
                    timeMode = "MONTH";
                    updateDateRange(date);
                    if (presenter != null) {
                        presenter.loadBudget(startDate, endDate);
                    }
                    break;
                case R.id.rb_quarter:
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_budgetsurplus_quarter_click_event));
                    timeMode = "QUARTER";
                    updateDateRange(date);
                    if (presenter != null) {
                        presenter.loadBudget(startDate, endDate);
                    }
                    break;
                case R.id.rb_year:
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_budgetsurplus_year_click_event));
                    timeMode = "YEAR";
                    updateDateRange(date);
                    if (presenter != null) {
                        presenter.loadBudget(startDate, endDate);
                    }
                    break;
                default:
                    break;
            }
        });
        InputFilter[] filters = {new AmountInputFilter()};
        etMoney.setFilters(filters);
    }

    private void initState() {
        // The cast requires this fragment to be hosted by BudgetSettingActivity; any other host
        // throws ClassCastException.
        settingActivity = (BudgetSettingActivity) activity;
        timeMode = settingActivity.getDateType();

            date = settingActivity.getSelectedDate();

            // The range is computed before the mode null check. With a null mode, updateDateRange
            // does nothing.
            updateDateRange(date);

        if(timeMode == null){
            return;
        }

        // The listener is not attached yet, so these calls log no event and trigger no load;
        // onResume does the first load. An unrecognised mode leaves every button unchecked.
        if (timeMode.equals("MONTH")) {
            rbMonth.setChecked(true);
        } else if (timeMode.equals("QUARTER")) {
            rbQuarter.setChecked(true);
        } else if (timeMode.equals("YEAR")) {
            rbYear.setChecked(true);
        }
    }

    @Override
    public void setPresenter(BudgetSettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_budget_setting;
    }

    @Override
    protected void initView(View localView, Bundle savedInstanceState) {
        // Must precede initListeners so the initial setChecked stays silent.
        initState();
        initListeners();
    }
}
