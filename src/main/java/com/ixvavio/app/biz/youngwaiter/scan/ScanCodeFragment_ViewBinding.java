/*
 * Binds ScanCodeFragment's mQRCodeView field to the zbarview view; unbind clears that field and
 * the stored target, and a second unbind throws.
 */
package com.ixvavio.app.biz.youngwaiter.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixvavio.app.R;

public class ScanCodeFragment_ViewBinding implements Unbinder {
    private ScanCodeFragment target;

    @UiThread
    public ScanCodeFragment_ViewBinding(ScanCodeFragment target, View source) {
        this.target = target;

        // Raises an error naming the field if the layout has no zbarview or if that view is not a
        // ZBarView.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCodeView = null;
    }
}
