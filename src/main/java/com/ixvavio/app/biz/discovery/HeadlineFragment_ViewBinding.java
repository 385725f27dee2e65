/*
 * Connects a HeadlineFragment to the views of its inflated layout and later lets them go. The
 * constructor looks up each required view under source by id, stores it in a fragment field cast
 * to the expected type, and sets a click listener on the channel-management image that forwards to
 * the fragment's onClick. unbind is meant to be called once, after the constructor, and clears
 * every field and the listener so the fragment no longer holds the view tree.
 */
package com.ixvavio.app.biz.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.behavior.CustomConvenientBanner;
import com.ixvavio.app.widget.view.HeadlineViewPager;

public class HeadlineFragment_ViewBinding implements Unbinder {
  private HeadlineFragment target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private android.view.View imgManageChannelView;

  @UiThread
  public HeadlineFragment_ViewBinding(final HeadlineFragment fragment, android.view.View source) {
    this.target = fragment;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name goes into that error message.
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_news,"field 'mViewPager'", HeadlineViewPager.class);
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_news,"field 'mTabLayout'", TabLayout.class);
    fragment.netTipsTv = Utils.findRequiredViewAsType(source, R.id.net_tips_tv,"field 'netTipsTv'", TextView.class);
    fragment.mHeaderView = Utils.findRequiredViewAsType(source, R.id.id_found_header,"field 'mHeaderView'", FrameLayout.class);
    fragment.xl_head_linear = Utils.findRequiredViewAsType(source, R.id.xl_head_linear,"field 'xl_head_linear'", LinearLayout.class);
    fragment.channel_relative = Utils.findRequiredViewAsType(source, R.id.channel_relative,"field 'channel_relative'", RelativeLayout.class);
    fragment.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner,"field 'mConvenientBanner'", CustomConvenientBanner.class);
    fragment.newerRead_tv = Utils.findRequiredViewAsType(source, R.id.newerRead_tv,"field 'newerRead_tv'", TextView.class);
    fragment.activity_tv = Utils.findRequiredViewAsType(source, R.id.activity_tv,"field 'activity_tv'", TextView.class);
    fragment.study_tv = Utils.findRequiredViewAsType(source, R.id.study_tv,"field 'study_tv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_manage_channel,"method 'onClick'");
    imgManageChannelView = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to the fragment's
    // onClick.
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
    HeadlineFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.netTipsTv = null;
    target.mHeaderView = null;
    target.xl_head_linear = null;
    target.channel_relative = null;
    target.mConvenientBanner = null;
    target.newerRead_tv = null;
    target.activity_tv = null;
    target.study_tv = null;

    // Removing the listener drops the anonymous class that captures the fragment.
    imgManageChannelView.setOnClickListener(null);
    imgManageChannelView = null;
  }
}
