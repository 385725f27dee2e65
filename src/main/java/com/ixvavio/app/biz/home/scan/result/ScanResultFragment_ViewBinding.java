/*
 * Connects ScanResultFragment to its layout by looking up each view by id and storing it in the
 * matching field. The add and close buttons get debounced click listeners that forward to
 * onViewClicked. The two clickable views are kept in fields so unbind can detach their listeners
 * and clear every reference again.
 */
package com.ixvavio.app.biz.home.scan.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ScanResultFragment_ViewBinding implements Unbinder {
  private ScanResultFragment target;

  /**
   * Add button, kept so unbind can remove its listener.
   */
  private View view2131296314;

  /**
   * Close button, kept for the same reason; it has no fragment field.
   */
  private View view2131298409;

  @UiThread
  public ScanResultFragment_ViewBinding(final ScanResultFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // a different type, so layout changes must keep these ids and types.
    target.scanResultToolbarTitle = Utils.findRequiredViewAsType(source, R.id.scan_result_toolbar_title, "field 'scanResultToolbarTitle'", TextView.class);
    target.scanTextContent = Utils.findRequiredViewAsType(source, R.id.scan_text_content, "field 'scanTextContent'", TextView.class);
    target.scanTextLayout = Utils.findRequiredViewAsType(source, R.id.scan_text_layout, "field 'scanTextLayout'", RelativeLayout.class);
    target.groupHead = Utils.findRequiredViewAsType(source, R.id.group_head, "field 'groupHead'", ImageView.class);
    target.scanGroupName = Utils.findRequiredViewAsType(source, R.id.scan_group_name, "field 'scanGroupName'", TextView.class);
    target.scanGroupNum = Utils.findRequiredViewAsType(source, R.id.scan_group_num, "field 'scanGroupNum'", TextView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'groupInfo'", RelativeLayout.class);
    target.sureAddTheGroup = Utils.findRequiredViewAsType(source, R.id.sure_add_the_group, "field 'sureAddTheGroup'", TextView.class);
    // The add button is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.add_the_group, "field 'addTheGroup' and method 'onViewClicked'");
    target.addTheGroup = Utils.castView(view, R.id.add_the_group, "field 'addTheGroup'", Button.class);
    view2131296314 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not send two join
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sacnGroupLayout = Utils.findRequiredViewAsType(source, R.id.sacn_group_layout, "field 'sacnGroupLayout'", RelativeLayout.class);
    target.groupDissolvedLayout = Utils.findRequiredViewAsType(source, R.id.group_dissolved_layout, "field 'groupDissolvedLayout'", RelativeLayout.class);
    // The close button only has a click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.scan_close, "method 'onViewClicked'");
    view2131298409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second unbind throws, because target is cleared on the first call. Fields and listeners are
   * cleared so the fragment no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanResultToolbarTitle = null;
    target.scanTextContent = null;
    target.scanTextLayout = null;
    target.groupHead = null;
    target.scanGroupName = null;
    target.scanGroupNum = null;
    target.groupInfo = null;
    target.sureAddTheGroup = null;
    target.addTheGroup = null;
    target.sacnGroupLayout = null;
    target.groupDissolvedLayout = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
  }
}
