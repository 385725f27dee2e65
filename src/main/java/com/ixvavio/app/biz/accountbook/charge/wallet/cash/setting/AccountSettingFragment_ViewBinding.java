/*
 * Connects AccountSettingFragment's four view fields to views in the inflated layout. Taps on the
 * save button are routed through a debouncing listener to onViewClicked. unbind detaches that
 * listener and clears the fields.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting;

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

/**
 * 账户设置
 */
public class AccountSettingFragment_ViewBinding implements Unbinder {
    private AccountSettingFragment target;
    /**
     * Keeps the save button so unbind can remove its click listener.
     */
    private View view2131298400;

    @UiThread
    public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the view is absent or of the wrong type, so the layout must
        // contain all four ids.
        target.accountNameEt = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'accountNameEt'", IntroduceEditText.class);
        target.accountBalanceEt = Utils.findRequiredViewAsType(source, R.id.account_balance_et, "field 'accountBalanceEt'", EditText.class);
        target.accountToggleCb = Utils.findRequiredViewAsType(source, R.id.account_toggle_cb, "field 'accountToggleCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        view2131298400 = view;
        // A debouncing listener drops taps that arrive right after an earlier one, so fast
        // repeated taps do not call saveAccount several times.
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
        AccountSettingFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.accountNameEt = null;
        target.accountBalanceEt = null;
        target.accountToggleCb = null;
        target.saveBtn = null;
        view2131298400.setOnClickListener(null);
        view2131298400 = null;
    }
}
