/*
 * Binds CashFragment's annotated view fields to views in its layout and sends clicks on the
 * balance and month title to CashFragment.onClick. unbind undoes both: it nulls the fields and
 * removes the two click listeners. It can run only once.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CashFragment_ViewBinding implements Unbinder {
    private CashFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's own fields are cleared.
     */
    private View tvBalanceView;
    private View tvTimeMonthView;

    @UiThread
    public CashFragment_ViewBinding(final CashFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type. The quoted text names the
        // field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        // A single lookup serves both the field and the click listener for this view.
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
        target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        tvBalanceView = view;
        // Ignores a click that arrives before an earlier debounced click has been handled, so a
        // quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth' and method 'onClick'");
        target.tvTimeMonth = Utils.castView(view, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
        tvTimeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvOutcome = Utils.findRequiredViewAsType(source, R.id.tv_outcome, "field 'tvOutcome'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashFragment target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvNodata = null;
        target.rlEmpty = null;
        target.tvBalance = null;
        target.tvTimeMonth = null;
        target.tvTimeYear = null;
        target.tvIncome = null;
        target.tvOutcome = null;
        target.ivEmpty = null;

        // Clearing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners.
        tvBalanceView.setOnClickListener(null);
        tvBalanceView = null;
        tvTimeMonthView.setOnClickListener(null);
        tvTimeMonthView = null;
    }
}
