/*
 * Ties the fragment's checkbox and change-pattern row to the inflated layout and sends clicks on
 * that row to onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.ixvavio.app.biz.settings.patternsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PatternSettingFragment_ViewBinding implements Unbinder {
  private PatternSettingFragment target;

  private View view2131299240;

  @UiThread
  public PatternSettingFragment_ViewBinding(final PatternSettingFragment target, View source) {
    this.target = target;

    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", CheckBox.class);
    // One view serves as both the updatePatternLayout field and the click target; castView checks
    // that it is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.update_pattern_layout, "field 'updatePatternLayout' and method 'onViewClicked'");
    target.updatePatternLayout = Utils.castView(view, R.id.update_pattern_layout, "field 'updatePatternLayout'", RelativeLayout.class);
    view2131299240 = view;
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
    PatternSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.updatePatternLayout = null;

    view2131299240.setOnClickListener(null);
    view2131299240 = null;
  }
}
