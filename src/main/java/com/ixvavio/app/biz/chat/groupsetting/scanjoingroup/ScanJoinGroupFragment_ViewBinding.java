/*
 * Binds the fragment's views from its inflated root in the ButterKnife style. Each bound field is
 * looked up by id and type-checked, and binding fails if a required view is missing. The join
 * button gets a debouncing click listener that forwards to onViewClicked. unbind clears every
 * bound field and that listener, and may run only once.
 */
package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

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

public class ScanJoinGroupFragment_ViewBinding implements Unbinder {
  private ScanJoinGroupFragment target;

  /**
   * This reference is kept so unbind can remove the click listener after the fragment's field has
   * been cleared.
   */
  private View tvGroupJoinView;

  @UiThread
  public ScanJoinGroupFragment_ViewBinding(final ScanJoinGroupFragment target, View source) {
    this.target = target;

    View view;
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    // The view is found once as a plain View because it serves both the tvGroupJoin field and the
    // click handler. castView then checks its type before assigning the field.
    view = Utils.findRequiredView(source, R.id.tv_group_join, "field 'tvGroupJoin' and method 'onViewClicked'");
    target.tvGroupJoin = Utils.castView(view, R.id.tv_group_join, "field 'tvGroupJoin'", TextView.class);
    tvGroupJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvGroupTips = Utils.findRequiredViewAsType(source, R.id.tv_group_tips, "field 'tvGroupTips'", TextView.class);
    target.linear_unshow = Utils.findRequiredViewAsType(source, R.id.linear_unshow, "field 'linear_unshow'", LinearLayout.class);
    target.relative_show = Utils.findRequiredViewAsType(source, R.id.relative_show, "field 'relative_show'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanJoinGroupFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupImg = null;
    target.tvGroupName = null;
    target.tvGroupNum = null;
    target.tvGroupJoin = null;
    target.tvGroupTips = null;
    target.linear_unshow = null;
    target.relative_show = null;

    tvGroupJoinView.setOnClickListener(null);
    tvGroupJoinView = null;
  }
}
