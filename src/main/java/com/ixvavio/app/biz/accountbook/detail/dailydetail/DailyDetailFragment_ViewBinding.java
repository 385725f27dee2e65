/*
 * Connects DailyDetailFragment's fields to the views in its layout. It also routes clicks on the
 * previous arrow, the next arrow and the bt_fl button to onViewClicked through debounced
 * listeners. The constructor fills the fragment's fields from the source view, and unbind reverses
 * this by nulling those fields and detaching the listeners. unbind may run only once per binding;
 * a second call throws.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class DailyDetailFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the same fragment; null afterwards marks the binding as already
     * released.
     */
    private DailyDetailFragment target;

    /**
     * The clickable views are held separately so unbind can remove their listeners even after the
     * fragment's fields are nulled.
     */
    private View ivPreviousView;
    private View ivNextView;
    private View btFlView;

    @UiThread
    public DailyDetailFragment_ViewBinding(final DailyDetailFragment fragment, View source) {
        this.target = fragment;

        View view;
        fragment.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MyCalendarPickerView.class);
        fragment.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRecyclerView'", RecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        // A required view that is missing or of the wrong type makes the lookup throw, naming both
        // the field and the handler that needed it.
        ivPreviousView = view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
        fragment.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        ivNextView = view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        fragment.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        // bt_fl has no fragment field; only its click handler is bound.
        btFlView = view = Utils.findRequiredView(source, R.id.bt_fl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyDetailFragment target = this.target;
        // Guards against double release: the first call clears target, and any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;

        target.calendarView = null;
        target.llColor = null;
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.rlEmpty = null;
        target.ivPrevious = null;
        target.tvTime = null;
        target.ivNext = null;

        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        btFlView.setOnClickListener(null);
        btFlView = null;
    }
}
