/*
 * Connects CustomerServiceFragment to its layout. The constructor finds and casts the
 * contact-manager and hotline rows, stores them in the fragment, and gives each a debouncing click
 * listener that forwards to onViewClicked. unbind clears the fragment's fields and removes both
 * listeners, and it may be called only once.
 */
package com.ixvavio.app.biz.mine.about.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
    private CustomerServiceFragment target;
    /**
     * view2 holds the contact-manager row and view5 holds the hotline row.
     */
    private View view2, view5;

    @UiThread
    public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
        this.target = target;


        view2 = Utils.findRequiredView(source, R.id.call_manager_layout
                , "field 'callManagerLayout' and method 'onViewClicked'");
        target.callManagerLayout = Utils.castView(view2, R.id.call_manager_layout
                , "field 'callManagerLayout'"
                , RelativeLayout.class);
        this.view2 = view2;
        // Repeat taps in quick succession are dropped, so the hotline lookup is not started twice
        // by one quick double tap.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.hotline_layout
                , "field 'hotlineLayout' and method 'onViewClicked'");
        target.hotlineLayout = Utils.castView(view5, R.id.hotline_layout
                , "field 'hotlineLayout'"
                , RelativeLayout.class);
        this.view5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerServiceFragment target = this.target;
        // A second call throws, because target was already cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.callManagerLayout = null;
        target.hotlineLayout = null;

        // Detaching the listeners releases the anonymous objects that reference the fragment.
        view2.setOnClickListener(null);
        this.view2 = null;
        view5.setOnClickListener(null);
        this.view5 = null;

    }
}
