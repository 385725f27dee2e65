/*
 * Connects CreateAccountFragment's view fields to the layout by id and forwards save clicks to
 * onViewClicked through a debouncing listener. The constructor fails if a required view is missing
 * or of the wrong type. unbind reverses every assignment and may be called only once.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.IntroduceEditText;

public class CreateAccountFragment_ViewBinding implements Unbinder {
    private CreateAccountFragment target;

    private View saveBtnView;

    @UiThread
    public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
        this.target = target;

        View view;
        target.accountNameEt = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'accountNameEt'", IntroduceEditText.class);
        target.accountBalanceEt = Utils.findRequiredViewAsType(source, R.id.account_balance_et, "field 'accountBalanceEt'", EditText.class);
        target.accountToggleCb = Utils.findRequiredViewAsType(source, R.id.account_toggle_cb, "field 'accountToggleCb'", CheckBox.class);
        // One lookup serves both the saveBtn field and the click hookup; the view is kept so that
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAccountFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountNameEt = null;
        target.accountBalanceEt = null;
        target.accountToggleCb = null;
        target.saveBtn = null;

        // Detaching the listener stops a later click from calling into a fragment whose fields are
        // now null.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
