/*
 * Calendar picker that swallows drag gestures and measures to the full height of its content. Taps
 * still reach it, so days can be selected.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.squareup.timessquare.CalendarPickerView;

/**
 * 拦截滑动事件，并按全部内容高度测量
 */
public class MyCalendarPickerView extends CalendarPickerView {

    public MyCalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE means the picker's own list never receives drags; down and up
        // still pass, so taps select days.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size a MeasureSpec can hold lets every calendar row be
        // laid out at full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
