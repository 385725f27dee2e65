/*
 * Connects ContactsFragment's fields to views found in the root by id and routes clicks to its
 * handlers. The empty and network panels call onClick, and the group-chat and organization rows
 * call onViewClicked. Every lookup is required, so a missing view or one of the wrong type fails
 * at bind time. Clicks pass through DebouncingOnClickListener, which drops a tap arriving right
 * after another. unbind clears the fields and listeners once, and a second call throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.app.widget.indexrecycleview.TouchableRecyclerView;
import com.ixvavio.app.widget.view.ClearEditText;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including those of the two
   * rows that have no field in the fragment.
   */
  private View rlEmptyView;

  private View rlNetworkView;

  private View llGroupchatView;

  private View llOrganizationView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.etFactor = Utils.findRequiredViewAsType(source, R.id.et_factor, "field 'etFactor'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", TouchableRecyclerView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The same view is looked up once and cast for the field, and it is also used as the click
    // target. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    rlEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network, "field 'rlNetwork' and method 'onClick'");
    target.rlNetwork = Utils.castView(view, R.id.rl_network, "field 'rlNetwork'", RelativeLayout.class);
    rlNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlEmptyText = Utils.findRequiredViewAsType(source, R.id.earning_tafollow_zero_tv, "field 'rlEmptyText'", TextView.class);
    // The group-chat and organization rows only get click handling; the fragment holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_groupchat, "method 'onViewClicked'");
    llGroupchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_organization, "method 'onViewClicked'");
    llOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFactor = null;
    target.recyclerView = null;
    target.contentDialog = null;
    target.contactSidebar = null;
    target.flContent = null;
    target.rlEmpty = null;
    target.rlNetwork = null;
    target.llSearch = null;
    target.rlEmptyText = null;

    // Removing the listeners drops the views' references to the fragment through the handler
    // closures.
    rlEmptyView.setOnClickListener(null);
    rlEmptyView = null;
    rlNetworkView.setOnClickListener(null);
    rlNetworkView = null;
    llGroupchatView.setOnClickListener(null);
    llGroupchatView = null;
    llOrganizationView.setOnClickListener(null);
    llOrganizationView = null;
  }
}
