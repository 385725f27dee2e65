/*
 * Binds XlLoanFragment's views for Butter Knife. The constructor finds each view by id in the
 * inflated layout, assigns the fragment's annotated fields, and attaches click listeners to the
 * four clickable views, all of which route to onViewClicked. unbind reverses this by clearing the
 * fields and listeners so the fragment no longer holds the view tree.
 */
package com.ixvavio.app.biz.home.all.loan.xlloan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class XlLoanFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private XlLoanFragment target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View btnApplyView;
    private View tvServicePhoneView;
    private View tvApplyAgreementView;
    private View tvApplyInvestigationView;

    @UiThread
    public XlLoanFragment_ViewBinding(final XlLoanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // renamed view is caught at bind time rather than showing up later as a null.
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on apply does
        // not stack two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
        target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
        tvServicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two are bound without listeners; the fragment sets the checkbox's listener itself
        // in setupApplyCheckBox.
        target.llApplyContent = Utils.findRequiredViewAsType(source, R.id.ll_apply_content, "field 'llApplyContent'", LinearLayout.class);
        target.cb_apply = Utils.findRequiredViewAsType(source, R.id.cb_apply, "field 'cb_apply'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_agreement, "field 'tv_apply_agreement' and method 'onViewClicked'");
        target.tv_apply_agreement = Utils.castView(view, R.id.tv_apply_agreement, "field 'tv_apply_agreement'", TextView.class);
        tvApplyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_investigation, "field 'tv_apply_investigation' and method 'onViewClicked'");
        target.tv_apply_investigation = Utils.castView(view, R.id.tv_apply_investigation, "field 'tv_apply_investigation'", TextView.class);
        tvApplyInvestigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XlLoanFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.btnApply = null;
        target.tvServicePhone = null;
        target.llApplyContent = null;
        target.cb_apply = null;
        target.tv_apply_agreement = null;
        target.tv_apply_investigation = null;

        // Listeners are removed because each one holds the fragment, which would otherwise stay
        // reachable from the views.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        tvServicePhoneView.setOnClickListener(null);
        tvServicePhoneView = null;
        tvApplyAgreementView.setOnClickListener(null);
        tvApplyAgreementView = null;
        tvApplyInvestigationView.setOnClickListener(null);
        tvApplyInvestigationView = null;
    }
}
