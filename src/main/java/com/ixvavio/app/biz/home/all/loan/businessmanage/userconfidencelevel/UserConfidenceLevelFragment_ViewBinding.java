/*
 * Connects UserConfidenceLevelFragment's annotated fields and click handler to views found under
 * the given source view. The constructor looks up the RecyclerView, the apply button and the tips
 * text, and it fails if a required view is missing. It sends apply clicks through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener and may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class UserConfidenceLevelFragment_ViewBinding implements Unbinder {
  private UserConfidenceLevelFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewTvApply;

  @UiThread
  public UserConfidenceLevelFragment_ViewBinding(final UserConfidenceLevelFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecycerView = Utils.findRequiredViewAsType(source, R.id.rv_user_confidence_level, "field 'mRecycerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_user_confidence_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    UserConfidenceLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the exception above.
    this.target = null;

    target.mRecycerView = null;
    target.tvApply = null;
    target.tvTips = null;

    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
