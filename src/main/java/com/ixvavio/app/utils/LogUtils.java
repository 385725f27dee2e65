package com.ixvavio.app.utils;

import android.util.Log;

/**
 * Writes the app's log lines (to logcat) under one tag, or under the caller's tag.
 */
public class LogUtils {

    private static final String TAG = "XLApp";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** A message with String.format arguments. */
    public static void info(String format, Object... args) {
        Log.i(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** The message with args filled in, as String.format does. */
    public static void error(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
