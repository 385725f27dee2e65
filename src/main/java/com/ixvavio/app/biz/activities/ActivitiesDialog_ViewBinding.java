/*
 * Connects ActivitiesDialog's two image views to the inflated layout and sends their clicks to
 * onViewClicked, then undoes this in unbind. For each view, the constructor finds it by id, casts
 * it and stores it on the dialog. It also keeps its own reference so the listener can be removed
 * later. unbind may run only once.
 */
package com.ixvavio.app.biz.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ActivitiesDialog_ViewBinding implements Unbinder {
  private ActivitiesDialog target;

  private View laborImgView;
  private View laborCloseView;

  @UiThread
  public ActivitiesDialog_ViewBinding(final ActivitiesDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.labor_img, "field 'laborImg' and method 'onViewClicked'");
    target.laborImg = Utils.castView(view, R.id.labor_img, "field 'laborImg'", ImageView.class);
    laborImgView = view;
    // Each click passes through DebouncingOnClickListener before it reaches the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor_close, "field 'laborClose' and method 'onViewClicked'");
    target.laborClose = Utils.castView(view, R.id.labor_close, "field 'laborClose'", ImageView.class);
    laborCloseView = view;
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
    ActivitiesDialog target = this.target;
    // Because target is cleared right after this check, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laborImg = null;
    target.laborClose = null;

    // Removing the listeners drops the views' references back to the dialog.
    laborImgView.setOnClickListener(null);
    laborImgView = null;
    laborCloseView.setOnClickListener(null);
    laborCloseView = null;
  }
}
