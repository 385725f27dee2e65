/*
 * Connects the location permission screen's layout to its activity. It finds the close icon,
 * toolbar title and open button and assigns them to the activity's fields. Taps on the close icon
 * and the button both go to the single onViewClicked handler with the tapped view, which switches
 * on its id. unbind clears those fields and listeners, and it may run only once.
 */
package com.ixvavio.app.biz.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class LocationPermissionActivity_ViewBinding implements Unbinder {
  private LocationPermissionActivity target;

  private View viewScanClose;

  private View viewBtnPermissionOpen;

  @UiThread
  public LocationPermissionActivity_ViewBinding(LocationPermissionActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPermissionActivity_ViewBinding(final LocationPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so one instance serves both the field and the click
    // listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.scan_close, "field 'scanClose' and method 'onViewClicked'");
    target.scanClose = Utils.castView(view, R.id.scan_close, "field 'scanClose'", ImageView.class);
    viewScanClose = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scanResultToolbarTitle = Utils.findRequiredViewAsType(source, R.id.scan_result_toolbar_title, "field 'scanResultToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_permission_open, "field 'btnPermissionOpen' and method 'onViewClicked'");
    target.btnPermissionOpen = Utils.castView(view, R.id.btn_permission_open, "field 'btnPermissionOpen'", Button.class);
    // Kept so unbind can remove this listener later.
    viewBtnPermissionOpen = view;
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
    LocationPermissionActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanClose = null;
    target.scanResultToolbarTitle = null;
    target.btnPermissionOpen = null;

    viewScanClose.setOnClickListener(null);
    viewScanClose = null;
    viewBtnPermissionOpen.setOnClickListener(null);
    viewBtnPermissionOpen = null;
  }
}
