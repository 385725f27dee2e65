/*
 * Connects UpdataPhoneFragment to its inflated layout. The constructor finds each view by id in
 * source, casts it to the field's type and assigns it to the fragment, failing if the layout lacks
 * a required id. The SMS label, the next button and the clear icon also get a debouncing click
 * listener that forwards to the fragment's onClick, and those three views are kept so unbind can
 * remove the listeners. unbind may run once; it drops the fragment reference first, so a second
 * call throws.
 */
package com.ixvavio.app.biz.mine.updatainform;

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

public class UpdataPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private UpdataPhoneFragment target;

  /**
   * These three views are held only so unbind can detach the listeners the constructor attached:
   * the SMS label, the next button and the clear icon, in that order.
   */
  private View view2131298475;

  private View view2131299228;

  private View view2131296658;

  @UiThread
  public UpdataPhoneFragment_ViewBinding(final UpdataPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // Calling findRequiredView and then castView, rather than one combined call, keeps the plain
    // View for the listener and the view field.
    view = Utils.findRequiredView(source, R.id.sms_code_tv, "field 'smsCodeTv' and method 'onClick'");
    target.smsCodeTv = Utils.castView(view, R.id.sms_code_tv, "field 'smsCodeTv'", TextView.class);
    view2131298475 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.updataPhoneNoticeLl = Utils.findRequiredViewAsType(source, R.id.updata_phone_notice_ll, "field 'updataPhoneNoticeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updata_phone_next_btn, "field 'updataPhoneNextBtn' and method 'onClick'");
    target.updataPhoneNextBtn = Utils.castView(view, R.id.updata_phone_next_btn, "field 'updataPhoneNextBtn'", Button.class);
    view2131299228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.updataPhoneNoticeTitleTv = Utils.findRequiredViewAsType(source, R.id.updata_phone_notice_title_tv, "field 'updataPhoneNoticeTitleTv'", TextView.class);
    target.userModifyLayout = Utils.findRequiredViewAsType(source, R.id.user_modify_layout, "field 'userModifyLayout'", LinearLayout.class);
    target.nodeManagerModifyLayout = Utils.findRequiredViewAsType(source, R.id.nodemanager_modify_layout, "field 'nodeManagerModifyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before anything else, so the fields below are still reached
    // through the copy while any later call sees null and throws.
    UpdataPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views, and fragment code must cope with them
    // being null afterwards.
    target.phoneEt = null;
    target.codeEt = null;
    target.smsCodeTv = null;
    target.updataPhoneNoticeLl = null;
    target.updataPhoneNextBtn = null;
    target.updataPhoneNoticeTitleTv = null;
    target.userModifyLayout = null;
    target.nodeManagerModifyLayout = null;
    target.clearIv = null;

    // Removing the listeners means the views no longer hold a path back to the fragment.
    view2131298475.setOnClickListener(null);
    view2131298475 = null;
    view2131299228.setOnClickListener(null);
    view2131299228 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
