package com.ixvavio.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact money arithmetic on decimal strings.
 */
public class MoneyUtils {

    /** The product of all values, unrounded. */
    public static String multiply(String... values) {
        BigDecimal result = BigDecimal.ONE;
        for (String value : values) {
            result = result.multiply(new BigDecimal(value));
        }
        return result.toPlainString();
    }

    /** dividend / divisor rounded half-up to scale places; "0" when the divisor is zero. */
    public static String divide(String dividend, String divisor, int scale) {
        BigDecimal d = new BigDecimal(divisor);
        if (d.signum() == 0) {
            return "0";
        }
        return new BigDecimal(dividend).divide(d, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The value rounded half-up to scale places. */
    public static String round(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount with two decimals, rounded half-up: 12.5 gives "12.50"; null gives "". */
    public static String format(BigDecimal amount) {
        return amount == null ? "" : amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** As above for an amount in text; empty text gives "", text that is no number stays as it is. */
    public static String format(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        try {
            return format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
