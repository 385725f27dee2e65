/*
 * Linear layout manager whose smooth scrolls use an adjustable time per pixel. The constructor
 * sets the speed field from the screen density, and each smoothScrollToPosition builds a new
 * scroller that reads the field at that time.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * desc   : 自定义速度的线性布局管理器，支持速度调整
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private float scrollSpeed = 0.03f;
    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
        updateScrollSpeed();
    }

    /**
     * 设置滚动速度
     */
    public void updateScrollSpeed(){
        // With density 2 this stores 10, which the scroller divides by density again, giving 5 ms
        // per pixel on any screen.
        scrollSpeed = context.getResources().getDisplayMetrics().density*5.0f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel, so a larger result means a slower scroll.
                return scrollSpeed/displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroll direction matches its orientation
                // and reverse setting.
                return ScrollSpeedLinearLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * 重置滚动速度
     */
    public void resetScrollSpeed(){
        // After the division in calculateSpeedPerPixel this gives 0.03 ms per pixel, which is far
        // faster than the 5 ms set by updateScrollSpeed.
        scrollSpeed = context.getResources().getDisplayMetrics().density*0.03f;
    }
}
