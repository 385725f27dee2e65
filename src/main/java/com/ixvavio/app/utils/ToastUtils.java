package com.ixvavio.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtils {

    private static Toast current;

    public static void show(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG; an empty message shows nothing. */
    public static void show(Context context, CharSequence message, int duration) {
        if (message == null || message.length() == 0) {
            return;
        }
        cancel();
        current = Toast.makeText(context.getApplicationContext(), message, duration);
        current.show();
    }

    /** A reward notice in the middle of the screen: a title ("评论奖励") over its value ("+5金币"). */
    public static void showReward(Context context, String title, String value) {
        showReward(context, null, title, value);
    }

    /** A reward notice with an icon above the title. */
    public static void showReward(Context context, Drawable icon, String title, String value) {
        Context app = context.getApplicationContext();
        float density = app.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        if (icon != null) {
            ImageView iconView = new ImageView(app);
            iconView.setImageDrawable(icon);
            layout.addView(iconView);
        }
        TextView titleView = new TextView(app);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setText(title);
        layout.addView(titleView);
        TextView valueView = new TextView(app);
        valueView.setTextColor(0xFFFFC107);
        valueView.setTextSize(20);
        valueView.setText(value);
        layout.addView(valueView);

        cancel();
        current = new Toast(app);
        current.setView(layout);
        current.setGravity(Gravity.CENTER, 0, 0);
        current.setDuration(Toast.LENGTH_SHORT);
        current.show();
    }

    /** Takes the toast on screen away at once. */
    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
