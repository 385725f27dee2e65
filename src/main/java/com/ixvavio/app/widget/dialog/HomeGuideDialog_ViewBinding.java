/*
 * Binds HomeGuideDialog's views and click handlers for ButterKnife. The constructor looks up the
 * two next buttons and two step layouts from the inflated view and assigns them to the target's
 * fields. It routes both buttons' clicks to target.onViewClicked. unbind reverses all of this, and
 * it can run only once.
 */
package com.ixvavio.app.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class HomeGuideDialog_ViewBinding implements Unbinder {
  private HomeGuideDialog target;

  private View homeGuideOneNextView;
  private View homeGuideTwoNextView;

  @UiThread
  public HomeGuideDialog_ViewBinding(final HomeGuideDialog target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.home_guide_one_next, "field 'homeGuideOneNext' and method 'onViewClicked'");
    target.homeGuideOneNext = Utils.castView(view, R.id.home_guide_one_next, "field 'homeGuideOneNext'", TextView.class);
    // Kept so unbind can detach the click listener later.
    homeGuideOneNextView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so one tap advances at most one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGuideOne = Utils.findRequiredViewAsType(source, R.id.home_guide_one, "field 'homeGuideOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_guide_two_next, "field 'homeGuideTwoNext' and method 'onViewClicked'");
    target.homeGuideTwoNext = Utils.castView(view, R.id.home_guide_two_next, "field 'homeGuideTwoNext'", TextView.class);
    homeGuideTwoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGuideTwo = Utils.findRequiredViewAsType(source, R.id.home_guide_two, "field 'homeGuideTwo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGuideOneNext = null;
    target.homeGuideOne = null;
    target.homeGuideTwoNext = null;
    target.homeGuideTwo = null;

    homeGuideOneNextView.setOnClickListener(null);
    homeGuideOneNextView = null;
    homeGuideTwoNextView.setOnClickListener(null);
    homeGuideTwoNextView = null;
  }
}
