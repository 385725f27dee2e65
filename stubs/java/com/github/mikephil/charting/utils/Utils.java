// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// helpers.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
