/*
 * Wires PerformanceFragment's views from an inflated layout. The constructor finds each required
 * view, stores it in the matching fragment field and attaches debouncing click listeners that
 * forward to the fragment's onClick. The two clickable views are kept in fields so unbind can
 * remove their listeners. unbind clears everything once and throws IllegalStateException if called
 * again.
 */
package com.ixvavio.app.biz.earn.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PerformanceFragment_ViewBinding implements Unbinder {
    private PerformanceFragment target;

    private View view2131297833;
    private View view2131297836;

    @UiThread
    public PerformanceFragment_ViewBinding(final PerformanceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so the layout must define these ids with these view types.
        target.performanceEmpty = Utils.findRequiredViewAsType(source, R.id.performance_empty, "field 'performanceEmpty'", TextView.class);
        target.performanceAll = Utils.findRequiredViewAsType(source, R.id.performance_all, "field 'performanceAll'", LinearLayout.class);
        target.performanceNetworkError = Utils.findRequiredViewAsType(source, R.id.performance_network_error, "field 'performanceNetworkError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.performance_calculator_title, "method 'onClick'");
        view2131297833 = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick forwards the event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.performance_network_iv, "method 'onClick'");
        view2131297836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceFragment target = this.target;
        // target is set to null before cleanup, so a second unbind fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.performanceEmpty = null;
        target.performanceAll = null;
        target.performanceNetworkError = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener objects.
        view2131297833.setOnClickListener(null);
        view2131297833 = null;
        view2131297836.setOnClickListener(null);
        view2131297836 = null;
    }
}
