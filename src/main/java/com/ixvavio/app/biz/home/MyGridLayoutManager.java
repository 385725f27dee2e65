/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime; while it is
 * disabled, canScrollVertically returns false, and otherwise it returns the base grid's own
 * answer.
 */
package com.ixvavio.app.biz.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager{

    private boolean scrollEnabled = true;
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    public void setScrollEnabled(boolean enabled){
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
