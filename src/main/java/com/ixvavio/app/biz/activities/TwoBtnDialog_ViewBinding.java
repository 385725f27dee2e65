/*
 * Wires TwoBtnDialog's two text buttons, its image and its cancel icon to the inflated layout. The
 * three clickable views get a DebouncingOnClickListener that forwards to onViewClicked, while the
 * image is only found and cast. The binder keeps its own reference to each clickable view so
 * unbind can remove those listeners. unbind nulls all four fields on the dialog and the stored
 * views, and may run only once.
 */
package com.ixvavio.app.biz.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class TwoBtnDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private TwoBtnDialog target;

  private View leftButtonView;
  private View rightButtonView;
  private View imgCancleView;

  @UiThread
  public TwoBtnDialog_ViewBinding(final TwoBtnDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", TextView.class);
    leftButtonView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked; the two other
    // clickable views are set up the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image has no click binding, so no view reference or listener is kept for it.
    target.twoBtnLayoutImg = Utils.findRequiredViewAsType(source, R.id.two_btn_layout_img, "field 'twoBtnLayoutImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cancle, "field 'imgCancle' and method 'onViewClicked'");
    target.imgCancle = Utils.castView(view, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    imgCancleView = view;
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
    TwoBtnDialog target = this.target;
    // target is cleared right after this check, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.rightButton = null;
    target.twoBtnLayoutImg = null;
    target.imgCancle = null;

    // Each listener is removed before its stored view is dropped, so none of the views keeps a
    // reference back to the dialog.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    imgCancleView.setOnClickListener(null);
    imgCancleView = null;
  }
}
