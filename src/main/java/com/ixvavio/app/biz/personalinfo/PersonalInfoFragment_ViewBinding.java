/*
 * Binds PersonalInfoFragment's profile, error-state and top-bar views to its fields through
 * ButterKnife's Unbinder contract. The follow and chat buttons, the fans and follow areas, and the
 * two top-bar icons all route taps to the fragment's single onClick(View). The click target views
 * are also kept here so that unbind can remove their listeners after it nulls the fragment's
 * fields.
 */
package com.ixvavio.app.biz.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private PersonalInfoFragment target;

  /**
   * These hold each view that got a click listener, so unbind can clear the listener even when the
   * fragment keeps no field for that view, as with errorFollowView.
   */
  private View followBtnView;
  private View chatBtnView;
  private View errorFansLlView;
  private View topLeftIvView;
  private View topRightIvView;
  private View errorFollowView;

  /**
   * The view is looked up and any cast is made before the listener is attached, so a missing or
   * mismatched id throws before any click wiring for that view.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The view variable is reused for each view that has both a field and a click handler.
    // findRequiredView checks that the view exists, and castView checks its type.
    View view;
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", Button.class);
    followBtnView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the first has been
    // handled, so one quick double tap gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat button shares the same onClick as the follow button. The fragment has to tell the
    // two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onClick'");
    target.chatBtn = Utils.castView(view, R.id.chat_btn, "field 'chatBtn'", Button.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These profile and error-state views are bound for display only and get no listener.
    target.personalBottomRl = Utils.findRequiredViewAsType(source, R.id.personal_bottom_rl, "field 'personalBottomRl'", RelativeLayout.class);
    target.emptyDataRl = Utils.findRequiredViewAsType(source, R.id.empty_data_rl, "field 'emptyDataRl'", RelativeLayout.class);
    target.errorHeadIconIv = Utils.findRequiredViewAsType(source, R.id.error_head_icon_iv, "field 'errorHeadIconIv'", ImageView.class);
    target.errorBaseOneTv = Utils.findRequiredViewAsType(source, R.id.error_base_one_tv, "field 'errorBaseOneTv'", TextView.class);
    target.errorBaseSexIv = Utils.findRequiredViewAsType(source, R.id.error_base_sex_iv, "field 'errorBaseSexIv'", ImageView.class);
    target.errorNickNameLayout = Utils.findRequiredViewAsType(source, R.id.error_nick_name_layout, "field 'errorNickNameLayout'", LinearLayout.class);
    target.errorBaseTwoTv = Utils.findRequiredViewAsType(source, R.id.error_base_two_tv, "field 'errorBaseTwoTv'", TextView.class);
    target.errorFollowNumberTv = Utils.findRequiredViewAsType(source, R.id.error_follow_number_tv, "field 'errorFollowNumberTv'", TextView.class);
    target.errorFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.error_follow_title_tv, "field 'errorFollowTitleTv'", TextView.class);
    target.errorFansNumberTv = Utils.findRequiredViewAsType(source, R.id.error_fans_number_tv, "field 'errorFansNumberTv'", TextView.class);
    target.errorFansTitleTv = Utils.findRequiredViewAsType(source, R.id.error_fans_title_tv, "field 'errorFansTitleTv'", TextView.class);
    // Here the whole fans area is made tappable, rather than the number or title text inside it.
    view = Utils.findRequiredView(source, R.id.error_fans_ll, "field 'errorFansLl' and method 'onClick'");
    target.errorFansLl = Utils.castView(view, R.id.error_fans_ll, "field 'errorFansLl'", LinearLayout.class);
    errorFansLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddress'", TextView.class);
    target.nameCertificationIv = Utils.findRequiredViewAsType(source, R.id.name_certification_iv, "field 'nameCertificationIv'", ImageView.class);
    target.errorHeadBgIv = Utils.findRequiredViewAsType(source, R.id.error_head_bg_iv, "field 'errorHeadBgIv'", ImageView.class);
    target.errorBlurOverlayTv = Utils.findRequiredViewAsType(source, R.id.error_blur_overlay_tv, "field 'errorBlurOverlayTv'", TextView.class);
    target.top_title_bar = Utils.findRequiredViewAsType(source, R.id.top_title_bar, "field 'top_title_bar'", FrameLayout.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // This line is bound as a plain View, with no cast.
    target.topBarBottomLine = Utils.findRequiredView(source, R.id.top_bar_bottom_line, "field 'topBarBottomLine'");
    // Both top-bar icons route to onClick, standing in for the hidden app bar's navigation and
    // right icon.
    view = Utils.findRequiredView(source, R.id.top_left_iv, "field 'topLeftIv' and method 'onClick'");
    target.topLeftIv = Utils.castView(view, R.id.top_left_iv, "field 'topLeftIv'", ImageView.class);
    topLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_iv, "field 'topRightIv' and method 'onClick'");
    target.topRightIv = Utils.castView(view, R.id.top_right_iv, "field 'topRightIv'", ImageView.class);
    topRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow area gets only a click handler. The fragment keeps no field for it, so the View
    // is held here only for unbind.
    view = Utils.findRequiredView(source, R.id.error_follow_ll, "method 'onClick'");
    errorFollowView = view;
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
    PersonalInfoFragment target = this.target;
    // This binding supports a single unbind. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the fragment keeps no reference to views that have been
    // torn down.
    target.dynamicRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.followBtn = null;
    target.chatBtn = null;
    target.personalBottomRl = null;
    target.emptyDataRl = null;
    target.errorHeadIconIv = null;
    target.errorBaseOneTv = null;
    target.errorBaseSexIv = null;
    target.errorNickNameLayout = null;
    target.errorBaseTwoTv = null;
    target.errorFollowNumberTv = null;
    target.errorFollowTitleTv = null;
    target.errorFansNumberTv = null;
    target.errorFansTitleTv = null;
    target.errorFansLl = null;
    target.homeAddress = null;
    target.nameCertificationIv = null;
    target.errorHeadBgIv = null;
    target.errorBlurOverlayTv = null;
    target.top_title_bar = null;
    target.top_title_tv = null;
    target.topBarBottomLine = null;
    target.topLeftIv = null;
    target.topRightIv = null;

    // Each of the six listeners is removed before its view reference is dropped, so a tap reaching
    // a detached view no longer calls onClick on the fragment.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    errorFansLlView.setOnClickListener(null);
    errorFansLlView = null;
    topLeftIvView.setOnClickListener(null);
    topLeftIvView = null;
    topRightIvView.setOnClickListener(null);
    topRightIvView = null;
    errorFollowView.setOnClickListener(null);
    errorFollowView = null;
  }
}
