/*
 * Connects DetailFragment's four TextView fields to views in its layout and later clears them. The
 * constructor looks up each field by id under the given root view. unbind nulls them, so the
 * fragment keeps no references to views that are gone.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView. The quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublisher = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
