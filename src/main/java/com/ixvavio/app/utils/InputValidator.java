package com.ixvavio.app.utils;

/**
 * Checks of what the user typed.
 */
public class InputValidator {

    /** Digits only, at least one. */
    public static boolean isValidInteger(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Digits with at most one decimal point and digits before it, such as "4", "4.5" or "0.". */
    public static boolean isValidDecimal(String text) {
        return text != null && text.matches("\\d+(\\.\\d*)?");
    }
}
