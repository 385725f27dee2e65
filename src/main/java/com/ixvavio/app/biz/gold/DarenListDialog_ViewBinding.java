/*
 * Connects DarenListDialog's view fields to an inflated layout. The list and the empty message are
 * looked up by type, and the close button is both stored in its field and given a debouncing click
 * listener that calls onViewClicked. unbind clears the fields, detaches that listener and throws
 * if the bindings were already cleared.
 */
package com.ixvavio.app.biz.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class DarenListDialog_ViewBinding implements Unbinder {
    private DarenListDialog target;

    private View view2131296780;

    @UiThread
    public DarenListDialog_ViewBinding(final DarenListDialog target, View source) {
        this.target = target;

        View view;
        target.darenList = Utils.findRequiredViewAsType(source, R.id.daren_list, "field 'darenList'", RecyclerView.class);
        target.drbDataEmpty = Utils.findRequiredViewAsType(source, R.id.drb_data_empty, "field 'drbDataEmpty'", TextView.class);
        // One lookup serves both the field and the click target; castView checks that the view is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.drb_close, "field 'drbClose' and method 'onViewClicked'");
        target.drbClose = Utils.castView(view, R.id.drb_close, "field 'drbClose'", TextView.class);
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DarenListDialog target = this.target;
        // target is cleared before cleanup, so a second call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.darenList = null;
        target.drbDataEmpty = null;
        target.drbClose = null;

        view2131296780.setOnClickListener(null);
        view2131296780 = null;
    }
}
