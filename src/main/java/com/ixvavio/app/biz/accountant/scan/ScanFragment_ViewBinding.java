/*
 * Connects ScanFragment to its layout. The constructor finds each required view by id in source,
 * stores it in the matching fragment field and attaches click listeners, and unbind undoes all of
 * that. The pay button calls the no-argument onViewClicked, while both tab areas and all twelve
 * keypad keys call onViewClicked(View) with the clicked view, which that method dispatches on by
 * id. Each view that has a listener is also kept in a field here, because the keypad keys have no
 * field in the fragment and unbind still has to reach them. A second unbind throws.
 */
package com.ixvavio.app.biz.accountant.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ScanFragment target;

  /**
   * These fifteen fields hold the views that got a click listener: the pay button, the two tab
   * areas and the twelve keypad keys, declared in the order they are bound below.
   */
  private View view2131296542;
  private View view2131298217;
  private View view2131298216;
  private View view2131296565;
  private View view2131296566;
  private View view2131296567;
  private View view2131296562;
  private View view2131296563;
  private View view2131296564;
  private View view2131296559;
  private View view2131296560;
  private View view2131296561;
  private View view2131296571;
  private View view2131296558;
  private View view2131296569;

  /**
   * Must be called on the UI thread, with source as the root of the fragment's layout. A missing
   * id or a view of the wrong type throws, and the description string names the field or method in
   * that error.
   */
  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    view2131296542 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap does not start two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without click handlers are only looked up, cast and assigned, so unbind only has to
    // null them.
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.imgSacn = Utils.findRequiredViewAsType(source, R.id.img_sacn, "field 'imgSacn'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relv_scan, "field 'relvScan' and method 'onViewClicked'");
    target.relvScan = Utils.castView(view, R.id.relv_scan, "field 'relvScan'", RelativeLayout.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relv_code, "field 'relvCode' and method 'onViewClicked'");
    target.relvCode = Utils.castView(view, R.id.relv_code, "field 'relvCode'", RelativeLayout.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keypad keys are bound only for clicks; the fragment tells them apart by view id in
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.cal_item_7, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_8, "method 'onViewClicked'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_9, "method 'onViewClicked'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_4, "method 'onViewClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_5, "method 'onViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_6, "method 'onViewClicked'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_1, "method 'onViewClicked'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_2, "method 'onViewClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_3, "method 'onViewClicked'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_dot, "method 'onViewClicked'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_0, "method 'onViewClicked'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_item_clear, "method 'onViewClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind fail with
    // IllegalStateException.
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields is what its null checks, such as etMoney == null, rely on
    // after unbinding.
    target.btnScan = null;
    target.tvStorename = null;
    target.etMoney = null;
    target.imgSacn = null;
    target.tvScan = null;
    target.relvScan = null;
    target.imgCode = null;
    target.tvCode = null;
    target.relvCode = null;

    // Each listener is an anonymous class that holds target, so removing it stops the views from
    // keeping the fragment reachable. The field is then nulled so this binding lets go of the view
    // as well.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
