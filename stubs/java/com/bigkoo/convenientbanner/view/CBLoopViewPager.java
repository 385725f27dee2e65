// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), written from this app's callers;
// the banner's ViewPager: pages can loop (the adapter repeats the real pages) and manual paging can
// be switched off; getRealItem/setCurrentItem speak in real page indexes.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CBLoopViewPager extends ViewPager {

    private boolean canLoop = true;
    private boolean manualPageable = true;
    private int realCount = 0;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setCanScroll(boolean scroll) {
        manualPageable = scroll;
    }

    /** The real page index shown (0 .. page count - 1). */
    public int getRealItem() {
        return realCount == 0 ? 0 : super.getCurrentItem() % realCount;
    }

    /** Goes to this real page index, the nearest way round. */
    @Override
    public void setCurrentItem(int item) {
        if (realCount == 0) {
            super.setCurrentItem(item);
            return;
        }
        int current = super.getCurrentItem();
        super.setCurrentItem(current - current % realCount + item % realCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return manualPageable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return manualPageable && super.onInterceptTouchEvent(ev);
    }
}
