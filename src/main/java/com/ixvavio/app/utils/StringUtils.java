package com.ixvavio.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text helpers.
 */
public class StringUtils {

    /** An amount with thousands separators and two decimals: "40000" gives "40,000.00". */
    public static String formatAmount(String amount) {
        return new DecimalFormat("#,##0.00").format(new BigDecimal(amount));
    }
}
