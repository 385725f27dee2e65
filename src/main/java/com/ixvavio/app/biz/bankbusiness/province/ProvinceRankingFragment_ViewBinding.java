/*
 * Binds the views of a ProvinceRankingFragment layout to the fragment's fields and later releases
 * them. The constructor looks up each id in the given root view, casts the result to the field's
 * type and assigns it. It also hooks three of those views so their clicks reach the fragment's
 * onClick, and keeps its own reference to each of them. unbind must follow the constructor and may
 * run only once: it clears every field the constructor set, detaches the three listeners and drops
 * its own references, and a second call throws.
 */
package com.ixvavio.app.biz.bankbusiness.province;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.BankBusinessScrollView;

public class ProvinceRankingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ProvinceRankingFragment target;

  /**
   * Held only so unbind can remove the click listener attached below; the same view is also stored
   * in the fragment's field, which unbind clears before it reaches these.
   */
  private View viewDashangLl;

  /**
   * Same role as viewDashangLl, for the second clickable layout.
   */
  private View viewXianhuaLl;

  /**
   * Same role as viewDashangLl, for the clickable image shown with the network error state.
   */
  private View viewNetworkIv;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source or the
   * view has another type, the lookup throws, and only the fields assigned before that point are
   * set.
   */
  @UiThread
  public ProvinceRankingFragment_ViewBinding(final ProvinceRankingFragment target, View source) {
    this.target = target;

    // Scratch variable for the three clickable views. These need findRequiredView and then
    // castView, so the untyped view can also get a listener and be kept.
    View view;
    target.bankbuinessMyrankingNumberId = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_number_id, "field 'bankbuinessMyrankingNumberId'", TextView.class);
    target.bankbuinessRankingRl = Utils.findRequiredViewAsType(source, R.id.bankbuiness_ranking_rl, "field 'bankbuinessRankingRl'", RelativeLayout.class);
    target.bankbuinessMyrankingTitleId = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_title_id, "field 'bankbuinessMyrankingTitleId'", TextView.class);
    target.bankbuinessMyrankingDashangIv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_dashang_iv, "field 'bankbuinessMyrankingDashangIv'", ImageView.class);
    target.bankbuinessMyrankingDashangNumber = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_dashang_number, "field 'bankbuinessMyrankingDashangNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankbuiness_myranking_dashang_ll, "field 'bankbuinessMyrankingDashangLl' and method 'onClick'");
    target.bankbuinessMyrankingDashangLl = Utils.castView(view, R.id.bankbuiness_myranking_dashang_ll, "field 'bankbuinessMyrankingDashangLl'", LinearLayout.class);
    viewDashangLl = view;
    // DebouncingOnClickListener drops a click that arrives before its pending reset runs, so rapid
    // double taps reach onClick once. The same onClick serves all three views, and the clicked
    // view is passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankbuinessMyrankingXianhuaIv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_xianhua_iv, "field 'bankbuinessMyrankingXianhuaIv'", ImageView.class);
    target.bankbuinessMyrankingXianhuaNumber = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_xianhua_number, "field 'bankbuinessMyrankingXianhuaNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankbuiness_myranking_xianhua_ll, "field 'bankbuinessMyrankingXianhuaLl' and method 'onClick'");
    target.bankbuinessMyrankingXianhuaLl = Utils.castView(view, R.id.bankbuiness_myranking_xianhua_ll, "field 'bankbuinessMyrankingXianhuaLl'", LinearLayout.class);
    viewXianhuaLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankbusinessDashangAndXianhuaLl = Utils.findRequiredViewAsType(source, R.id.bankbusiness_dashang_and_xianhua_ll, "field 'bankbusinessDashangAndXianhuaLl'", LinearLayout.class);
    target.bankbuinessMyrankingOpencardTv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_opencard_tv, "field 'bankbuinessMyrankingOpencardTv'", TextView.class);
    target.bankbuinessMyrankingOpencardNumber = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_opencard_number, "field 'bankbuinessMyrankingOpencardNumber'", TextView.class);
    target.bankbuinessMyrankingOpencardLl = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_opencard_ll, "field 'bankbuinessMyrankingOpencardLl'", LinearLayout.class);
    target.bankbuinessMyrankingStationbalanceIv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_stationbalance_iv, "field 'bankbuinessMyrankingStationbalanceIv'", TextView.class);
    target.bankbuinessMyrankingStationbalanceNumber = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_stationbalance_number, "field 'bankbuinessMyrankingStationbalanceNumber'", TextView.class);
    target.bankbuinessMyrankingStationbalanceLl = Utils.findRequiredViewAsType(source, R.id.bankbuiness_myranking_stationbalance_ll, "field 'bankbuinessMyrankingStationbalanceLl'", LinearLayout.class);
    target.bankbuinessRankingRv = Utils.findRequiredViewAsType(source, R.id.bankbuiness_ranking_rv, "field 'bankbuinessRankingRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bankbuiness_ranking_network_iv, "field 'bankbuinessRankingNetworkIv' and method 'onClick'");
    target.bankbuinessRankingNetworkIv = Utils.castView(view, R.id.bankbuiness_ranking_network_iv, "field 'bankbuinessRankingNetworkIv'", ImageView.class);
    viewNetworkIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankbuinessRankingNetworkError = Utils.findRequiredViewAsType(source, R.id.bankbuiness_ranking_network_error, "field 'bankbuinessRankingNetworkError'", RelativeLayout.class);
    target.bankbuinessRankingEmptyData = Utils.findRequiredViewAsType(source, R.id.bankbuiness_ranking_empty_data, "field 'bankbuinessRankingEmptyData'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BankBusinessScrollView.class);
    target.bankbusinessSwiperefreshId = Utils.findRequiredViewAsType(source, R.id.bankbusiness_swiperefresh_id, "field 'bankbusinessSwiperefreshId'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceRankingFragment target = this.target;
    // A second unbind fails fast here instead of writing into an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind sees the binding as already released.
    this.target = null;

    // After this point every bound field of the fragment is null, so fragment code that runs after
    // unbind must check these fields before use.
    target.bankbuinessMyrankingNumberId = null;
    target.bankbuinessRankingRl = null;
    target.bankbuinessMyrankingTitleId = null;
    target.bankbuinessMyrankingDashangIv = null;
    target.bankbuinessMyrankingDashangNumber = null;
    target.bankbuinessMyrankingDashangLl = null;
    target.bankbuinessMyrankingXianhuaIv = null;
    target.bankbuinessMyrankingXianhuaNumber = null;
    target.bankbuinessMyrankingXianhuaLl = null;
    target.bankbusinessDashangAndXianhuaLl = null;
    target.bankbuinessMyrankingOpencardTv = null;
    target.bankbuinessMyrankingOpencardNumber = null;
    target.bankbuinessMyrankingOpencardLl = null;
    target.bankbuinessMyrankingStationbalanceIv = null;
    target.bankbuinessMyrankingStationbalanceNumber = null;
    target.bankbuinessMyrankingStationbalanceLl = null;
    target.bankbuinessRankingRv = null;
    target.bankbuinessRankingNetworkIv = null;
    target.bankbuinessRankingNetworkError = null;
    target.bankbuinessRankingEmptyData = null;
    target.scrollView = null;
    target.bankbusinessSwiperefreshId = null;

    // Removing the anonymous listeners drops their reference to the fragment, so these views no
    // longer call into it.
    viewDashangLl.setOnClickListener(null);
    viewDashangLl = null;
    viewXianhuaLl.setOnClickListener(null);
    viewXianhuaLl = null;
    viewNetworkIv.setOnClickListener(null);
    viewNetworkIv = null;
  }
}
