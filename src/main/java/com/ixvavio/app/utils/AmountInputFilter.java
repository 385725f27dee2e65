package com.ixvavio.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take only an amount: digits with at most one decimal point, at most two
 * decimals and at most eight digits before the point. A point typed first becomes "0.".
 */
public class AmountInputFilter implements InputFilter {

    private static final int MAX_INTEGER_DIGITS = 8;
    private static final int MAX_DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (".".equals(result)) {
            return "0.";
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return dest.subSequence(dstart, dend);
        }
        int point = result.indexOf('.');
        String integerPart = point < 0 ? result : result.substring(0, point);
        String decimals = point < 0 ? "" : result.substring(point + 1);
        if (integerPart.length() > MAX_INTEGER_DIGITS || decimals.length() > MAX_DECIMALS) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
