/*
 * Connects RecommendDetailsFragment to its layout. The constructor finds each needed view in
 * source by id, stores it in the matching fragment field, and routes clicks on the photo,
 * not-recommend, recommend and service-phone views to the fragment's onClick through
 * DebouncingOnClickListener. The four clicked views are kept here so unbind can remove their
 * listeners. unbind clears every field the constructor set and works only once per binding.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class RecommendDetailsFragment_ViewBinding implements Unbinder {
  private RecommendDetailsFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the three view
   * fields below.
   */
  private View view2131298705;

  private View view2131296535;

  private View view2131296540;

  private View view2131299092;

  @UiThread
  public RecommendDetailsFragment_ViewBinding(final RecommendDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_photo, "method 'onClick'");
    view2131298705 = view;
    // All four listeners forward to the single onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_recommend, "method 'onClick'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recommend, "method 'onClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
    view2131299092 = view;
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
    RecommendDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mLlRecommend = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
  }
}
