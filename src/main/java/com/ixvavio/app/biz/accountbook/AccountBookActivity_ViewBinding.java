/*
 * Connects AccountBookActivity's four tab views to its fields by id and clears them again on
 * unbind. The one-argument constructor looks the views up from the activity window's decor view.
 * findRequiredViewAsType fails if a view id is missing from the layout or the view has the wrong
 * type.
 */
package com.ixvavio.app.biz.accountbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;


public class AccountBookActivity_ViewBinding implements Unbinder {

    private AccountBookActivity target;

    @UiThread
    public AccountBookActivity_ViewBinding(AccountBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBookActivity_ViewBinding(AccountBookActivity target, View source) {
        this.target = target;

        target.detailRb = Utils.findRequiredViewAsType(source, R.id.detail_rb, "field 'detailRb'", RadioButton.class);
        target.chargeRb = Utils.findRequiredViewAsType(source, R.id.charge_rb, "field 'chargeRb'", RadioButton.class);
        target.chartRb = Utils.findRequiredViewAsType(source, R.id.chart_rb, "field 'chartRb'", RadioButton.class);
        target.tabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'tabRg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBookActivity target = this.target;
        // Clearing target makes unbinding a one-time step, so a second call throws instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailRb = null;
        target.chargeRb = null;
        target.chartRb = null;
        target.tabRg = null;
    }
}
