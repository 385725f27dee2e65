/*
 * Looks up the list, the swipe refresh layout and the empty view of RemindListFragment by id and
 * expected type, stores them in its fields, and clears them again on unbind.
 */
package com.ixvavio.app.biz.chat.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class RemindListFragment_ViewBinding implements Unbinder {
    private RemindListFragment target;

    @UiThread
    public RemindListFragment_ViewBinding(RemindListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.dataEmptyView = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindListFragment target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.dataEmptyView = null;
    }
}
