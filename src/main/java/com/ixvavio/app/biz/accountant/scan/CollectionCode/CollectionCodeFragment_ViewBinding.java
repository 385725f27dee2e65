/*
 * Butter Knife binding for CollectionCodeFragment. The constructor looks up each bound view in the
 * source layout, stores it in the fragment's fields and routes clicks on the change-account view
 * to onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.ixvavio.app.biz.accountant.scan.CollectionCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CollectionCodeFragment_ViewBinding implements Unbinder {
  private CollectionCodeFragment target;

  /**
   * Held so unbind can clear the listener set on this view.
   */
  private View view2131298702;

  @UiThread
  public CollectionCodeFragment_ViewBinding(final CollectionCodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given type; the quoted
    // text names the field in that error.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.tvFavourNum = Utils.findRequiredViewAsType(source, R.id.tv_favour_num, "field 'tvFavourNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_changeAccountNum, "field 'tvChangeAccountNum' and method 'onViewClicked'");
    target.tvChangeAccountNum = Utils.castView(view, R.id.tv_changeAccountNum, "field 'tvChangeAccountNum'", TextView.class);
    view2131298702 = view;
    // Debouncing ignores a click arriving right after another, so a double tap does not run
    // finishPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_org_num = Utils.findRequiredViewAsType(source, R.id.tv_org_num, "field 'tv_org_num'", TextView.class);
    target.text_code_empty = Utils.findRequiredViewAsType(source, R.id.text_code_empty, "field 'text_code_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCodeFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.imgCode = null;
    target.tvGetNum = null;
    target.tvFavourNum = null;
    target.tvChangeAccountNum = null;
    target.tv_org_num = null;
    target.text_code_empty = null;

    view2131298702.setOnClickListener(null);
    view2131298702 = null;
  }
}
