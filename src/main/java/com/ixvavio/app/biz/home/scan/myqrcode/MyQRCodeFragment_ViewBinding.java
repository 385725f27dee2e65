/*
 * Connects the QR code fragment's layout to its fields. Five display views are looked up by id and
 * cast. The share button is both stored and given a click listener, while the back control only
 * gets a listener. Both taps reach onViewClicked, which branches on the view's id. unbind clears
 * every field and listener, and it may run only once.
 */
package com.ixvavio.app.biz.home.scan.myqrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MyQRCodeFragment_ViewBinding implements Unbinder {
  private MyQRCodeFragment target;

  private View viewShareMyQrcode;

  private View viewMyQrcodeBack;

  @UiThread
  public MyQRCodeFragment_ViewBinding(final MyQRCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // the wrong type.
    target.myHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'myHead'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.mySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mySex'", ImageView.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", TextView.class);
    target.myQrCodeIv = Utils.findRequiredViewAsType(source, R.id.my_qr_code_iv, "field 'myQrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_my_qrcode, "field 'shareMyQrcode' and method 'onViewClicked'");
    target.shareMyQrcode = Utils.castView(view, R.id.share_my_qrcode, "field 'shareMyQrcode'", TextView.class);
    viewShareMyQrcode = view;
    // This listener filters rapid repeat taps before the fragment's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment keeps no field for the back view, so the reference is held here only so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.my_qrcode_back, "method 'onViewClicked'");
    viewMyQrcodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRCodeFragment target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHead = null;
    target.myName = null;
    target.mySex = null;
    target.myAddress = null;
    target.myQrCodeIv = null;
    target.shareMyQrcode = null;

    viewShareMyQrcode.setOnClickListener(null);
    viewShareMyQrcode = null;
    viewMyQrcodeBack.setOnClickListener(null);
    viewMyQrcodeBack = null;
  }
}
