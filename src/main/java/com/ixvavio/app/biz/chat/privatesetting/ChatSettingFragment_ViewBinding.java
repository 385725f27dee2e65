/*
 * Connects ChatSettingFragment to its layout. The constructor looks up each view by id in the
 * given root and stores it in the matching fragment field. It also hooks three of the views to the
 * fragment's onClick through debouncing listeners. Those three click views are kept here so that
 * unbind can detach their listeners after it nulls every fragment field.
 */
package com.ixvavio.app.biz.chat.privatesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.SwitchButton;

public class ChatSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released.
   */
  private ChatSettingFragment target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View cleanChatRewordView;

  private View backListsView;

  private View personView;

  @UiThread
  public ChatSettingFragment_ViewBinding(final ChatSettingFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the root lacks the id, so the layout must contain every one
    // of these views. The quoted text names the field in that error.
    target.chatsettingHeadIconIv = Utils.findRequiredViewAsType(source, R.id.chatsetting_head_icon_iv, "field 'chatsettingHeadIconIv'", ImageView.class);
    target.chatsettingNickTv = Utils.findRequiredViewAsType(source, R.id.chatsetting_nick_tv, "field 'chatsettingNickTv'", TextView.class);
    target.chatsettingIntroduceTv = Utils.findRequiredViewAsType(source, R.id.chatsetting_introduce_tv, "field 'chatsettingIntroduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chatsetting_clean_chat_reword_tv, "field 'chatsettingCleanChatRewordTv' and method 'onClick'");
    target.chatsettingCleanChatRewordTv = Utils.castView(view, R.id.chatsetting_clean_chat_reword_tv, "field 'chatsettingCleanChatRewordTv'", TextView.class);
    cleanChatRewordView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatsetting_back_lists_tv, "field 'chatsettingBackListsTv' and method 'onClick'");
    target.chatsettingBackListsTv = Utils.castView(view, R.id.chatsetting_back_lists_tv, "field 'chatsettingBackListsTv'", TextView.class);
    backListsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatsettingStickChatMessageSb = Utils.findRequiredViewAsType(source, R.id.chatsetting_stick_chat_message_sb, "field 'chatsettingStickChatMessageSb'", SwitchButton.class);
    target.chatsettingShieldChatMessageSb = Utils.findRequiredViewAsType(source, R.id.chatsetting_shield_chat_message_sb, "field 'chatsettingShieldChatMessageSb'", SwitchButton.class);
    target.llBackListButton = Utils.findRequiredViewAsType(source, R.id.ll_back_list, "field 'llBackListButton'", LinearLayout.class);
    target.certificationIv = Utils.findRequiredViewAsType(source, R.id.certification_iv, "field 'certificationIv'", ImageView.class);
    // This row has no fragment field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.chatsetting_person_rl, "method 'onClick'");
    personView = view;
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
    ChatSettingFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that null-check their views, such as showUserInfo, return
    // early.
    target.chatsettingHeadIconIv = null;
    target.chatsettingNickTv = null;
    target.chatsettingIntroduceTv = null;
    target.chatsettingCleanChatRewordTv = null;
    target.chatsettingBackListsTv = null;
    target.chatsettingStickChatMessageSb = null;
    target.chatsettingShieldChatMessageSb = null;
    target.llBackListButton = null;
    target.certificationIv = null;

    // The listeners are removed from the kept views so those views no longer refer to the
    // fragment.
    cleanChatRewordView.setOnClickListener(null);
    cleanChatRewordView = null;
    backListsView.setOnClickListener(null);
    backListsView = null;
    personView.setOnClickListener(null);
    personView = null;
  }
}
