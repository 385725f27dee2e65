/*
 * Ties the fragment's three icon fields and three clickable rows to the inflated layout. Every row
 * click goes through a debouncing listener to onViewClicked, and unbind undoes all of this.
 */
package com.ixvavio.app.biz.settings.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class NotificationSettingFragment_ViewBinding implements Unbinder {
  private NotificationSettingFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners from the same
   * views.
   */
  private View view2131297796;

  private View view2131297798;

  private View view2131296663;

  @UiThread
  public NotificationSettingFragment_ViewBinding(final NotificationSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time with an error naming the field when a view id is
    // missing from the layout, instead of leaving the field null.
    target.openNotificationBtn = Utils.findRequiredViewAsType(source, R.id.open_notification_btn, "field 'openNotificationBtn'", ImageView.class);
    target.openNotificationDayBtn = Utils.findRequiredViewAsType(source, R.id.open_notification_day_btn, "field 'openNotificationDayBtn'", ImageView.class);
    target.closeNotificationBtn = Utils.findRequiredViewAsType(source, R.id.close_notification_btn, "field 'closeNotificationBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_notification, "method 'onViewClicked'");
    view2131297796 = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked, in
    // addition to the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_notification_day, "method 'onViewClicked'");
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_notification, "method 'onViewClicked'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openNotificationBtn = null;
    target.openNotificationDayBtn = null;
    target.closeNotificationBtn = null;

    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
