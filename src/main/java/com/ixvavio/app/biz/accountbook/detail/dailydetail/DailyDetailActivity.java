package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.c_2;
import com.bigkoo.pickerview.e.b_2;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyDetailActivity extends ToolbarActivity {


    private c_2 pickerView;
    DailyDetailFragment fragment;
    public static final String TIME_MODE_KEY = "DETAIL_TIMEMODE";
    public static final String DATE_KEY = "DETAIL_DATE";
    private String timeMode;
    private Date date;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return ;
        }
        Bundle arguments = intent.getBundleExtra("bundle");
        if (arguments == null) {
            return ;
        }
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

    public Date initToolbar() {
        return date;
    }
    public String setClickListeners() {
        return timeMode;
    }


    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        Calendar dateCur = Calendar.getInstance();
        Calendar dateStart = Calendar.getInstance();
        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy.MM.dd");
        dateStart.set(2000,0,1);

        // 年月选择器已创建时直接显示
        if (pickerView != null) {
            pickerView.k();
            return;
        }

        pickerView = new c_2.a_2(this, new c_2.b_2() {
            @Override
            public void a(Date date, View v) {
                if(pickerView == null || !pickerView.j()){
                    return;
                }
                pickerView.a(new b_2() {
                    @Override
                    public void a(Object o) {
                        if(date != null){
                            Date fromDate = DateUtils.getMonthStart(date);
                            fragment.setSelectedDate(fromDate);
                            fragment.refreshData();
                        }
                    }
                });
                pickerView.b();
            }
        })
                .a(dateCur)
                .a(dateStart,dateCur)
                .a(new boolean[]{true, true, false, false, false, false}).a(false)
                .a("年", "月", "", "", "", "")
                .m(16).e(20)
                .a(0.8f)
                .d(true)
                .d(getResources().getColor(R.color.gray2))
                .a();
        pickerView.k();
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DailyDetailActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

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
