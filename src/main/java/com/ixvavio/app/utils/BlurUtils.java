package com.ixvavio.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The blurred header behind a profile: a blurred copy of a picture as another view's background,
 * under a see-through status bar.
 */
public class BlurUtils {

    private static final BlurUtils INSTANCE = new BlurUtils();

    private BlurUtils() {
    }

    public static BlurUtils getInstance() {
        return INSTANCE;
    }

    /** Lets the page draw under a transparent status bar. */
    public static void setStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets a blurred copy of the source's picture as the overlay's background: the picture is
     * scaled down by scale (cheaper and softer) and box-blurred with the given radius in pixels.
     * Does nothing while the source shows no bitmap.
     */
    public void blur(ImageView source, View overlay, int scale, int radius) {
        if (source == null || overlay == null) {
            return;
        }
        Drawable drawable = source.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        Bitmap original = ((BitmapDrawable) drawable).getBitmap();
        int factor = Math.max(1, scale);
        int width = Math.max(1, original.getWidth() / factor);
        int height = Math.max(1, original.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(original, width, height, true);
        Bitmap blurred = boxBlur(small, Math.max(1, radius));
        overlay.setBackground(new BitmapDrawable(overlay.getResources(), blurred));
    }

    /** Two passes (rows, then columns) of a moving-average blur. */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        blurPass(pixels, buffer, w, h, radius, true);
        blurPass(buffer, pixels, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
