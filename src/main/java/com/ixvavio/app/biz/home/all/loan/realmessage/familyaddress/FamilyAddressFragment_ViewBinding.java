/*
 * Finds the fragment's views by id and sends taps on the five region rows and on the submit button
 * to onViewClicked. Each tapped view is kept so that unbind can remove its listener. unbind clears
 * every bound field and listener and may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FamilyAddressFragment_ViewBinding implements Unbinder {
  private FamilyAddressFragment target;

  private View viewSubmitBtn;
  private View viewProvinceLl;
  private View viewCityLl;
  private View viewCountyLl;
  private View viewTownLl;
  private View viewVillageLl;

  @UiThread
  public FamilyAddressFragment_ViewBinding(final FamilyAddressFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, and the error message names
    // the field or method.
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.province_tv, "field 'provinceTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.countyTv = Utils.findRequiredViewAsType(source, R.id.county_tv, "field 'countyTv'", TextView.class);
    target.townTv = Utils.findRequiredViewAsType(source, R.id.town_tv, "field 'townTv'", TextView.class);
    target.villageTv = Utils.findRequiredViewAsType(source, R.id.village_tv, "field 'villageTv'", TextView.class);
    View view;
    // The submit button is both a field and a tap source, so it is found as a plain View first and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // A DebouncingOnClickListener drops taps that come in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tr_town = Utils.findRequiredViewAsType(source, R.id.tr_town, "field 'tr_town'", TableRow.class);
    // Bound as a plain View, so no cast is done.
    target.view_line_town = Utils.findRequiredView(source, R.id.view_line_town, "field 'view_line_town'");
    target.tr_village = Utils.findRequiredViewAsType(source, R.id.tr_village, "field 'tr_village'", TableRow.class);
    // The row containers are bound only for taps; they are kept in private fields here, not on
    // target.
    view = Utils.findRequiredView(source, R.id.province_ll, "method 'onViewClicked'");
    viewProvinceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_ll, "method 'onViewClicked'");
    viewCityLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.county_ll, "method 'onViewClicked'");
    viewCountyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.town_ll, "method 'onViewClicked'");
    viewTownLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.village_ll, "method 'onViewClicked'");
    viewVillageLl = view;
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
    FamilyAddressFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceTv = null;
    target.cityTv = null;
    target.countyTv = null;
    target.townTv = null;
    target.villageTv = null;
    target.submitBtn = null;
    target.tr_town = null;
    target.view_line_town = null;
    target.tr_village = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewProvinceLl.setOnClickListener(null);
    viewProvinceLl = null;
    viewCityLl.setOnClickListener(null);
    viewCityLl = null;
    viewCountyLl.setOnClickListener(null);
    viewCountyLl = null;
    viewTownLl.setOnClickListener(null);
    viewTownLl = null;
    viewVillageLl.setOnClickListener(null);
    viewVillageLl = null;
  }
}
