/*
 * Connects UserRecommendFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type, stores it on the fragment and attaches debouncing click
 * listeners that all call fragment.onClick. It keeps its own references to the three clickable
 * views so unbind can detach their listeners. unbind may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;

public class UserRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private UserRecommendFragment target;

  private View viewIvSearchDelete;

  private View viewTvServicePhone;

  private View viewTvSearch;

  @UiThread
  public UserRecommendFragment_ViewBinding(final UserRecommendFragment fragment, View source) {
    target = fragment;

    View view;
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    fragment.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
    // iv_search_delete is both a field and a click target, so one untyped lookup serves the
    // listener and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
    fragment.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
    viewIvSearchDelete = view;
    // A debouncing listener drops clicks that arrive before it re-enables itself after handling
    // one, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // tv_service_phone and tv_search only need listeners, so nothing is stored on the fragment for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
    viewTvServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecommendFragment target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view hierarchy be released while the fragment object lives
    // on.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mEtSearchContent = null;
    target.mIvSearchDelete = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewIvSearchDelete.setOnClickListener(null);
    viewIvSearchDelete = null;
    viewTvServicePhone.setOnClickListener(null);
    viewTvServicePhone = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
