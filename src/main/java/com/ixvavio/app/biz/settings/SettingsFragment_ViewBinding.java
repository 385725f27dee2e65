/*
 * Connects the settings fragment's layout to the fragment's fields and its click handler. The
 * constructor looks up each view by id and stores the typed view in the matching field. It also
 * attaches a debounced click listener that forwards to onViewClicked; the three status text views
 * are bound without listeners. Every view given a listener is also kept here, including two with
 * no field in the fragment, so unbind can detach each listener. unbind clears the fragment's
 * fields and these references, and may run only once.
 */
package com.ixvavio.app.biz.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * Implements Unbinder; unbind reverses everything the constructor set up.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private SettingsFragment target;

  /**
   * One entry per view that gets a listener, held only so unbind can remove that listener.
   */
  private View noDisturbModeView;
  private View transactionView;
  private View loginPwdView;
  private View modifyPhoneView;
  private View cancelAccountView;
  private View clearCacheView;
  private View aboutView;
  private View baseLogoutView;
  private View patternPwdView;
  private View messageNotificationView;

  /**
   * Marked for the UI thread; if a required view is missing, findRequiredView throws, and the
   * message names the field and method.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.no_disturb_mode_layout, "field 'noDisturbModeLayout' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout before assigning it to the fragment field.
    target.noDisturbModeLayout = Utils.castView(view, R.id.no_disturb_mode_layout, "field 'noDisturbModeLayout'", LinearLayout.class);
    noDisturbModeView = view;
    // Debounced, so a quick repeated tap is dropped rather than forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transaction_layout, "field 'transactionLayout' and method 'onViewClicked'");
    target.transactionLayout = Utils.castView(view, R.id.transaction_layout, "field 'transactionLayout'", LinearLayout.class);
    transactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_layout, "field 'loginPwdLayout' and method 'onViewClicked'");
    target.loginPwdLayout = Utils.castView(view, R.id.login_pwd_layout, "field 'loginPwdLayout'", LinearLayout.class);
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_layout, "field 'modifyPhoneLayout' and method 'onViewClicked'");
    target.modifyPhoneLayout = Utils.castView(view, R.id.modify_phone_layout, "field 'modifyPhoneLayout'", LinearLayout.class);
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account_layout, "field 'cancelAccountLayout' and method 'onViewClicked'");
    target.cancelAccountLayout = Utils.castView(view, R.id.cancel_account_layout, "field 'cancelAccountLayout'", LinearLayout.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_logout_btn, "field 'baseLogoutBtn' and method 'onViewClicked'");
    target.baseLogoutBtn = Utils.castView(view, R.id.base_logout_btn, "field 'baseLogoutBtn'", Button.class);
    baseLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three labels are only looked up and type-checked; no listener is attached to them.
    target.loginPwdStatusTv = Utils.findRequiredViewAsType(source, R.id.login_pwd_status_tv, "field 'loginPwdStatusTv'", TextView.class);
    target.transStatusTv = Utils.findRequiredViewAsType(source, R.id.trans_status_tv, "field 'transStatusTv'", TextView.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    // pattern_pwd_layout and message_notification_layout have no field in the fragment; only the
    // listener is bound, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.pattern_pwd_layout, "method 'onViewClicked'");
    patternPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notification_layout, "method 'onViewClicked'");
    messageNotificationView = view;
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
    SettingsFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on its status and cache labels see null and skip
    // their updates.
    target.noDisturbModeLayout = null;
    target.transactionLayout = null;
    target.loginPwdLayout = null;
    target.modifyPhoneLayout = null;
    target.cancelAccountLayout = null;
    target.clearCacheLayout = null;
    target.aboutLayout = null;
    target.baseLogoutBtn = null;
    target.loginPwdStatusTv = null;
    target.transStatusTv = null;
    target.cacheSizeTv = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    noDisturbModeView.setOnClickListener(null);
    noDisturbModeView = null;
    transactionView.setOnClickListener(null);
    transactionView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    baseLogoutView.setOnClickListener(null);
    baseLogoutView = null;
    patternPwdView.setOnClickListener(null);
    patternPwdView = null;
    messageNotificationView.setOnClickListener(null);
    messageNotificationView = null;
  }
}
