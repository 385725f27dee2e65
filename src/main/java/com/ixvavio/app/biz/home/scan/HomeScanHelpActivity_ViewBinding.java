/*
 * Wires the scan help screen's layout to its activity. It finds six required text views and the
 * back control in a root view and stores them in the activity's fields, and back taps are routed
 * to onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.ixvavio.app.biz.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class HomeScanHelpActivity_ViewBinding implements Unbinder {
  private HomeScanHelpActivity target;

  private View viewScanHelpBack;

  @UiThread
  public HomeScanHelpActivity_ViewBinding(HomeScanHelpActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // exist in the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScanHelpActivity_ViewBinding(final HomeScanHelpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not a TextView.
    target.helpOne = Utils.findRequiredViewAsType(source, R.id.help_one, "field 'helpOne'", TextView.class);
    target.helpTwo = Utils.findRequiredViewAsType(source, R.id.help_two, "field 'helpTwo'", TextView.class);
    target.helpThree = Utils.findRequiredViewAsType(source, R.id.help_three, "field 'helpThree'", TextView.class);
    target.helpFour = Utils.findRequiredViewAsType(source, R.id.help_four, "field 'helpFour'", TextView.class);
    target.helpFive = Utils.findRequiredViewAsType(source, R.id.help_five, "field 'helpFive'", TextView.class);
    target.helpSix = Utils.findRequiredViewAsType(source, R.id.help_six, "field 'helpSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_help_back, "method 'onViewClicked'");
    // The activity holds no field for the back view, so it is kept here for unbind to detach its
    // listener.
    viewScanHelpBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanHelpActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpOne = null;
    target.helpTwo = null;
    target.helpThree = null;
    target.helpFour = null;
    target.helpFive = null;
    target.helpSix = null;

    viewScanHelpBack.setOnClickListener(null);
    viewScanHelpBack = null;
  }
}
