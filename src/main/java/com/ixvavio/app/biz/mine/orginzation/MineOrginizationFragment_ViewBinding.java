/*
 * Binds MineOrginizationFragment's seven view fields from its layout. Taps on the create button,
 * join button and circle entry go to onViewClicked, which switches on the view id. Those three
 * views are also kept here so unbind can remove their listeners. unbind nulls the fragment fields
 * and throws if it is called a second time.
 */
package com.ixvavio.app.biz.mine.orginzation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MineOrginizationFragment_ViewBinding implements Unbinder {
  private MineOrginizationFragment target;

  private View viewBtnCreate;

  private View viewBtnJoin;

  private View viewRelativeCircle;

  /**
   * Every lookup is required and throws if the id is absent or the view has the wrong class. A
   * failure part way through leaves the earlier fields set.
   */
  @UiThread
  public MineOrginizationFragment_ViewBinding(final MineOrginizationFragment target, View source) {
    this.target = target;

    View view;
    target.fragmetCollectRv = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_rv, "field 'fragmetCollectRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    viewBtnCreate = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once, so the create
    // dialog or join screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    viewBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_circle, "field 'relative_circle' and method 'onViewClicked'");
    target.relative_circle = Utils.castView(view, R.id.relative_circle, "field 'relative_circle'", RelativeLayout.class);
    viewRelativeCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  /**
   * Clears target first, so a repeated call hits the IllegalStateException. It then nulls the
   * fragment's view fields and removes the three listeners, each of which captured the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineOrginizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmetCollectRv = null;
    target.btnCreate = null;
    target.btnJoin = null;
    target.relative_circle = null;
    target.line_bottom = null;
    target.emptyview = null;
    target.scroll_view = null;

    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
    viewRelativeCircle.setOnClickListener(null);
    viewRelativeCircle = null;
  }
}
