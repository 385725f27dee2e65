package com.ixvavio.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
