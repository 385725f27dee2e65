/*
 * Connects PersonalSettingFragment to its layout. The constructor finds the nickname text and the
 * block switch, stores them in the fragment's fields, and routes the switch's check changes and
 * the report icon's clicks to the fragment's handlers. unbind reverses this by clearing those
 * fields and listeners, and it can run only once per binding.
 */
package com.ixvavio.app.biz.personalinfo.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PersonalSettingFragment_ViewBinding implements Unbinder {
  private PersonalSettingFragment target;

  private View view2131297840;

  private View view2131297843;

  @UiThread
  public PersonalSettingFragment_ViewBinding(final PersonalSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.personal_setting_nick_tv, "field 'nickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_setting_black_switch_cb, "field 'switchBox' and method 'onCheckedChanged'");
    target.switchBox = Utils.castView(view, R.id.personal_setting_black_switch_cb, "field 'switchBox'", CheckBox.class);
    // The switch and report views are kept in view2131297840 and view2131297843 so unbind can
    // detach their listeners.
    view2131297840 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting_report_iv, "method 'onClick'");
    view2131297843 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap opens the report screen once.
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
    PersonalSettingFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickTv = null;
    target.switchBox = null;

    ((CompoundButton) view2131297840).setOnCheckedChangeListener(null);
    view2131297840 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
  }
}
