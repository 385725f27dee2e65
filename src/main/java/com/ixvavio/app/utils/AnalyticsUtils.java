package com.ixvavio.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * Counts the user's actions (page views, clicks) by event id.
 */
public class AnalyticsUtils {

    public static void onEvent(Context context, String eventId) {
        Log.i("Analytics", eventId);
    }
}
