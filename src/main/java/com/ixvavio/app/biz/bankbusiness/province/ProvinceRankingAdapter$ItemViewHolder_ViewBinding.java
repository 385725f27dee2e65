/*
 * Binds the row views of a ranking list item to the fields of a
 * ProvinceRankingAdapter.ItemViewHolder and later clears them. The constructor looks up each view
 * by id in the inflated row and assigns it to the holder. unbind drops the holder reference and
 * nulls the same fields, and it may be called only once.
 */
package com.ixvavio.app.biz.bankbusiness.province;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ProvinceRankingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ProvinceRankingAdapter.ItemViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the quoted field if
   * the row has no view with that id or the view is of another class. The layout must therefore
   * contain all sixteen ids, each with a matching widget type.
   */
  @UiThread
  public ProvinceRankingAdapter$ItemViewHolder_ViewBinding(
      ProvinceRankingAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.bankbusinessItemRankingIv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_ranking_iv, "field 'bankbusinessItemRankingIv'", ImageView.class);
    target.bankbusinessItemRankingTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_ranking_tv, "field 'bankbusinessItemRankingTv'", TextView.class);
    target.bankbusinessItemRankingLlTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_ranking_ll_tv, "field 'bankbusinessItemRankingLlTv'", RelativeLayout.class);
    target.bankbusinessItemStationBanlanceTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_station_banlance_tv, "field 'bankbusinessItemStationBanlanceTv'", TextView.class);
    target.bankbusinessItemStationBanlanceNumberTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_station_banlance_number_tv, "field 'bankbusinessItemStationBanlanceNumberTv'", TextView.class);
    target.bankbusinessItemOpencardTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_opencard_tv, "field 'bankbusinessItemOpencardTv'", TextView.class);
    target.bankbusinessItemOpencardNumberTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_opencard_number_tv, "field 'bankbusinessItemOpencardNumberTv'", TextView.class);
    target.bankbusinessItemStationAddressTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_station_address_tv, "field 'bankbusinessItemStationAddressTv'", TextView.class);
    target.bankbusinessItemDashangIv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_dashang_iv, "field 'bankbusinessItemDashangIv'", ImageView.class);
    target.bankbusinessItemDashangNumberTv = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_dashang_number_tv, "field 'bankbusinessItemDashangNumberTv'", TextView.class);
    // The ids and field names here mix the spellings bankbusiness and bankbuiness. Each must match
    // the layout and the holder exactly as written, as with the head icon, whose field and id use
    // different spellings.
    target.bankbuinessItemDashangRl = Utils.findRequiredViewAsType(source, R.id.bankbuiness_item_dashang_rl, "field 'bankbuinessItemDashangRl'", RelativeLayout.class);
    target.bankbuinessItemXianhuaIv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_item_xianhua_iv, "field 'bankbuinessItemXianhuaIv'", ImageView.class);
    target.bankbuinessItemXianhuaNumberTv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_item_xianhua_number_tv, "field 'bankbuinessItemXianhuaNumberTv'", TextView.class);
    target.bankbuinessItemXianhuaRl = Utils.findRequiredViewAsType(source, R.id.bankbuiness_item_xianhua_rl, "field 'bankbuinessItemXianhuaRl'", RelativeLayout.class);
    target.bankbuinessItemHeadIcon = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_head_icon, "field 'bankbuinessItemHeadIcon'", ImageView.class);
    target.bankbusinessItemArrow = Utils.findRequiredViewAsType(source, R.id.bankbusiness_item_arrow, "field 'bankbusinessItemArrow'", ImageView.class);
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind still clears these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProvinceRankingAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds no holder once unbind
    // starts, and the holder keeps no views afterwards.
    this.target = null;

    target.bankbusinessItemRankingIv = null;
    target.bankbusinessItemRankingTv = null;
    target.bankbusinessItemRankingLlTv = null;
    target.bankbusinessItemStationBanlanceTv = null;
    target.bankbusinessItemStationBanlanceNumberTv = null;
    target.bankbusinessItemOpencardTv = null;
    target.bankbusinessItemOpencardNumberTv = null;
    target.bankbusinessItemStationAddressTv = null;
    target.bankbusinessItemDashangIv = null;
    target.bankbusinessItemDashangNumberTv = null;
    target.bankbuinessItemDashangRl = null;
    target.bankbuinessItemXianhuaIv = null;
    target.bankbuinessItemXianhuaNumberTv = null;
    target.bankbuinessItemXianhuaRl = null;
    target.bankbuinessItemHeadIcon = null;
    target.bankbusinessItemArrow = null;
  }
}
