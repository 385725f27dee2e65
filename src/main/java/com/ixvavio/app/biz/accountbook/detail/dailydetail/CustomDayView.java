package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

/**
 * The day cell of the daily-detail calendar: the day's number over a mark (iv_calendar_cell) that
 * DayDecorator colours by the day's share of spending.
 */
public class CustomDayView implements DayViewAdapter {

    @Override
    public void makeCellView(CalendarCellView parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_day_cell, null);
        parent.addView(layout);
        parent.setDayOfMonthTextView((TextView) layout.findViewById(R.id.tv_calendar_day));
    }
}
