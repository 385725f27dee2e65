/*
 * Connects GroupScanCodeFragment's view fields to the views found in its layout and routes clicks
 * on the back view to onViewClicked. The constructor looks up each required view by id, and unbind
 * undoes that by nulling the fields and detaching the click listener. unbind may run only once.
 */
package com.ixvavio.app.biz.chat.groupsetting.GroupScanCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class GroupScanCodeFragment_ViewBinding implements Unbinder {
  private GroupScanCodeFragment target;

  private View myQrcodeBackView;

  @UiThread
  public GroupScanCodeFragment_ViewBinding(final GroupScanCodeFragment target, View source) {
    this.target = target;

    View view;
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.groupScancodeImg = Utils.findRequiredViewAsType(source, R.id.group_scancode_img, "field 'groupScancodeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_qrcode_back, "method 'onViewClicked'");
    myQrcodeBackView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked, and with it
    // activity.finish, is not triggered again by a double tap.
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
    GroupScanCodeFragment target = this.target;
    // A second unbind throws here, before any field is touched, instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupImg = null;
    target.tvGroupName = null;
    target.groupScancodeImg = null;

    // Detaching the listener is needed because the anonymous listener holds target; without it the
    // view would keep the fragment alive after unbinding.
    myQrcodeBackView.setOnClickListener(null);
    myQrcodeBackView = null;
  }
}
