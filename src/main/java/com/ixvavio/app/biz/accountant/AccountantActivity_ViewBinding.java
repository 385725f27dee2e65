/*
 * Looks up AccountantActivity's three tab radio buttons and their radio group by id and assigns
 * them to its fields, then clears them again on unbind.
 */
package com.ixvavio.app.biz.accountant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class AccountantActivity_ViewBinding implements Unbinder {
    private AccountantActivity target;

    @UiThread
    public AccountantActivity_ViewBinding(AccountantActivity target) {
        // Uses the window's decor view as the root of the search, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountantActivity_ViewBinding(AccountantActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, and the
        // quoted field name appears in the error message.
        target.formRb = Utils.findRequiredViewAsType(source, R.id.form_rb, "field 'formRb'", RadioButton.class);
        target.mineRb = Utils.findRequiredViewAsType(source, R.id.mine_rb, "field 'mineRb'", RadioButton.class);
        target.tabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'tabRg'", RadioGroup.class);
        target.scanTag = Utils.findRequiredViewAsType(source, R.id.scan_tag, "field 'scanTag'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountantActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.formRb = null;
        target.mineRb = null;
        target.tabRg = null;
        target.scanTag = null;
    }
}
