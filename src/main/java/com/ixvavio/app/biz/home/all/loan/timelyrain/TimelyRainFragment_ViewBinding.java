/*
 * Connects TimelyRainFragment's view fields to its layout. The constructor looks up each required
 * view by id, stores it in the matching field and routes clicks on btn_apply to onViewClicked.
 * unbind later nulls those fields and removes that click listener.
 */
package com.ixvavio.app.biz.home.all.loan.timelyrain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class TimelyRainFragment_ViewBinding implements Unbinder {
  private TimelyRainFragment target;

  /**
   * Kept so unbind can still clear the listener it set after the fragment's own btnApply field has
   * been nulled.
   */
  private View btnApplyView;

  @UiThread
  public TimelyRainFragment_ViewBinding(final TimelyRainFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    fragment.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    this.btnApplyView = view;
    // Debounced listener; onViewClicked adds its own fast-click check on top of this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    fragment.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    fragment.ivArrowReview = Utils.findRequiredViewAsType(source, R.id.iv_arrow_review, "field 'ivArrowReview'", ImageView.class);
    fragment.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    fragment.ivArrowComplete = Utils.findRequiredViewAsType(source, R.id.iv_arrow_complete, "field 'ivArrowComplete'", ImageView.class);
    fragment.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    fragment.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelyRainFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
    target.tvReview = null;
    target.ivArrowReview = null;
    target.tvComplete = null;
    target.ivArrowComplete = null;
    target.tvComments = null;
    target.tvIntroduce = null;

    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
