/*
 * Butter Knife view binding for AddressListFragment. The constructor looks up each of the six
 * @BindView ids in the inflated view and assigns them to the fragment's fields. unbind sets those
 * fields back to null, and the fragment's null checks, as in showEmptyView, rely on that. Binding
 * and unbinding happen once per instance, in that order.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  @UiThread
  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has a different view type, so the
    // layout must contain all six views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contractsfriends, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlNopermission = Utils.findRequiredViewAsType(source, R.id.rl_nopermission, "field 'rlNopermission'", RelativeLayout.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.rlNopermission = null;
    target.contactSidebar = null;
    target.rlList = null;
    target.contentDialog = null;
  }
}
