package com.ixvavio.app.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动视图：把滚动位置的变化告诉监听，并能在给定时间内平滑滚到某处。
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    /** Scrolls smoothly to (x, y) over the given milliseconds. */
    public void slowSmoothScrollTo(int x, int y, int duration) {
        ObjectAnimator xAnim = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x);
        ObjectAnimator yAnim = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y);
        xAnim.setDuration(duration);
        yAnim.setDuration(duration);
        xAnim.start();
        yAnim.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
