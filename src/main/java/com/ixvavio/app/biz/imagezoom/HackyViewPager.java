/*
 * A ViewPager whose swiping can be turned off with a lock flag. While locked it neither intercepts
 * nor handles touches, so child views receive them.
 */
package com.ixvavio.app.biz.imagezoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleLock() {
        locked = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                // An IllegalArgumentException from the base pager is logged and treated as not
                // intercepting, so the gesture goes on to the child instead of crashing.
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked this returns false without calling the base pager, so no page drag starts.
        return !locked && super.onTouchEvent(ev);

    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }
}
