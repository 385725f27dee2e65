package com.ixvavio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small values kept on the phone (SharedPreferences). Calls that name a file use that
 * preference file ("did_preference", "welcome_preference"...); the others use the app's
 * default preferences.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(String fileName, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // --- named preference files ---

    /** The stored text, or null when there is none. */
    public static String getString(String fileName, Context context, String key) {
        return prefs(fileName, context).getString(key, null);
    }

    public static String getString(String fileName, Context context, String key, String defValue) {
        return prefs(fileName, context).getString(key, defValue);
    }

    public static void putString(String fileName, Context context, String key, String value) {
        prefs(fileName, context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String fileName, Context context, String key, boolean defValue) {
        return prefs(fileName, context).getBoolean(key, defValue);
    }

    public static void putBoolean(String fileName, Context context, String key, boolean value) {
        prefs(fileName, context).edit().putBoolean(key, value).apply();
    }

    // --- default preferences ---

    /** The stored text, or null when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** False when nothing is stored. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }
}
