package com.ixvavio.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: phone numbers, passwords, names, free text.
 */
public class PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A login password: 6 to 20 letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    /** Free text of a form: Chinese, letters, digits, blanks and common punctuation. */
    private static final Pattern PLAIN_TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9\\s，。、；：！？,.;:!?（）()\\-]+$");

    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /** One Chinese character (CJK unified ideographs). */
    public static boolean isChineseChar(String text) {
        return !TextUtils.isEmpty(text) && text.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * A description the user wrote (a loan's use): only ordinary characters, and not made of
     * digits or punctuation alone.
     */
    public static boolean isValid(String text) {
        if (TextUtils.isEmpty(text) || !PLAIN_TEXT.matcher(text).matches()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) {
                return true;
            }
        }
        return false;
    }
}
