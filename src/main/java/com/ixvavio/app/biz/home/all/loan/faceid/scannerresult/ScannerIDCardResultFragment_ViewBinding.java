/*
 * Connects the fragment's annotated view fields to views in an inflated layout and routes clicks
 * on four of them to onViewClicked. The constructor must run on an already inflated view tree.
 * unbind undoes everything it set and may be called only once.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scannerresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;

public class ScannerIDCardResultFragment_ViewBinding implements Unbinder {
    private ScannerIDCardResultFragment target;

    private View btnScanView;
    private View tvAlertNameView;
    private View tvAlertIdcardView;
    private View tvServicePhoneView;

    @UiThread
    public ScannerIDCardResultFragment_ViewBinding(final ScannerIDCardResultFragment target, View source) {
        this.target = target;

        target.etIdcardName = Utils.findRequiredViewAsType(source, R.id.et_idcard_name, "field 'etIdcardName'", LimitEditText.class);
        target.etIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'etIdcardNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
        // Kept in a field so that unbind can later remove the listener from this view.
        btnScanView = view;
        // The debouncing listener ignores clicks that arrive right after an earlier one, so a
        // double tap does not submit twice.
        btnScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alert_name, "field 'tvAlertName' and method 'onViewClicked'");
        target.tvAlertName = Utils.castView(view, R.id.tv_alert_name, "field 'tvAlertName'", TextView.class);
        tvAlertNameView = view;
        tvAlertNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alert_idcard, "field 'tvAlertIdcard' and method 'onViewClicked'");
        target.tvAlertIdcard = Utils.castView(view, R.id.tv_alert_idcard, "field 'tvAlertIdcard'", TextView.class);
        tvAlertIdcardView = view;
        tvAlertIdcardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone' and method 'onViewClicked'");
        target.tv_service_phone = Utils.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
        tvServicePhoneView = view;
        tvServicePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared at the start, so a second call to unbind throws IllegalStateException.
        ScannerIDCardResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its layout is released.
        target.etIdcardName = null;
        target.etIdcardNum = null;
        target.btnScan = null;
        target.tvAlertName = null;
        target.tvAlertIdcard = null;
        target.tv_service_phone = null;

        // Each listener captures target, so removing the listeners drops the views' references
        // back to the fragment.
        btnScanView.setOnClickListener(null);
        btnScanView = null;
        tvAlertNameView.setOnClickListener(null);
        tvAlertNameView = null;
        tvAlertIdcardView.setOnClickListener(null);
        tvAlertIdcardView = null;
        tvServicePhoneView.setOnClickListener(null);
        tvServicePhoneView = null;
    }
}
