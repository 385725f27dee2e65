/*
 * Connects LaunchGroupChatFragment's annotated fields to views looked up in a source view, and
 * sends clicks on the phone-contacts row, the select-group row and the confirm button to
 * onViewClicked. The constructor fills the fields and installs debouncing click listeners; unbind
 * clears the fields, detaches those listeners, and may be called only once.
 */
package com.ixvavio.app.biz.chat.launchgroupchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;

public class LaunchGroupChatFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private LaunchGroupChatFragment target;

  /**
   * Each of the three view fields keeps one clicked view so unbind can detach its listener: the
   * phone-contacts row, the select-group row and the confirm button, in that order.
   */
  private View view2131297532;

  private View view2131297546;

  private View view2131296514;

  @UiThread
  public LaunchGroupChatFragment_ViewBinding(final LaunchGroupChatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from source or has the wrong type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_contacts, "field 'llPhoneContacts' and method 'onViewClicked'");
    target.llPhoneContacts = Utils.castView(view, R.id.ll_phone_contacts, "field 'llPhoneContacts'", LinearLayout.class);
    view2131297532 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one; the confirm
    // button also has the fragment's own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'llSelectGroup' and method 'onViewClicked'");
    target.llSelectGroup = Utils.castView(view, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchGroupChatFragment target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.llPhoneContacts = null;
    target.llSelectGroup = null;
    target.btnConfirm = null;
    target.contactSidebar = null;
    target.contentDialog = null;
    target.tvSelectedNumber = null;
    target.rlList = null;

    // Detaching the listeners means the views no longer hold a reference back to the fragment.
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
