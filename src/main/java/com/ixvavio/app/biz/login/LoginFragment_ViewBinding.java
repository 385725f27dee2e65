/*
 * Binds LoginFragment's annotated view fields and its onClick handler to the views under a given
 * root. Each required view is found by id and cast to its field's type, and each of the eight
 * clickable views gets a debouncing listener that forwards to target.onClick. Those eight views
 * are also kept in fields so unbind can detach their listeners. unbind clears the fragment's view
 * fields and listeners, and a second call throws because the target is already null.
 */
package com.ixvavio.app.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null in unbind, which marks the bindings as cleared.
   */
  private LoginFragment target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131298475;

  private View view2131297622;

  private View view2131297891;

  private View view2131298519;

  private View view2131296658;

  private View view2131298911;

  private View view2131299024;

  private View view2131296916;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view is of the wrong
    // type, so the layout must contain every one of these ids.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // The description string names the field and the method, and is used only in the error message
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.sms_code_tv, "field 'smsCodeTv' and method 'onClick'");
    target.smsCodeTv = Utils.castView(view, R.id.sms_code_tv, "field 'smsCodeTv'", TextView.class);
    view2131298475 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on send-code or
    // login reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_iv, "field 'pwdIv' and method 'onClick'");
    target.pwdIv = Utils.castView(view, R.id.pwd_iv, "field 'pwdIv'", ImageView.class);
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_tv, "field 'switchTv' and method 'onClick'");
    target.switchTv = Utils.castView(view, R.id.switch_tv, "field 'switchTv'", TextView.class);
    view2131298519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // verticalLine is a plain View, so no cast is needed.
    target.verticalLine = Utils.findRequiredView(source, R.id.vertical_line, "field 'verticalLine'");
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendedCode = Utils.findRequiredViewAsType(source, R.id.recommended_code, "field 'recommendedCode'", EditText.class);
    target.llRecommendedCode = Utils.findRequiredViewAsType(source, R.id.ll_recommended_code, "field 'llRecommendedCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.find_phone_tv, "field 'findPhoneTv' and method 'onClick'");
    target.findPhoneTv = Utils.castView(view, R.id.find_phone_tv, "field 'findPhoneTv'", TextView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two protocol links have no field; only their click is bound, and both route to the same
    // onClick switch.
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'onClick'");
    view2131298911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    view2131299024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Refuses a second unbind because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view references so they do not outlive the view hierarchy; fragment
    // code that runs later sees null.
    target.phoneEt = null;
    target.codeEt = null;
    target.smsCodeTv = null;
    target.loginBtn = null;
    target.pwdIv = null;
    target.switchTv = null;
    target.verticalLine = null;
    target.clearIv = null;
    target.recommendedCode = null;
    target.llRecommendedCode = null;
    target.findPhoneTv = null;

    // Removes each listener so the views no longer hold the fragment through the anonymous
    // listener classes, then drops the view itself.
    view2131298475.setOnClickListener(null);
    view2131298475 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131298519.setOnClickListener(null);
    view2131298519 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131298911.setOnClickListener(null);
    view2131298911 = null;
    view2131299024.setOnClickListener(null);
    view2131299024 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
  }
}
