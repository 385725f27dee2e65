package com.ixvavio.app.utils;

import android.content.Context;

/**
 * Density-independent pixels (dp) to screen pixels.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
