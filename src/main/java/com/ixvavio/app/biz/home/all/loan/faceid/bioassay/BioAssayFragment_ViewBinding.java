/*
 * Looks up the fragment's four views by id, assigns them to its fields, and routes clicks on the
 * two buttons and the service phone text to onViewClicked through debouncing listeners. The three
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class BioAssayFragment_ViewBinding implements Unbinder {
    private BioAssayFragment target;

    private View btnBioAssayView;
    private View btnBioAuthorView;
    private View tvServicePhoneView;

    @UiThread
    public BioAssayFragment_ViewBinding(final BioAssayFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names both
        // the field and the click method.
        view = Utils.findRequiredView(source, R.id.btn_bio_assay, "field 'btnBioAssay' and method 'onViewClicked'");
        fragment.btnBioAssay = Utils.castView(view, R.id.btn_bio_assay, "field 'btnBioAssay'", Button.class);
        btnBioAssayView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // finished dispatching, which stops a double tap from launching a flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bio_author, "field 'btnBioAuthor' and method 'onViewClicked'");
        fragment.btnBioAuthor = Utils.castView(view, R.id.btn_bio_author, "field 'btnBioAuthor'", Button.class);
        btnBioAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The notice text has no click handler, so it is only looked up and cast.
        fragment.tvBioassayNotice = Utils.findRequiredViewAsType(source, R.id.tv_bioassay_notice, "field 'tvBioassayNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone' and method 'onViewClicked'");
        fragment.tv_service_phone = Utils.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
        tvServicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BioAssayFragment target = this.target;
        // A second unbind fails fast, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBioAssay = null;
        target.btnBioAuthor = null;
        target.tvBioassayNotice = null;
        target.tv_service_phone = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the fragment.
        btnBioAssayView.setOnClickListener(null);
        btnBioAssayView = null;
        btnBioAuthorView.setOnClickListener(null);
        btnBioAuthorView = null;
        tvServicePhoneView.setOnClickListener(null);
        tvServicePhoneView = null;
    }
}
