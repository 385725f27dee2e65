package com.ixvavio.app.biz.mine.updatainform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Butter Knife binding for UpdataNickFragment. Each lookup throws if its id is missing from the layout.
 */
public class UpdataNickFragment_ViewBinding implements Unbinder {
  private UpdataNickFragment target;

  private View viewUpdataNickClearIv;

  @UiThread
  public UpdataNickFragment_ViewBinding(final UpdataNickFragment target, View source) {
    this.target = target;

    View view;
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.updata_nick_et, "field 'nickEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updata_nick_clear_iv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.updata_nick_clear_iv, "field 'clearIv'", ImageView.class);
    viewUpdataNickClearIv = view;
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
    UpdataNickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickEt = null;
    target.clearIv = null;

    viewUpdataNickClearIv.setOnClickListener(null);
    viewUpdataNickClearIv = null;
  }
}
