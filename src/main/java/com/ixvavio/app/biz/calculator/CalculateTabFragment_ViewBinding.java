/*
 * Binds CalculateTabFragment's pager, two tab buttons and radio group from the inflated view,
 * failing if any id is missing or has another type, and unbind nulls them again. The target field
 * also records whether unbind has run, so a second call throws IllegalStateException.
 */
package com.ixvavio.app.biz.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CalculateTabFragment_ViewBinding implements Unbinder {
    private CalculateTabFragment target;

    @UiThread
    public CalculateTabFragment_ViewBinding(CalculateTabFragment target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab_0, "field 'tab0'", RadioButton.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", RadioButton.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculateTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment holds no view references, so its listeners must not touch these
        // fields once it is unbound.
        target.viewpager = null;
        target.tab0 = null;
        target.tab1 = null;
        target.radiogroup = null;
    }
}
