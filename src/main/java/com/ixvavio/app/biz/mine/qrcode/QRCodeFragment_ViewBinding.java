/*
 * Binds QRCodeFragment's image and save button fields to views under the given root, and routes
 * save button clicks to onClick. unbind undoes all of it.
 */
package com.ixvavio.app.biz.mine.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  private QRCodeFragment target;

  private View view2131298400;

  @UiThread
  public QRCodeFragment_ViewBinding(final QRCodeFragment target, View source) {
    this.target = target;

    View view;
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    // The button is kept in this field so unbind can remove its listener later.
    view2131298400 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeIv = null;
    target.saveBtn = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable after unbind.
    view2131298400.setOnClickListener(null);
    view2131298400 = null;
  }
}
