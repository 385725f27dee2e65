/*
 * Binds the batch-upload fragment's views to its fields by resource id and wires the add button's
 * click to onViewClicked. Each lookup fails when the view is missing or has the wrong type. unbind
 * clears the fields and the listener and may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class BatchSelectImageFragment_ViewBinding implements Unbinder {
  private BatchSelectImageFragment target;

  private View viewBtnAddPicture;

  @UiThread
  public BatchSelectImageFragment_ViewBinding(final BatchSelectImageFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // This view serves both as a field and as a click target, so its lookup message names both.
    view = Utils.findRequiredView(source, R.id.btn_add_picture, "field 'btnAddPicture' and method 'onViewClicked'");
    target.btnAddPicture = Utils.castView(view, R.id.btn_add_picture, "field 'btnAddPicture'", Button.class);
    viewBtnAddPicture = view;
    // The debouncing listener drops clicks that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_child_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSelectImageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvNotice = null;
    target.btnAddPicture = null;
    target.recyclerView = null;
    target.llContainer = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    viewBtnAddPicture.setOnClickListener(null);
    viewBtnAddPicture = null;
  }
}
