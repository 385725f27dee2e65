/*
 * Butter Knife binding for CaptureFragment. The constructor looks up each bound view in the source
 * layout, including the ZBarView scanner, and sends clicks on the change-account view to
 * onViewClicked. unbind nulls the fields and removes that listener.
 */
package com.ixvavio.app.biz.accountant.scan.scanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixvavio.app.R;

public class CaptureFragment_ViewBinding implements Unbinder {
  private CaptureFragment target;

  /**
   * Held so unbind can remove the click listener from this view.
   */
  private View view2131298702;

  @UiThread
  public CaptureFragment_ViewBinding(final CaptureFragment target, View source) {
    this.target = target;

    View view;
    // Throws when an id is absent or the view is of another type; the quoted text names the field
    // in that message.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_accountNum, "field 'tvAccountNum'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    target.tvNettips = Utils.findRequiredViewAsType(source, R.id.tv_nettips, "field 'tvNettips'", TextView.class);
    target.tv_org_num = Utils.findRequiredViewAsType(source, R.id.tv_org_num, "field 'tv_org_num'", TextView.class);
    target.tvFavourNum = Utils.findRequiredViewAsType(source, R.id.tv_favour_num, "field 'tvFavourNum'", TextView.class);
    // This view is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_changeAccountNum, "method 'onViewClicked'");
    view2131298702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureFragment target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvAccountNum = null;
    target.mQRCodeView = null;
    target.tvNettips = null;
    target.tv_org_num = null;
    target.tvFavourNum = null;

    view2131298702.setOnClickListener(null);
    view2131298702 = null;
  }
}
