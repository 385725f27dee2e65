/*
 * Connects UserReviewFragment's annotated members to its layout. The constructor looks up the
 * RecyclerView and the next TextView in source, stores them in the fragment's fields and routes
 * clicks on next to onViewClicked. unbind clears those fields and detaches the listener, and it
 * may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class UserReviewFragment_ViewBinding implements Unbinder {
    private UserReviewFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View tvNextView;

    @UiThread
    public UserReviewFragment_ViewBinding(final UserReviewFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type; the quoted text goes into that
        // error message.
        target.mRvUserReview = Utils.findRequiredViewAsType(source, R.id.rv_user_review, "field 'mRvUserReview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // Drops rapid repeat clicks before onViewClicked runs, which has its own isFastClick check
        // as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserReviewFragment target = this.target;
        // A second unbind call fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvUserReview = null;
        target.tvNext = null;

        // Removes the listener so the view no longer holds the fragment through it.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
