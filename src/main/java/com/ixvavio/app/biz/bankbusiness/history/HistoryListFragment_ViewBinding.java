/*
 * Fills the fragment's four view fields from the inflated layout and clears them again. The
 * constructor looks each view up by id in source and casts it to the field's type, failing with an
 * exception if the layout lacks one. unbind sets all four fields to null, which is why the
 * fragment null-checks these views before use.
 */
package com.ixvavio.app.biz.bankbusiness.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class HistoryListFragment_ViewBinding implements Unbinder {

    private HistoryListFragment target;

    @UiThread
    public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bankbusiness_history_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_bankbusiness_history_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_bankbusiness_history_emptyview, "field 'emptyView'", RelativeLayout.class);
        target.circleFab = Utils.findRequiredViewAsType(source, R.id.bankbusiness_history_circle_fab, "field 'circleFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryListFragment target = this.target;
        // A second unbind call throws, since the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
        target.circleFab = null;
    }
}
