/*
 * Connects CancelAccountFragment to its layout. It finds the mobile label, the code field and both
 * buttons by id, stores them in the fragment's fields, and routes clicks on either button to
 * onViewClicked, which tells them apart by id. unbind undoes each of these steps.
 */
package com.ixvavio.app.biz.mine.cancelaccount;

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

public class CancelAccountFragment_ViewBinding implements Unbinder {
    private CancelAccountFragment target;

    /**
     * view2131296512 and view2131296544 keep the submit and send buttons so that unbind can detach
     * their listeners after the fragment fields are cleared.
     */
    private View view2131296512;

    private View view2131296544;

    @UiThread
    public CancelAccountFragment_ViewBinding(final CancelAccountFragment target, View source) {
        this.target = target;

        View view;
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
        target.etCancelAccount = Utils.findRequiredViewAsType(source, R.id.et_cancel_account, "field 'etCancelAccount'", EditText.class);
        // Lookup and cast are split because the same view also receives a click listener. Each
        // step throws if the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
        target.btnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'btnSendSms'", Button.class);
        view2131296544 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_account_submit, "field 'btnCancelAccountSubmit' and method 'onViewClicked'");
        target.btnCancelAccountSubmit = Utils.castView(view, R.id.btn_cancel_account_submit, "field 'btnCancelAccountSubmit'", Button.class);
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobileNum = null;
        target.etCancelAccount = null;
        target.btnSendSms = null;
        target.btnCancelAccountSubmit = null;

        // Clearing the listeners stops the buttons from keeping the fragment reachable through the
        // anonymous click handlers.
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
    }
}
