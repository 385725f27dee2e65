package com.ixvavio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多行介绍输入框：不能输入表情；内容超出高度时可在框内上下滚动（不被外层滚动视图抢走）。
 */
public class IntroduceEditText extends LimitEditText {

    public IntroduceEditText(Context context) {
        super(context);
    }

    public IntroduceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroduceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
