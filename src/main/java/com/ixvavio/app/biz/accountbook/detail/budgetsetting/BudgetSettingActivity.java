/*
 * Hosts the budget-setting screen. It reads a time mode and a date from the "bundle" extra of the
 * launching intent and stores them for the fragment, which reads them back through getDateType and
 * getSelectedDate. It also creates the fragment and builds a presenter around it. On back, it
 * returns the fragment's current time mode as the activity result.
 */
package com.ixvavio.app.biz.accountbook.detail.budgetsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

import java.util.Date;

/**
 * 预算设置页
 */
public class BudgetSettingActivity extends ToolbarActivity {

    public static final String TIME_MODE_KEY = "TIME_MODE";
    public static final String DATE_KEY = "MYDATE";
    BudgetSettingFragment fragment;
    private String timeMode;
    private Date date;

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return ;
        }
        // The extras live in a nested Bundle under "bundle", the key newIntent writes. With no
        // intent or bundle, timeMode and date keep their current values.
        Bundle arguments = intent.getBundleExtra("bundle");
        if (arguments == null) {
            return ;
        }
        Object timeMode = arguments.get(TIME_MODE_KEY);
        // A null or empty mode leaves timeMode unchanged. A non-String value under TIME_MODE_KEY
        // makes the cast throw ClassCastException.
        if (!TextUtils.isEmpty((String)timeMode)) {
            setTimeMode((String) timeMode);
        }

        // getSerializable returns null when the key is absent, and in that case the stored date is
        // kept.
        Date date= (Date)arguments.getSerializable(DATE_KEY);
        if (date != null) {
            setDate(date);
        }
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = BudgetSettingFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.accountbook_detail_setting);
        setHomeAsUpEnabled(true);
        // The new presenter is not stored here. The fragment only receives one through its
        // setPresenter method.
        new BudgetSettingPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until createFragment has run. After that, back always closes with
        // RESULT_OK and the fragment's mode, whether or not a budget was saved.
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("FROME_BUDGETSETTING_TIMEMODE", fragment.getTimeMode());
        setResult(RESULT_OK, intent);
        finish();
    }

    public Date getSelectedDate() {
        return  date;
    }

    public String getDateType() {
        return timeMode;
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BudgetSettingActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
