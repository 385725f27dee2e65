/*
 * Wires the views of a user-info layout into a UserInfoFragment and sends taps on nine of them to
 * the fragment's onClick. The constructor looks up each view by id under the given root. It stores
 * fifteen of them in the fragment's fields and keeps the nine clickable views in fields of its
 * own. unbind later nulls those fragment fields and removes the listeners. The calls must come in
 * that order, and unbind works only once: a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.ixvavio.app.biz.mine.manager.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MyScrollView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserInfoFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener without looking it up
   * again.
   */
  private View viewManagerHeadIv;

  private View viewManagerNiceRl;

  private View viewManagerIntroduceRl;

  /**
   * The sex, birthday, permanent place, hometown, head row and name row views are held only by
   * this class, never by the fragment.
   */
  private View viewManagerSexRl;

  private View viewManagerBirthdayRl;

  private View viewManagerPermanentPlaceRl;

  private View viewManagerHometownRl;

  private View viewManagerHeadRl;

  private View viewManagerNameRl;

  /**
   * Every lookup is required: findRequiredView throws if the id is absent from source, and
   * castView throws if the view is not of the named class. The quoted text names the field or
   * method in that error. A throw part way through leaves the fields assigned before it in place.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvManagerInviter = Utils.findRequiredViewAsType(source, R.id.tv_manager_inviter, "field 'tvManagerInviter'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast for the fragment field, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.manager_head_iv, "field 'managerHeadPictureIv' and method 'onClick'");
    target.managerHeadPictureIv = Utils.castView(view, R.id.manager_head_iv, "field 'managerHeadPictureIv'", ImageView.class);
    viewManagerHeadIv = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once. All nine views share the fragment's single onClick,
    // which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.managerNickTv = Utils.findRequiredViewAsType(source, R.id.manager_nick_tv, "field 'managerNickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_nice_rl, "field 'managerNiceRl' and method 'onClick'");
    target.managerNiceRl = Utils.castView(view, R.id.manager_nice_rl, "field 'managerNiceRl'", RelativeLayout.class);
    viewManagerNiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvManagerIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_manager_introduce, "field 'tvManagerIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_introduce_rl, "field 'managerIntroduceRl' and method 'onClick'");
    target.managerIntroduceRl = Utils.castView(view, R.id.manager_introduce_rl, "field 'managerIntroduceRl'", RelativeLayout.class);
    viewManagerIntroduceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llManagerInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_manager_info_1, "field 'llManagerInfo1'", LinearLayout.class);
    target.managerSexTv = Utils.findRequiredViewAsType(source, R.id.manager_sex_tv, "field 'managerSexTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.informMain = Utils.findRequiredViewAsType(source, R.id.inform_main, "field 'informMain'", LinearLayout.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_manager_birthday, "field 'birthdayTv'", TextView.class);
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_manager_register_time, "field 'registerTimeTv'", TextView.class);
    target.permanentPlaceTv = Utils.findRequiredViewAsType(source, R.id.manager_permanent_place_tv, "field 'permanentPlaceTv'", TextView.class);
    target.hometownTv = Utils.findRequiredViewAsType(source, R.id.tv_manager_hometown, "field 'hometownTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.manager_name_tv, "field 'nameTv'", TextView.class);
    // From here on the rows are click targets only, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.manager_sex_rl, "method 'onClick'");
    viewManagerSexRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_birthday_rl, "method 'onClick'");
    viewManagerBirthdayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_permanent_place_rl, "method 'onClick'");
    viewManagerPermanentPlaceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_hometown_rl, "method 'onClick'");
    viewManagerHometownRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_head_rl, "method 'onClick'");
    viewManagerHeadRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_name_rl, "method 'onClick'");
    viewManagerNameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target before anything else so that a second call fails fast. It then nulls every view
   * field on the fragment, so the fragment no longer points into the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagerInviter = null;
    target.managerHeadPictureIv = null;
    target.managerNickTv = null;
    target.managerNiceRl = null;
    target.tvManagerIntroduce = null;
    target.managerIntroduceRl = null;
    target.llManagerInfo1 = null;
    target.managerSexTv = null;
    target.scrollView = null;
    target.informMain = null;
    target.birthdayTv = null;
    target.registerTimeTv = null;
    target.permanentPlaceTv = null;
    target.hometownTv = null;
    target.nameTv = null;

    // Each anonymous listener captured target, so removing the listeners drops the link from the
    // views back to the fragment.
    viewManagerHeadIv.setOnClickListener(null);
    viewManagerHeadIv = null;
    viewManagerNiceRl.setOnClickListener(null);
    viewManagerNiceRl = null;
    viewManagerIntroduceRl.setOnClickListener(null);
    viewManagerIntroduceRl = null;
    viewManagerSexRl.setOnClickListener(null);
    viewManagerSexRl = null;
    viewManagerBirthdayRl.setOnClickListener(null);
    viewManagerBirthdayRl = null;
    viewManagerPermanentPlaceRl.setOnClickListener(null);
    viewManagerPermanentPlaceRl = null;
    viewManagerHometownRl.setOnClickListener(null);
    viewManagerHometownRl = null;
    viewManagerHeadRl.setOnClickListener(null);
    viewManagerHeadRl = null;
    viewManagerNameRl.setOnClickListener(null);
    viewManagerNameRl = null;
  }
}
