/*
 * Connects LargeImageFragment to its layout. The constructor finds the image view and loading text
 * and stores them in the fragment's fields. It gives the image view, save button and root view
 * debounced click listeners that all forward to the fragment's onClick. Those three views are kept
 * so unbind can later remove their listeners and clear the fragment's fields.
 */
package com.ixvavio.app.biz.imagezoom.largepreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.imagezoom.largepreview.largeimage.LargeImageView;

public class LargeImageFragment_ViewBinding implements Unbinder {
  private LargeImageFragment target;

  private View largeImageViewTarget;

  private View saveLargeImageBtnTarget;

  private View largeImageRootViewTarget;

  @UiThread
  public LargeImageFragment_ViewBinding(final LargeImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain all four ids.
    view = Utils.findRequiredView(source, R.id.large_image_view, "field 'largeImageView' and method 'onClick'");
    target.largeImageView = Utils.castView(view, R.id.large_image_view, "field 'largeImageView'", LargeImageView.class);
    largeImageViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_large_image_btn, "method 'onClick'");
    saveLargeImageBtnTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_image_root_view, "method 'onClick'");
    largeImageRootViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeImageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeImageView = null;
    target.loadingText = null;

    largeImageViewTarget.setOnClickListener(null);
    largeImageViewTarget = null;
    saveLargeImageBtnTarget.setOnClickListener(null);
    saveLargeImageBtnTarget = null;
    largeImageRootViewTarget.setOnClickListener(null);
    largeImageRootViewTarget = null;
  }
}
