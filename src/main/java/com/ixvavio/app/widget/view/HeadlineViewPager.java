package com.ixvavio.app.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the headline channels. A horizontal swipe turns the channel; a mostly vertical
 * one is left to the list inside, so scrolling a channel's news does not flip channels.
 */
public class HeadlineViewPager extends ViewPager {

    private float downX;
    private float downY;

    public HeadlineViewPager(Context context) {
        super(context);
    }

    public HeadlineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
