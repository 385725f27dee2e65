package com.ixvavio.app.biz.mine.chooseaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Butter Knife binding for ChooseAddressFragment. Each lookup throws if its id is missing from the layout.
 */
public class ChooseAddressFragment_ViewBinding implements Unbinder {
  private ChooseAddressFragment target;

  @UiThread
  public ChooseAddressFragment_ViewBinding(final ChooseAddressFragment target, View source) {
    this.target = target;

    View view;
    target.pathTv = Utils.findRequiredViewAsType(source, R.id.choose_address_path_tv, "field 'pathTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_address_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathTv = null;
    target.recyclerView = null;
  }
}
