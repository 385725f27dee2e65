/*
 * Hosts the daily income and expense detail list. It reads a date and a time mode from the
 * "bundle" extra, creates the fragment, builds a presenter around it and shows a calendar icon in
 * the toolbar. Tapping the icon opens a year-month picker. Once a pick is made and the dialog has
 * dismissed, the first day of that month is handed to the fragment, which refreshes. The fragment
 * reads the stored date and mode through getSelectedDate and getDateType.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyDetailActivity extends ToolbarActivity {


    private TimePickerView pickerView;
    DailyDetailFragment fragment;
    public static final String TIME_MODE_KEY = "DETAIL_TIMEMODE";
    public static final String DATE_KEY = "DETAIL_DATE";
    private String timeMode;
    private Date date;

    @Override
    protected void handleIntent(Intent intent) {
        // With no intent or bundle, both fields keep their values.
        if (intent == null) {
            return ;
        }
        Bundle arguments = intent.getBundleExtra("bundle");
        if (arguments == null) {
            return ;
        }
        // This literal key matches DATE_KEY. Both fields are assigned unconditionally, so a
        // missing key sets that field to null.
        date= (Date)arguments.getSerializable("DETAIL_DATE");

        timeMode = arguments.getString(TIME_MODE_KEY);
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = DailyDetailFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.accountbook_dialy_detail);
        setHomeAsUpEnabled(true);
        setRightIconResource(R.drawable.icon_daily_calendar);
        setRightIconVisible(true);
        new DailyDetailPresenter(fragment);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    public Date getSelectedDate() {
        return date;
    }
    public String getDateType() {
        return timeMode;
    }


    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        // dateCur is both the picker's initial selection and the upper end of its range.
        // set(2000,0,1) marks the lower end, because Calendar months count from 0.
        Calendar dateCur = Calendar.getInstance();
        Calendar dateStart = Calendar.getInstance();
        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy.MM.dd");
        dateStart.set(2000,0,1);

        // 年月选择器已创建时直接显示
        if (pickerView != null) {
            pickerView.show();
            return;
        }

        // The picker is built only once and then reused. Its range and initial date stay as they
        // were at the first build.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Selections are ignored unless the picker is currently showing.
                if(pickerView == null || !pickerView.isShowing()){
                    return;
                }
                // The fragment is updated only after the dialog has closed: the update is placed
                // in a dismiss listener, and dismiss() is called after it.
                pickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if(date != null){
                            // Whatever day the picker returns is reduced to the first day of its
                            // month before the fragment refreshes.
                            Date fromDate = DateUtils.getFirstDayOfMonth(date);
                            fragment.setSelectedDate(fromDate);
                            fragment.refreshData();
                        }
                    }
                });
                pickerView.dismiss();
            }
        })
                .setDate(dateCur)
                .setRangDate(dateStart,dateCur)
                .setType(new boolean[]{true, true, false, false, false, false}).isCenterLabel(false)
                .setLabel("年", "月", "", "", "", "")
                .setTitleSize(16).setContentSize(20)
                .setLineSpacingMultiplier(0.8f)
                .isDialog(true)
                .setCancelColor(getResources().getColor(R.color.gray2))
                .build();
        pickerView.show();
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DailyDetailActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Builds the first day of a month by parsing a yyyyMMdd string. For year Y, month 3 becomes
     * Y+"0301" and month 11 becomes Y+"1101". A month outside 1–12, or a failed parse, returns the
     * current time from new Date().
     */
    private Date buildDate(int year, int month){

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        if (month > 0 && month < 10) {
            String startDate = year + "0" + month + "01";
            try {
                date = df.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (month > 9 && month < 13) {
            String startDate = year + "" + month + "01";
            try {
                date = df.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return date;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }
}
