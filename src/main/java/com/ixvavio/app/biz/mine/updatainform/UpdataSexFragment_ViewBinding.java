/*
 * Connects UpdataSexFragment to its layout. Both check boxes and both row layouts are found by id
 * and assigned to the fragment's fields, failing if any id is missing. Only the two rows get a
 * debouncing click listener that forwards to the fragment's onClick, and the row views are kept so
 * unbind can detach them. unbind may run once and throws if called again.
 */
package com.ixvavio.app.biz.mine.updatainform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class UpdataSexFragment_ViewBinding implements Unbinder {
  private UpdataSexFragment target;

  /**
   * The man row and the woman row, held only so unbind can remove their listeners.
   */
  private View view2131299231;

  private View view2131299234;

  @UiThread
  public UpdataSexFragment_ViewBinding(final UpdataSexFragment target, View source) {
    this.target = target;

    View view;
    target.updataSexManRb = Utils.findRequiredViewAsType(source, R.id.updata_sex_man_rb, "field 'updataSexManRb'", CheckBox.class);
    target.updataSexWomanRb = Utils.findRequiredViewAsType(source, R.id.updata_sex_woman_rb, "field 'updataSexWomanRb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.updata_sex_man_ll, "field 'updataSexManLl' and method 'onClick'");
    target.updataSexManLl = Utils.castView(view, R.id.updata_sex_man_ll, "field 'updataSexManLl'", LinearLayout.class);
    view2131299231 = view;
    // Repeated taps in quick succession are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_sex_wonman_ll, "field 'updataSexWonmanLl' and method 'onClick'");
    target.updataSexWonmanLl = Utils.castView(view, R.id.updata_sex_wonman_ll, "field 'updataSexWonmanLl'", LinearLayout.class);
    view2131299234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataSexFragment target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so the fragment must not touch them.
    target.updataSexManRb = null;
    target.updataSexWomanRb = null;
    target.updataSexManLl = null;
    target.updataSexWonmanLl = null;

    view2131299231.setOnClickListener(null);
    view2131299231 = null;
    view2131299234.setOnClickListener(null);
    view2131299234 = null;
  }
}
