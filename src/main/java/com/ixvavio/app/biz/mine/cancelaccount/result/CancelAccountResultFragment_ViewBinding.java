/*
 * Connects CancelAccountResultFragment's four views to its fields from the inflated layout and
 * sends clicks on the acknowledge button to onViewClicked. unbind reverses every step. Each view
 * must exist in source with the expected type, or the lookup fails at once.
 */
package com.ixvavio.app.biz.mine.cancelaccount.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CancelAccountResultFragment_ViewBinding implements Unbinder {
  private CancelAccountResultFragment target;

  private View btnIKnowView;

  @UiThread
  public CancelAccountResultFragment_ViewBinding(final CancelAccountResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.tvCancelAccountResult = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account_result, "field 'tvCancelAccountResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onViewClicked'");
    target.btnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
    // The button is also kept here so unbind can remove its listener after the fragment's field
    // has been cleared.
    btnIKnowView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives right after the
    // previous one, so finishResult is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancelAccountMsg = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account_msg, "field 'tvCancelAccountMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.ivResultIcon = null;
    target.tvCancelAccountResult = null;
    target.btnIKnow = null;
    target.tvCancelAccountMsg = null;

    btnIKnowView.setOnClickListener(null);
    btnIKnowView = null;
  }
}
