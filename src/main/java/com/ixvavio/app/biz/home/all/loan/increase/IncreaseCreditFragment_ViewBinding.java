/*
 * Binds three views of the credit-increase layout to the fragment and routes their clicks to its
 * click method; unbind clears the fields and listeners once.
 */
package com.ixvavio.app.biz.home.all.loan.increase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class IncreaseCreditFragment_ViewBinding implements Unbinder {
  private IncreaseCreditFragment target;

  private View viewRlUploadPicView;
  private View viewBtnSubmitApply;
  private View viewTvServicePhone;

  @UiThread
  public IncreaseCreditFragment_ViewBinding(final IncreaseCreditFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_pic_view, "field 'rlUploadPicView' and method 'click'");
    target.rlUploadPicView = Utils.castView(view, R.id.rl_upload_pic_view, "field 'rlUploadPicView'", RelativeLayout.class);
    viewRlUploadPicView = view;
    // The debouncing listener drops a second click that arrives before its shared flag is reset on
    // the main thread, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_apply, "field 'btnSubmitApply' and method 'click'");
    target.btnSubmitApply = Utils.castView(view, R.id.btn_submit_apply, "field 'btnSubmitApply'", Button.class);
    viewBtnSubmitApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The service-phone view has no fragment field and is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'click'");
    viewTvServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncreaseCreditFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views of a destroyed layout.
    target.tvStatus = null;
    target.rlUploadPicView = null;
    target.btnSubmitApply = null;

    // Removing the listeners drops their reference to the fragment.
    viewRlUploadPicView.setOnClickListener(null);
    viewRlUploadPicView = null;
    viewBtnSubmitApply.setOnClickListener(null);
    viewBtnSubmitApply = null;
    viewTvServicePhone.setOnClickListener(null);
    viewTvServicePhone = null;
  }
}
