/*
 * Connects the contacts-friends fragment's view fields to views in a given root view, and later
 * clears them. The constructor keeps the fragment and fills each field with a required,
 * type-checked lookup by resource id. unbind drops that reference and nulls every field it set, so
 * each binding can be unbound only once.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.phone;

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

public class ContactsFriendsFragment_ViewBinding implements Unbinder {
  private ContactsFriendsFragment target;

  @UiThread
  public ContactsFriendsFragment_ViewBinding(ContactsFriendsFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is missing from
    // source or the view has another type. One absent view therefore stops the whole binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contractsfriends, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rlNopermission = Utils.findRequiredViewAsType(source, R.id.rl_nopermission, "field 'rlNopermission'", RelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFriendsFragment target = this.target;
    // A second unbind finds target already null and fails here, so a double unbind is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // fragment once unbind returns.
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.rlNopermission = null;
    target.rlList = null;
    target.contactSidebar = null;
    target.contentDialog = null;
  }
}
