/*
 * Attaches the views of the earnings screen's layout to the fields of a MakeMoneyFragment, and
 * sends taps on four of them to the fragment's onClick, until unbind undoes all of it. The
 * constructor looks up every view by its id with Butter Knife's required lookups, which throw if a
 * view is missing or is not of the requested type. The four clickable views are also kept in this
 * object's own fields. That lets unbind remove their listeners after the fragment's references
 * have been nulled. Bindings can be cleared only once, and a second unbind throws.
 */
package com.ixvavio.app.biz.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.DoughnutChart;

public class MakeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards is the marker that the bindings are
   * already cleared.
   */
  private MakeMoneyFragment target;

  /**
   * This field and the three below each keep a view that received a click listener. They are
   * separate from the fragment's fields so unbind can still reach the view to detach its listener.
   */
  private View rlXlbuyView;

  private View rlPhoneView;

  private View rlUtilitesView;

  private View makemoneyMoreView;

  /**
   * Must run on the UI thread with the inflated root as source. Every view id used here has to
   * exist in that layout, or construction fails at the first missing one.
   */
  @UiThread
  public MakeMoneyFragment_ViewBinding(final MakeMoneyFragment target, View source) {
    this.target = target;

    target.rlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rlBusiness'", LinearLayout.class);
    View view;
    // Lookup and cast happen in two steps because the untyped view is needed again to attach the
    // listener. The description names both the field and the method, so an error message says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rl_xlbuy, "field 'rlXlbuy' and method 'onClick'");
    target.rlXlbuy = Utils.castView(view, R.id.rl_xlbuy, "field 'rlXlbuy'", RelativeLayout.class);
    rlXlbuyView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previously
    // accepted click has been fully handled. A quick double tap therefore reaches the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so one handler in the fragment serves all four clickable
        // views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_utilites, "field 'rlUtilites' and method 'onClick'");
    target.rlUtilites = Utils.castView(view, R.id.rl_utilites, "field 'rlUtilites'", RelativeLayout.class);
    rlUtilitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check, since no cast is requested.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.rankMoneyOne = Utils.findRequiredViewAsType(source, R.id.rank_money_one, "field 'rankMoneyOne'", TextView.class);
    target.rankMoneyTwo = Utils.findRequiredViewAsType(source, R.id.rank_money_two, "field 'rankMoneyTwo'", TextView.class);
    target.rankNumberOne = Utils.findRequiredViewAsType(source, R.id.rank_number_one, "field 'rankNumberOne'", TextView.class);
    target.rankNumberTwo = Utils.findRequiredViewAsType(source, R.id.rank_number_two, "field 'rankNumberTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.makemoney_more_tv, "field 'makemoneyMoreTv' and method 'onClick'");
    target.makemoneyMoreTv = Utils.castView(view, R.id.makemoney_more_tv, "field 'makemoneyMoreTv'", TextView.class);
    makemoneyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.makemoneyBankMoneyTv = Utils.findRequiredViewAsType(source, R.id.makemoney_bank_money_tv, "field 'makemoneyBankMoneyTv'", TextView.class);
    target.makemoneyShopMoneyTv = Utils.findRequiredViewAsType(source, R.id.makemoney_shop_money_tv, "field 'makemoneyShopMoneyTv'", TextView.class);
    target.makemoneyPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.makemoney_pay_money_tv, "field 'makemoneyPayMoneyTv'", TextView.class);
    // The typed lookup checks that this id is a DoughnutChart, so swapping the widget in the
    // layout fails here and not at first use.
    target.makemoneyEarningDetail = Utils.findRequiredViewAsType(source, R.id.makemoney_earning_detail, "field 'makemoneyEarningDetail'", DoughnutChart.class);
    target.makemoneyMonthTv = Utils.findRequiredViewAsType(source, R.id.makemoney_month_tv, "field 'makemoneyMonthTv'", TextView.class);
    target.makemoneyBankLl = Utils.findRequiredViewAsType(source, R.id.makemoney_bank_ll, "field 'makemoneyBankLl'", LinearLayout.class);
    target.makemoneyShopLl = Utils.findRequiredViewAsType(source, R.id.makemoney_shop_ll, "field 'makemoneyShopLl'", LinearLayout.class);
    target.makemoneyRechangeLl = Utils.findRequiredViewAsType(source, R.id.makemoney_rechange_ll, "field 'makemoneyRechangeLl'", LinearLayout.class);
    target.makemoneySwiperefreshId = Utils.findRequiredViewAsType(source, R.id.makemoney_swiperefresh_id, "field 'makemoneySwiperefreshId'", SwipeRefreshLayout.class);
    target.makemoneyEarnOpen = Utils.findRequiredViewAsType(source, R.id.makemoney_earn_open, "field 'makemoneyEarnOpen'", LinearLayout.class);
    target.makemoneyEarnAllnoopen = Utils.findRequiredViewAsType(source, R.id.makemoney_earn_allnoopen, "field 'makemoneyEarnAllnoopen'", LinearLayout.class);
    target.makemoenyEarnOpenTv = Utils.findRequiredViewAsType(source, R.id.makemoeny_earn_open_tv, "field 'makemoenyEarnOpenTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then nulls the field before doing anything else. A repeated
    // call then hits the exception instead of touching views that were already released.
    MakeMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBusiness = null;
    target.rlXlbuy = null;
    target.rlPhone = null;
    target.rlUtilites = null;
    target.divideLine = null;
    target.rankMoneyOne = null;
    target.rankMoneyTwo = null;
    target.rankNumberOne = null;
    target.rankNumberTwo = null;
    target.makemoneyMoreTv = null;
    target.makemoneyBankMoneyTv = null;
    target.makemoneyShopMoneyTv = null;
    target.makemoneyPayMoneyTv = null;
    target.makemoneyEarningDetail = null;
    target.makemoneyMonthTv = null;
    target.makemoneyBankLl = null;
    target.makemoneyShopLl = null;
    target.makemoneyRechangeLl = null;
    target.makemoneySwiperefreshId = null;
    target.makemoneyEarnOpen = null;
    target.makemoneyEarnAllnoopen = null;
    target.makemoenyEarnOpenTv = null;

    // Listeners are cleared on the retained views, not on the fragment's fields, because those
    // fields were nulled just above.
    rlXlbuyView.setOnClickListener(null);
    rlXlbuyView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlUtilitesView.setOnClickListener(null);
    rlUtilitesView = null;
    makemoneyMoreView.setOnClickListener(null);
    makemoneyMoreView = null;
  }
}
