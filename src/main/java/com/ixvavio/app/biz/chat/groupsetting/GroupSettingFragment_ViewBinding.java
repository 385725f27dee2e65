/*
 * Binds GroupSettingFragment's fields to views in its layout and forwards clicks on seven of them
 * to the single onViewClicked method, which tells them apart by view id. Each clickable view is
 * also kept in a private field here so that unbind can remove its listener. unbind clears all
 * thirteen target fields and then the seven listeners, and it refuses to run a second time.
 */
package com.ixvavio.app.biz.chat.groupsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.SwitchButton;

public class GroupSettingFragment_ViewBinding implements Unbinder {
  private GroupSettingFragment target;

  private View ivGroupHeadPortraitView;
  private View llGoGroupmembersView;
  private View llGoGroupnameView;
  private View llGoGroupmanageView;
  private View tvClearHistoryView;
  private View btQuitView;
  private View llGoGroupscancodeView;

  @UiThread
  public GroupSettingFragment_ViewBinding(final GroupSettingFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up once as a plain View and then cast, so the same reference
    // serves both the typed field and the listener. A missing id or a wrong type throws at this
    // point.
    view = Utils.findRequiredView(source, R.id.iv_group_head_portrait, "field 'ivGroupHeadPortrait' and method 'onViewClicked'");
    target.ivGroupHeadPortrait = Utils.castView(view, R.id.iv_group_head_portrait, "field 'ivGroupHeadPortrait'", ImageView.class);
    ivGroupHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text and container views without a click handler are just looked up and typed in one call,
    // and no listener is kept for them.
    target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tvGroupname'", TextView.class);
    target.tvGroupnumbers = Utils.findRequiredViewAsType(source, R.id.tv_groupnumbers, "field 'tvGroupnumbers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_groupmembers, "field 'llGoGroupmembers' and method 'onViewClicked'");
    target.llGoGroupmembers = Utils.castView(view, R.id.ll_go_groupmembers, "field 'llGoGroupmembers'", LinearLayout.class);
    llGoGroupmembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoGroupname = Utils.findRequiredViewAsType(source, R.id.tv_go_groupname, "field 'tvGoGroupname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_groupname, "field 'llGoGroupname' and method 'onViewClicked'");
    target.llGoGroupname = Utils.castView(view, R.id.ll_go_groupname, "field 'llGoGroupname'", LinearLayout.class);
    llGoGroupnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_groupmanage, "field 'llGoGroupmanage' and method 'onViewClicked'");
    target.llGoGroupmanage = Utils.castView(view, R.id.ll_go_groupmanage, "field 'llGoGroupmanage'", LinearLayout.class);
    llGoGroupmanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llAllGroupmanage is only displayed and gets no click handler, unlike llGoGroupmanage just
    // above it.
    target.llAllGroupmanage = Utils.findRequiredViewAsType(source, R.id.ll_all_groupmanage, "field 'llAllGroupmanage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quit, "field 'btQuit' and method 'onViewClicked'");
    target.btQuit = Utils.castView(view, R.id.bt_quit, "field 'btQuit'", Button.class);
    btQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member list RecyclerView is bound only as a field; its adapter and layout manager are
    // not set here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_groupscancode, "field 'll_go_groupscancode' and method 'onViewClicked'");
    // The field name ll_go_groupscancode is used as it stands, and the view is cast to
    // RelativeLayout while the other row containers are LinearLayout, so the layout must declare
    // that id with a matching type.
    target.ll_go_groupscancode = Utils.castView(view, R.id.ll_go_groupscancode, "field 'll_go_groupscancode'", RelativeLayout.class);
    llGoGroupscancodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch gets no listener here, so its toggle handling is not wired through this binding.
    target.chatsettingShieldChatMessageSb = Utils.findRequiredViewAsType(source, R.id.chatsetting_shield_chat_message_sb, "field 'chatsettingShieldChatMessageSb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingFragment target = this.target;
    // Calling unbind twice fails here, with target still null and no field changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupHeadPortrait = null;
    target.tvGroupname = null;
    target.tvGroupnumbers = null;
    target.llGoGroupmembers = null;
    target.tvGoGroupname = null;
    target.llGoGroupname = null;
    target.llGoGroupmanage = null;
    target.llAllGroupmanage = null;
    target.tvClearHistory = null;
    target.btQuit = null;
    target.mRecyclerView = null;
    target.ll_go_groupscancode = null;
    target.chatsettingShieldChatMessageSb = null;

    // Every stored clickable view gets its listener removed before the reference is dropped.
    // Skipping this would leave the listeners holding target after unbind.
    ivGroupHeadPortraitView.setOnClickListener(null);
    ivGroupHeadPortraitView = null;
    llGoGroupmembersView.setOnClickListener(null);
    llGoGroupmembersView = null;
    llGoGroupnameView.setOnClickListener(null);
    llGoGroupnameView = null;
    llGoGroupmanageView.setOnClickListener(null);
    llGoGroupmanageView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
    btQuitView.setOnClickListener(null);
    btQuitView = null;
    llGoGroupscancodeView.setOnClickListener(null);
    llGoGroupscancodeView = null;
  }
}
