/*
 * Binds BuyMessageFragment's four view fields from its inflated root view and sends taps on
 * tv_xlbuy to onViewClicked. unbind nulls those fields, removes the click listener and marks the
 * binding as cleared, so it can run only once.
 */
package com.ixvavio.app.biz.chat.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class BuyMessageFragment_ViewBinding implements Unbinder {
    private BuyMessageFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View tvXlBuyView;

    @UiThread
    public BuyMessageFragment_ViewBinding(final BuyMessageFragment fragment, View source) {
        target = fragment;
        // Each required lookup throws if the id is missing from the layout or has the wrong view
        // type.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        fragment.dataEmptyView = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmptyView'", RelativeLayout.class);

        View view = Utils.findRequiredView(source, R.id.tv_xlbuy, "field 'tvXlBuy' and method 'onViewClicked'");
        fragment.tvXlBuy = Utils.castView(view, R.id.tv_xlbuy, "field 'tvXlBuy'", TextView.class);
        tvXlBuyView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyMessageFragment fragment = target;
        // A second unbind throws, because target was already set to null by the first one.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mRecyclerView = null;
        fragment.swipeRefreshLayout = null;
        fragment.dataEmptyView = null;
        fragment.tvXlBuy = null;
        // Removing the listener drops its reference to the fragment, so the view no longer holds
        // it.
        tvXlBuyView.setOnClickListener(null);
        tvXlBuyView = null;
    }
}
