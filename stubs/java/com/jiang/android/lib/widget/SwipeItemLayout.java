// Stand-in for com.jiang.android.lib (IndexRecyclerView's SwipeItemLayout), written from this app's
// callers: a list row that slides sideways to show actions. Its first child is the action view (at
// the right edge, below), its second the row content on top; dragging the content left by the action
// view's width opens the row. The delegate is told when a row starts to open, is open and is closed.
package com.jiang.android.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeItemLayout extends FrameLayout {

    public interface SwipeItemLayoutDelegate {
        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }

    private SwipeItemLayoutDelegate delegate;
    private boolean swipeAble = true;
    private boolean opened;
    private boolean dragging;
    private boolean startOpenReported;
    private float downX, downY, startTranslation;
    private final int touchSlop;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View bottom = getBottomView();
        if (bottom != null && bottom.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) bottom.getLayoutParams();
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            bottom.setLayoutParams(lp);
        }
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getTopView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int range() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void open() {
        settle(true, false);
    }

    public void close() {
        settle(false, false);
    }

    public void openWithAnim() {
        settle(true, true);
    }

    public void closeWithAnim() {
        settle(false, true);
    }

    private void settle(final boolean open, boolean animate) {
        final View top = getTopView();
        if (top == null) {
            return;
        }
        float target = open ? -range() : 0;
        top.animate().cancel();
        if (animate) {
            top.animate().translationX(target).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    top.animate().setListener(null);
                    settled(open);
                }
            }).start();
        } else {
            top.setTranslationX(target);
            settled(open);
        }
    }

    private void settled(boolean open) {
        boolean changed = opened != open;
        opened = open;
        startOpenReported = false;
        if (delegate != null && changed) {
            if (open) {
                delegate.onSwipeItemLayoutOpened(this);
            } else {
                delegate.onSwipeItemLayoutClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeAble || getTopView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getTopView().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeAble || getTopView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getTopView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = Math.max(-range(), Math.min(0, startTranslation + ev.getX() - downX));
                if (translation < 0 && !opened && !startOpenReported) {
                    startOpenReported = true;
                    if (delegate != null) {
                        delegate.onSwipeItemLayoutStartOpen(this);
                    }
                }
                getTopView().setTranslationX(translation);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(getTopView().getTranslationX() < -range() / 2f, true);
                } else if (opened) {
                    closeWithAnim();
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
