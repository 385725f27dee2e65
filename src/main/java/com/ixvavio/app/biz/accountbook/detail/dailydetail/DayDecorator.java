/*
 * Marks each day of one month in the calendar with a color by that day's proportion value, taken
 * from a list ordered by day of month. A value above zero up to 0.1 gets the blue drawable, up to
 * 0.2 the orange one, and anything higher the red one. Zero or negative values get no marker.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyProportionVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 日历cell的样式
 */
public class DayDecorator implements CalendarCellDecorator {

    /**
     * Indexed by day of month minus one, so element 0 belongs to day 1.
     */
    private List<DailyProportionVo> proportions;
    private static final Double ZERO_PROPORTION = 0.0;
    private static final Double LOW_PROPORTION = 0.1;
    private static final Double HIGH_PROPORTION = 0.2;
    private Context context;
    /**
     * Only cells in this date's year and month are colored; the day within the month is not used.
     */
    private Date selectedMonth;

    public DayDecorator(Context context, List<DailyProportionVo> proportion, Date selectedMonth) {
        this.context = context;
        this.proportions = proportion;
        this.selectedMonth = selectedMonth;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        // With the one-argument constructor this returns at once, so cells are neither cleared nor
        // colored.
        if (proportions == null || proportions.isEmpty() || selectedMonth == null) {
            return;
        }
        ImageView imageView = (ImageView) cellView.findViewById(R.id.iv_calendar_cell);
        if (imageView != null) {
            // Clears any earlier marker first, so a cell that no longer qualifies, or lies outside
            // the month, shows none.
            imageView.setImageDrawable(null);
        }
        if (formatMonth(selectedMonth).equals(formatMonth(date))) {
            SimpleDateFormat format = new SimpleDateFormat("d");
            // The day of month becomes a list index; for day 15 the index is 14, which needs at
            // least 15 entries.
            int day = Integer.parseInt(format.format(date)) - 1;
            if (proportions.size() < day + 1) {
                return;
            }
            DailyProportionVo proportionVo = proportions.get(day);
            if (proportionVo == null || proportionVo.getProportion() == null) {
                return;
            }
            // A value of "0.15" is above 0.1 and at most 0.2, so it selects the orange drawable.
            double proportion = Double.parseDouble(proportionVo.getProportion());
            if (proportion > ZERO_PROPORTION && proportion <= LOW_PROPORTION) {
                setCellDrawable(imageView, context.getResources().getDrawable(R.drawable.blue_proportion));
            } else if (proportion > LOW_PROPORTION && proportion <= HIGH_PROPORTION) {
                setCellDrawable(imageView, context.getResources().getDrawable(R.drawable.orange_proportion));
            } else if (proportion > HIGH_PROPORTION) {
                setCellDrawable(imageView, context.getResources().getDrawable(R.drawable.red_proportion));
            }
        }
    }

    public DayDecorator(Context context) {
        this.context = context;
    }

    private String formatMonth(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyyMM").format(date);
    }

    private void setCellDrawable(final ImageView imageView, final Drawable drawable) {
        if (imageView == null || drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }
}
