/*
 * Binds the ad image and skip button from the fragment's view into its fields, and routes clicks
 * on both to onViewClicked through debouncing listeners. unbind clears those fields and listeners
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.ixvavio.app.biz.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ADFragment_ViewBinding implements Unbinder {
    private ADFragment target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View imgAdView;
    private View btnJumpOverView;

    @UiThread
    public ADFragment_ViewBinding(final ADFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onViewClicked'");
        fragment.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
        imgAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jumpOver, "field 'btnJumpOver' and method 'onViewClicked'");
        fragment.btnJumpOver = Utils.castView(view, R.id.btn_jumpOver, "field 'btnJumpOver'", TextView.class);
        btnJumpOverView = view;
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
        ADFragment fragment = this.target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.imgAd = null;
        fragment.btnJumpOver = null;

        imgAdView.setOnClickListener(null);
        imgAdView = null;
        btnJumpOverView.setOnClickListener(null);
        btnJumpOverView = null;
    }
}
