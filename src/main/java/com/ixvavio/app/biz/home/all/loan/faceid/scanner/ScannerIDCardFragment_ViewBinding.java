/*
 * Wires the scan fragment's five views from the inflated layout. Taps on the scan button, the
 * retry-network button and the service phone text all go to the single onViewClicked, which
 * switches on the view id. unbind nulls every field and removes the three listeners; it may run
 * only once and throws on a second call.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.PictureItemView;

public class ScannerIDCardFragment_ViewBinding implements Unbinder {
    private ScannerIDCardFragment target;

    /**
     * One field per clickable view, kept so unbind can detach exactly the listeners set here.
     */
    private View view2131296542;
    private View view2131296534;
    private View view2131299092;

    @UiThread
    public ScannerIDCardFragment_ViewBinding(final ScannerIDCardFragment target, View source) {
        this.target = target;

        View view;
        target.pivFront = Utils.findRequiredViewAsType(source, R.id.piv_front, "field 'pivFront'", PictureItemView.class);
        target.pivBack = Utils.findRequiredViewAsType(source, R.id.piv_back, "field 'pivBack'", PictureItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
        view2131296542 = view;
        // Debouncing drops rapid repeat taps, so a quick double tap on scan does not submit the
        // images twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shown in place of the scan button while the service is unavailable, and bound the same
        // way.
        view = Utils.findRequiredView(source, R.id.btn_network, "field 'btn_network' and method 'onViewClicked'");
        target.btn_network = Utils.castView(view, R.id.btn_network, "field 'btn_network'", Button.class);
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This one is a TextView, so castView checks for TextView rather than Button.
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone' and method 'onViewClicked'");
        target.tv_service_phone = Utils.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
        view2131299092 = view;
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
        ScannerIDCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pivFront = null;
        target.pivBack = null;
        target.btnScan = null;
        target.btn_network = null;
        target.tv_service_phone = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released fragment.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131299092.setOnClickListener(null);
        view2131299092 = null;
    }
}
