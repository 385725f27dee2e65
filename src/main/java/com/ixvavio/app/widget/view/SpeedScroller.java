/*
 * Scroller that runs every scroll for a fixed duration, 1500 ms unless changed, ignoring any
 * duration callers pass.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * desc   : 自定义滚动时间，达到控制滚动速度
 */
public class SpeedScroller extends Scroller{

    /**
     * The time in milliseconds used for every scroll started after it is set.
     */
    private int scrollDuration =1500;

    public SpeedScroller(Context context) {
        super(context);
    }

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration){
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is replaced, so callers cannot shorten or lengthen a single
        // scroll.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public int getScrollDuration(){
        return scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use the default duration of the
        // superclass.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
