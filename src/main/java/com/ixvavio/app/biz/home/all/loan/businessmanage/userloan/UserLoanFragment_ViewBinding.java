/*
 * Butter Knife binding for UserLoanFragment. It looks up the pager and tab layout in the root view
 * and routes clicks on the service-phone view to the fragment's onClick. unbind nulls those
 * references and the listener. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class UserLoanFragment_ViewBinding implements Unbinder {
  private UserLoanFragment target;

  /**
   * The click view is kept so unbind can detach its listener.
   */
  private View view2131299092;

  @UiThread
  public UserLoanFragment_ViewBinding(final UserLoanFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the view is missing or has a different type. The description
    // strings name the field or method in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
    view2131299092 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap dials once.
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
    UserLoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view2131299092.setOnClickListener(null);
    view2131299092 = null;
  }
}
