/*
 * Fills the fragment's three view fields from the inflated source view and routes skip button
 * clicks to onViewClicked through a debouncing listener. unbind reverses this by nulling the
 * fields and removing the listener. The constructor needs all three ids present in source, and
 * unbind may run only once per binding.
 */
package com.ixvavio.app.biz.settings.patternsetting.resetpattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ixvavio.app.R;

public class ResetPatternFragment_ViewBinding implements Unbinder {
  private ResetPatternFragment target;

  private View view2131297827;

  @UiThread
  public ResetPatternFragment_ViewBinding(final ResetPatternFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is absent, so a
    // layout without the skip button cannot bind.
    view = Utils.findRequiredView(source, R.id.pattern_skip, "field 'patternSkip' and method 'onViewClicked'");
    target.patternSkip = Utils.castView(view, R.id.pattern_skip, "field 'patternSkip'", Button.class);
    // The button is kept in view2131297827 so unbind can detach its click listener later.
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gesturelock = Utils.findRequiredViewAsType(source, R.id.gesturelock, "field 'gesturelock'", PatternLockView.class);
    target.patternStatus = Utils.findRequiredViewAsType(source, R.id.pattern_status, "field 'patternStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPatternFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternSkip = null;
    target.gesturelock = null;
    target.patternStatus = null;

    // Removing the listener stops a later click from calling onViewClicked on a fragment whose
    // views are already released.
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
  }
}
