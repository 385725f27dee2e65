// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from this app's callers;
// TimePickerView: wheels for the parts of a date the type array turns on (year, month, day, hour,
// minute, second) within the range set; submit reports the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final int[] firsts = new int[6];

    TimePickerView(Builder builder) {
        super(builder.style);
        this.listener = builder.listener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.start = builder.start;
        this.end = builder.end;
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                columns[i] = addWheel(new String[0], 0);
            }
        }
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            if (columns[i] != null) {
                columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        refresh(current(), index + 1);
                    }
                });
            }
        }
        refresh(date, 0);
    }

    /** The date the wheels show (parts without a wheel stay at their lowest). */
    private Calendar current() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            int value;
            if (columns[i] != null) {
                value = firsts[i] + columns[i].getValue();
            } else {
                value = FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
                if (FIELDS[i] == Calendar.YEAR) {
                    value = start.get(Calendar.YEAR);
                }
            }
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            c.set(FIELDS[i], value);
        }
        return c;
    }

    /** Refills the wheels from column from on for date, keeping it inside the range. */
    private void refresh(Calendar date, int from) {
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            if (field == Calendar.DAY_OF_MONTH && !atEnd) {
                max = date.getActualMaximum(field);
            }
            int value = Math.max(min, Math.min(max, date.get(field)));
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            if (columns[i] != null && i >= from) {
                String[] texts = new String[max - min + 1];
                for (int k = 0; k < texts.length; k++) {
                    int shown = field == Calendar.MONTH ? min + k + 1 : min + k;
                    texts[k] = (shown < 10 && field != Calendar.YEAR ? "0" : "") + shown + (labels[i] == null ? "" : labels[i]);
                }
                firsts[i] = min;
                setWheelTexts(columns[i], texts, value - min);
            }
        }
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            listener.onTimeSelect(current().getTime(), v);
        }
    }

    public static class Builder {
        private final Style style;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.style = new Style(context);
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = startDate;
            }
            if (endDate != null) {
                end = endDate;
            }
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            style.centerLabel = centerLabel;
            return this;
        }

        public Builder setTitleSize(int size) {
            style.titleSize = size;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentTextSize = size;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            style.lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            style.dialog = dialog;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
