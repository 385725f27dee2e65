/*
 * Binds the six views of PhoneContactsFragment from an inflated layout and clears them again. The
 * constructor looks up each view by id and type and stores it in the fragment's fields; unbind
 * nulls those fields and may run only once.
 */
package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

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

public class PhoneContactsFragment_ViewBinding implements Unbinder {
  private PhoneContactsFragment target;

  @UiThread
  public PhoneContactsFragment_ViewBinding(PhoneContactsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_phonecontracts, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.rlNopermission = Utils.findRequiredViewAsType(source, R.id.rl_nopermission, "field 'rlNopermission'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.rlList = null;
    target.contactSidebar = null;
    target.contentDialog = null;
    target.rlNopermission = null;
  }
}
