/*
 * Passes every size change of this linear layout to an optional listener, after the superclass has
 * handled the change.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 控件尺寸变化监听
 */
public class ResizeLinearLayout extends LinearLayout {
    private OnResizeListener resizeListener;

    public ResizeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The listener is optional; with none set, size changes are only handled by the
        // superclass.
        if(resizeListener!=null){
            resizeListener.onResize(w,h,oldW,oldH);
        }
    }

    //回调接口
    public interface OnResizeListener{
        void onResize(int w, int h, int oldW, int oldH);
    }

    //设置接口监听
    public void setOnResizeRelativeListener(OnResizeListener onResizeListener) {
        resizeListener=onResizeListener;
    }

}
