/*
 * Connects the activity's back icon and title fields to views found by id, and clears them again
 * on unbind.
 */
package com.ixvavio.app.biz.discovery.studyarea.slide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FullScreenActivity_ViewBinding implements Unbinder {
  private FullScreenActivity target;

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    // Without an explicit root, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_full_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenActivity target = this.target;
    // Unbinding twice throws, so a repeated call from onDestroy surfaces at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
