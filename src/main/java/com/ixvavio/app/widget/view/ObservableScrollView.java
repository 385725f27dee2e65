package com.ixvavio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动视图：滚动时把新旧位置告诉监听（首页据此改变顶部栏的透明度）。
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrolled(int newX, int newY, int oldX, int oldY);
    }

    private OnScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }
}
