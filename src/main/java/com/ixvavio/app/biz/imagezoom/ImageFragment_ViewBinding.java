/*
 * Links ImageFragment to its layout: it stores the PhotoView and the save button in the fragment's
 * fields and routes save clicks, debounced, to onClick. unbind clears those fields and the
 * listener.
 */
package com.ixvavio.app.biz.imagezoom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View view2131298401;

  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a PhotoView.
    target.image = Utils.findRequiredViewAsType(source, R.id.photo_view_image_zoom, "field 'image'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.save_image_btn, "field 'saveImageBtn' and method 'onClick'");
    target.saveImageBtn = Utils.castView(view, R.id.save_image_btn, "field 'saveImageBtn'", Button.class);
    view2131298401 = view;
    // Rapid repeated taps are dropped, so one tap starts one permission request and save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.saveImageBtn = null;

    view2131298401.setOnClickListener(null);
    view2131298401 = null;
  }
}
