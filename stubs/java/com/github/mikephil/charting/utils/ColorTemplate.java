// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// ready-made colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** The holo blue the charts use by default. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
