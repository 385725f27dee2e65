/*
 * Ties ResetLoginPwdFragment's annotated fields to views in the inflated layout and sends taps on
 * the SMS code label and the confirm button to onViewClicked. The constructor must finish before
 * the fragment reads those fields. unbind clears the fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.ixvavio.app.biz.settings.loginpwd.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ResetLoginPwdFragment_ViewBinding implements Unbinder {
  private ResetLoginPwdFragment target;

  /**
   * Kept only so unbind can remove the click listener from the SMS code view.
   */
  private View view2131298475;

  /**
   * Kept only so unbind can remove the click listener from the confirm button.
   */
  private View view2131297622;

  @UiThread public ResetLoginPwdFragment_ViewBinding(final ResetLoginPwdFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout that lacks this id, or has it on another view type, makes
    // construction fail instead of a later null access.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sms_code_tv, "field 'smsCodeTv' and method 'onViewClicked'");
    target.smsCodeTv = Utils.castView(view, R.id.sms_code_tv, "field 'smsCodeTv'", TextView.class);
    view2131298475 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    // Both clickable views share onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeTipTv = Utils.findRequiredViewAsType(source, R.id.code_tip_tv, "field 'codeTipTv'", TextView.class);
    target.codeTipLl = Utils.findRequiredViewAsType(source, R.id.code_tip_ll, "field 'codeTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ResetLoginPwdFragment target = this.target;
    // A second call throws. target is cleared before the fields, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.smsCodeTv = null;
    target.codeTipTv = null;
    target.codeTipLl = null;
    target.loginBtn = null;

    // The stored view references let the listeners be removed even after the fragment's fields are
    // nulled.
    view2131298475.setOnClickListener(null);
    view2131298475 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
  }
}
