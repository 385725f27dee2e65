/*
 * Connects MineCertificationFragment's status text, two input fields and submit button to its
 * fields, and sends submit clicks to onViewClicked through a debouncing listener. unbind clears
 * every field and the listener, and may run only once.
 */
package com.ixvavio.app.biz.mine.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MineCertificationFragment_ViewBinding implements Unbinder {
  private MineCertificationFragment target;

  private View submitBtnView;

  @UiThread
  public MineCertificationFragment_ViewBinding(final MineCertificationFragment target, View source) {
    this.target = target;

    View view;
    target.authStatusTv = Utils.findRequiredViewAsType(source, R.id.auth_status_tv, "field 'authStatusTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idNumberEt = Utils.findRequiredViewAsType(source, R.id.id_number_et, "field 'idNumberEt'", EditText.class);
    // One lookup serves both the submitBtn field and the click binding, so the error names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Quick repeat taps are dropped here, which adds to the button disabling that onViewClicked
    // already does.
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
    MineCertificationFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authStatusTv = null;
    target.nameEt = null;
    target.idNumberEt = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
