package com.ixvavio.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates: period bounds (month, quarter, year) for the account book, today/yesterday checks,
 * the four step-reward periods of the day, and day formats.
 */
public class DateUtils {

    /** The step-reward periods of a day: morning (before 10:00), late morning (10:00-14:00),
     * afternoon (14:00-18:00) and evening (from 18:00). */
    public static final String FIRST_PERIOD = "MORNING";
    public static final String SECOND_PERIOD = "FORENOON";
    public static final String THIRD_PERIOD = "AFTERNOON";
    public static final String FOURTH_PERIOD = "EVENING";

    private static final String[] QUARTER_TEXT = {"第一季度", "第二季度", "第三季度", "第四季度"};

    /** The reward period the clock is in now. */
    public static String currentPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            return FIRST_PERIOD;
        } else if (hour < 14) {
            return SECOND_PERIOD;
        } else if (hour < 18) {
            return THIRD_PERIOD;
        }
        return FOURTH_PERIOD;
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Whole days from the given day (text in the pattern) to today: 0 for today, 1 for
     * yesterday, negative for a future day; -1 when the text can't be read.
     */
    public static int daysFromToday(String dateText, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(dateText);
            long diff = startOfDay(new Date()).getTimeInMillis() - startOfDay(date).getTimeInMillis();
            return (int) Math.round(diff / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            return -1;
        }
    }

    public static boolean isToday(Date date) {
        return date != null && sameDay(date, Calendar.getInstance());
    }

    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return date != null && sameDay(date, yesterday);
    }

    public static boolean isCurrentMonth(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = calendar(date);
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static boolean isCurrentQuarter(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = calendar(date);
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) / 3 == now.get(Calendar.MONTH) / 3;
    }

    public static boolean isCurrentYear(Date date) {
        return calendar(date).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 00:00 of the first day of the date's month. */
    public static Date getFirstDayOfMonth(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /** 23:59:59.999 of the last day of the date's month. */
    public static Date getLastDayOfMonth(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(c);
    }

    /** 00:00 of the first day of the month after the date's month. */
    public static Date getNextMonthFirstDay(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    public static Date getFirstDayOfQuarter(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTime();
    }

    public static Date getLastDayOfQuarter(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3 + 2);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(c);
    }

    public static Date getFirstDayOfYear(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    public static Date getLastDayOfYear(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        return endOfDay(c);
    }

    /** The date's quarter in words: "第一季度" to "第四季度". */
    public static String getQuarterText(Date date) {
        return QUARTER_TEXT[calendar(date).get(Calendar.MONTH) / 3];
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date endOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    private static boolean sameDay(Date date, Calendar day) {
        Calendar c = calendar(date);
        return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
