/*
 * Binds the fragment's eight annotated fields to views found by ID in the inflated layout. A
 * required view that is missing or of the wrong type causes a throw. The send, screenshot and
 * submit views each get a debouncing click listener that forwards to onViewClicked, and the three
 * views are kept in fields so unbind can remove those listeners. unbind then nulls every bound
 * field on the fragment.
 */
package com.ixvavio.app.biz.login.findphone;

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

public class FindPhoneFragment_ViewBinding implements Unbinder {
  private FindPhoneFragment target;

  /**
   * Holds the send-SMS button view so its listener can be removed in unbind.
   */
  private View view2131296544;

  /**
   * Holds the screenshot image view so its listener can be removed in unbind.
   */
  private View view2131297324;

  /**
   * Holds the submit button view so its listener can be removed in unbind.
   */
  private View view2131296525;

  @UiThread
  public FindPhoneFragment_ViewBinding(final FindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etFindphoneName = Utils.findRequiredViewAsType(source, R.id.et_findphone_name, "field 'etFindphoneName'", EditText.class);
    target.etFindphoneIdcard = Utils.findRequiredViewAsType(source, R.id.et_findphone_idcard, "field 'etFindphoneIdcard'", EditText.class);
    target.etOldPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_old_phone_num, "field 'etOldPhoneNum'", EditText.class);
    target.etNewPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_new_phone_num, "field 'etNewPhoneNum'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // The view is looked up once as a generic View. It is then cast for the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
    target.btnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'btnSendSms'", Button.class);
    view2131296544 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screenshot, "field 'ivScreenshot' and method 'onViewClicked'");
    target.ivScreenshot = Utils.castView(view, R.id.iv_screenshot, "field 'ivScreenshot'", ImageView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_phone_submit, "field 'btnFindPhoneSubmit' and method 'onViewClicked'");
    target.btnFindPhoneSubmit = Utils.castView(view, R.id.btn_find_phone_submit, "field 'btnFindPhoneSubmit'", Button.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPhoneFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFindphoneName = null;
    target.etFindphoneIdcard = null;
    target.etOldPhoneNum = null;
    target.etNewPhoneNum = null;
    target.etSmsCode = null;
    target.btnSendSms = null;
    target.ivScreenshot = null;
    target.btnFindPhoneSubmit = null;

    // Removing each listener drops its reference to the fragment before the kept view is released.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
