/*
 * Connects TransferFragment's two @BindView fields to views found under the given root, and nulls
 * them again on unbind.
 */
package com.ixvavio.app.biz.mine.orginzation.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  @UiThread
  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the message
    // names the field.
    target.fragmetTransferRv = Utils.findRequiredViewAsType(source, R.id.fragmet_transfer_rv, "field 'fragmetTransferRv'", RecyclerView.class);
    target.fragmentZeroRlEmptyview = Utils.findRequiredViewAsType(source, R.id.fragment_zero_rl_emptyview, "field 'fragmentZeroRlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmetTransferRv = null;
    target.fragmentZeroRlEmptyview = null;
  }
}
