/*
 * Ties SetLoginPwdFragment's two password fields, OK button and two clear icons to views in the
 * inflated layout. Taps on the three clickable views go to onViewClicked. The constructor must
 * finish before the fragment uses those fields. unbind nulls the fields, detaches the listeners
 * and may run only once per binding.
 */
package com.ixvavio.app.biz.settings.loginpwd.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class SetLoginPwdFragment_ViewBinding implements Unbinder {
  private SetLoginPwdFragment target;

  /**
   * Kept only so unbind can detach the OK button's listener.
   */
  private View view2131297790;

  /**
   * Kept only so unbind can detach the first clear icon's listener.
   */
  private View view2131296651;

  /**
   * Kept only so unbind can detach the second clear icon's listener.
   */
  private View view2131296652;

  @UiThread public SetLoginPwdFragment_ViewBinding(final SetLoginPwdFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or wrong view type makes construction fail instead of a
    // later null access.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.pwdAgainEt = Utils.findRequiredViewAsType(source, R.id.pwd_again_et, "field 'pwdAgainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    view2131297790 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    // All three views share onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear1_iv, "field 'clear1Iv' and method 'onViewClicked'");
    target.clear1Iv = Utils.castView(view, R.id.clear1_iv, "field 'clear1Iv'", ImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2_iv, "field 'clear2Iv' and method 'onViewClicked'");
    target.clear2Iv = Utils.castView(view, R.id.clear2_iv, "field 'clear2Iv'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SetLoginPwdFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.pwdAgainEt = null;
    target.okBtn = null;
    target.clear1Iv = null;
    target.clear2Iv = null;

    // The stored view references let the listeners be removed after the fragment's fields have
    // been nulled.
    view2131297790.setOnClickListener(null);
    view2131297790 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
  }
}
