/*
 * Looks up the three views AnnounceFragment declares with @BindView (the list, the swipe-refresh
 * layout and the empty-view container), casts each to its field type and assigns it; unbind clears
 * them again. No click listeners are attached, so unbind only has fields to null.
 */
package com.ixvavio.app.biz.mine.orginzation.announce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class AnnounceFragment_ViewBinding implements Unbinder {
    private AnnounceFragment target;


    @UiThread
    public AnnounceFragment_ViewBinding(AnnounceFragment target, View source) {
        this.target = target;

        target.fragmetAnnounceRv = Utils.findRequiredViewAsType(source, R.id.fragmet_announce_rv, "field 'fragmetAnnounceRv'", RecyclerView.class);
        target.fragmetAnnounceSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragmet_announce_swipe_refresh_layout, "field 'fragmetAnnounceSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.fragmentZeroRlEmptyview = Utils.findRequiredViewAsType(source, R.id.fragment_zero_rl_emptyview, "field 'fragmentZeroRlEmptyview'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AnnounceFragment target = this.target;
        // Calling unbind twice throws, which exposes a double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, hideRefreshing's null check keeps late calls from touching the
        // removed layout.
        target.fragmetAnnounceRv = null;
        target.fragmetAnnounceSwipeRefreshLayout = null;
        target.fragmentZeroRlEmptyview = null;

    }
}
