// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), written from the app's one
// caller (biz/SplashActivity). Analytics can't reach its service here, so the session calls only
// go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.v(TAG, "session resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.v(TAG, "session pause " + context.getClass().getSimpleName());
    }
}
