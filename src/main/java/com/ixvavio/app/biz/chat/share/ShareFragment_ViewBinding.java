/*
 * Binds ShareFragment's four @BindView fields: the constructor finds each view by id inside source
 * and assigns it to the fragment, and unbind sets them back to null.
 */
package com.ixvavio.app.biz.chat.share;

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

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check there relies on that.
     */
    private ShareFragment target;

    @UiThread
    public ShareFragment_ViewBinding(ShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so binding fails at once instead of leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_share_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_share_emptyview, "field 'emptyView'", RelativeLayout.class);
        target.circleFab = Utils.findRequiredViewAsType(source, R.id.share_circle_fab, "field 'circleFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call reach the IllegalStateException
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
        target.circleFab = null;
    }
}
