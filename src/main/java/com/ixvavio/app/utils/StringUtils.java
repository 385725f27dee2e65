package com.ixvavio.app.utils;

import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtils {

    /** Taps closer together than this count as one repeated tap. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** An amount with thousands separators and two decimals: "40000" gives "40,000.00". */
    public static String formatAmount(String amount) {
        return new DecimalFormat("#,##0.00").format(new BigDecimal(amount));
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty and whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * True when this tap follows the previous one too closely (a double tap), so the caller
     * ignores it. The first tap, and any tap after the interval, is accepted and remembered.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Server text (which may carry HTML tags and entities) as plain text for a label or a share
     * description: tags removed, entities decoded, blanks at both ends trimmed. Null gives "".
     */
    public static String toDisplayText(String text) {
        if (text == null) {
            return "";
        }
        String plain = text.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
        plain = Html.fromHtml(plain.replace("\n", "<br>")).toString();
        return plain.replace('\u00a0', ' ').trim();
    }

    /** A phone number with its middle four digits hidden: "13812345678" gives "138****5678". */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** A contact name reduced to the characters a name may hold: digits, letters and Chinese. */
    public static String filterName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '\u4e00' && c <= '\u9fa5')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * A phone number as read from the address book with only its digits kept (spaces, dashes,
     * brackets and a leading "+" removed), so "+86 139..." gives "86139...".
     */
    public static String digitsOnly(String phone) {
        if (phone == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time for a list row as "yyyy-MM-dd HH:mm"; null gives "". */
    public static String formatTime(Date time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time);
    }
}
