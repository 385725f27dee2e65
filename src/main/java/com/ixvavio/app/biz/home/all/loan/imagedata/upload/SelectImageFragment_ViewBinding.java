/*
 * Assigns the llContainer and tvNotice fields of a SelectImageFragment by looking up
 * R.id.ll_container and R.id.tv_notice in the given root view, checking each against its expected
 * type. unbind sets both fields back to null and drops the fragment reference.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class SelectImageFragment_ViewBinding implements Unbinder {
    private SelectImageFragment target;

    @UiThread
    public SelectImageFragment_ViewBinding(SelectImageFragment target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageFragment target = this.target;
        // Because target is cleared here, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.tvNotice = null;
    }
}
