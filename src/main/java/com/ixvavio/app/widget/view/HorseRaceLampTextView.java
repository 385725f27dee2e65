package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 跑马灯文字：文字从右向左循环滚动。initScroll 按窗口宽度和文字宽度定好起止位置，startScroll 开始滚动。
 */
public class HorseRaceLampTextView extends AppCompatTextView {

    private static final float STEP = 2f;

    private float textWidth;
    private float viewWidth;
    private float offset;
    private float baseY;
    private boolean scrolling;
    private String text = "";
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            offset += STEP;
            if (offset > textWidth + viewWidth) {
                offset = 0;
            }
            invalidate();
            postDelayed(this, 16);
        }
    };

    public HorseRaceLampTextView(Context context) {
        super(context);
    }

    public HorseRaceLampTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Measures the text against the window width; call after setText. */
    public void initScroll(WindowManager windowManager) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText() == null ? "" : getText().toString();
        textWidth = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            viewWidth = dm.widthPixels;
        }
        offset = 0;
        baseY = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            post(ticker);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textWidth == 0) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, viewWidth - offset, baseY, paint);
    }
}
