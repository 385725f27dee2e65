/*
 * Binds OneImgDialog's image and its surrounding layout to the inflated view, routing layout
 * clicks to onViewClicked. Only the layout gets a listener, so the binder keeps a view reference
 * for it alone. unbind clears the dialog's two fields and the listener, and throws if called
 * twice.
 */
package com.ixvavio.app.biz.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class OneImgDialog_ViewBinding implements Unbinder {
  private OneImgDialog target;

  private View oneImgLayoutView;

  @UiThread
  public OneImgDialog_ViewBinding(final OneImgDialog target, View source) {
    this.target = target;

    View view;
    // Only found and cast, since no click handler is bound to the image itself.
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.one_img_layout, "field 'oneImgLayout' and method 'onViewClicked'");
    target.oneImgLayout = Utils.castView(view, R.id.one_img_layout, "field 'oneImgLayout'", RelativeLayout.class);
    oneImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneImgDialog target = this.target;
    // target is nulled right after this check, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneImg = null;
    target.oneImgLayout = null;

    // Removing the listener drops the layout's reference back to the dialog.
    oneImgLayoutView.setOnClickListener(null);
    oneImgLayoutView = null;
  }
}
