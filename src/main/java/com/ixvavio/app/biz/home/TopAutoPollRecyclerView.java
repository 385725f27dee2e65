/*
 * Scrolls through its items one at a time on a timer. startPolling resets to the top and posts
 * PollRunnable, which smooth-scrolls to the next position and reposts itself. stopPolling clears
 * the flag and removes any pending callback. One pass visits every item once, then snaps back to
 * position 0 without scheduling another run.
 */
package com.ixvavio.app.biz.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

/**
 * 自动逐条滚动的列表
 */
public class TopAutoPollRecyclerView extends RecyclerView {

    private static final long POLL_INTERVAL_MS = 5000;

    private boolean polling;  // polling is currently on
    private boolean started;
    private int position;
    private boolean firstRun;
    PollRunnable pollRunnable = new PollRunnable(this);

    public TopAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public void startPolling() {
        if (getAdapter() == null) {
            return;
        }

        if (polling) {
            // stop and reset first
            stopPolling();
        }
        scrollToPosition(0);
        started = true;
        polling = true;
        position = 0;
        firstRun = true;

        post(pollRunnable);
    }

    // 每次滚动一个item
    static class PollRunnable implements Runnable {
        /**
         * A weak reference, so a pending post does not keep a detached view alive.
         */
        private final WeakReference<TopAutoPollRecyclerView> viewRef;

        public PollRunnable(TopAutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            TopAutoPollRecyclerView view = viewRef.get();
            if (view != null && view.polling && view.started && view.getAdapter() != null) {
                if (view.position < view.getAdapter().getItemCount()) {
                    view.smoothScrollToPosition(view.position++);
                    // With 3 items, positions 0 and 1 scroll back to back because the first delay
                    // is 0, position 2 follows 5000 ms later, and 5000 ms after that the else
                    // branch resets to 0.
                    view.postDelayed(view.pollRunnable, view.firstRun ? 0 : POLL_INTERVAL_MS);
                } else {
                    view.position = 0;
                    view.scrollToPosition(0);
                }
                view.firstRun = false;
            }
        }
    }

    public void stopPolling() {
        polling = false;
        position = 0;
        removeCallbacks(pollRunnable);  // 移除当前
    }
}
