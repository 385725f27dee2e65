/*
 * Wires a GoldFragment to its inflated layout. The constructor finds twenty-five required views in
 * source and stores them in the fragment's fields. It also attaches click listeners to eight
 * views, and every listener forwards to the fragment's single onClick(View). The views that carry
 * a listener are kept in this object's own fields so unbind can detach them later. The fragment
 * must be bound once and unbound once; unbind clears the fragment's view fields, removes the
 * listeners and rejects a second call.
 */
package com.ixvavio.app.biz.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.StepArcView;

public class GoldFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a repeated call.
   */
  private GoldFragment target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can clear its listener. The
   * constructor must fill all of them, because unbind calls setOnClickListener on each one without
   * a null check.
   */
  private View clickMorningView;

  private View clickAmView;

  private View clickPmView;

  private View clickEveningView;

  private View goldBackView;

  private View darenListView;

  private View myVaultView;

  private View shareNowView;

  /**
   * Must run on the UI thread. If any id is absent from source, or a view has the wrong type,
   * Utils throws with the quoted description, such as "field 'mTvGold'". A layout without tv_gold
   * therefore fails here rather than later as a null field.
   */
  @UiThread
  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener.
    View view;
    target.mStepArcView = Utils.findRequiredViewAsType(source, R.id.step_arc_view, "field 'mStepArcView'", StepArcView.class);
    target.mTvParticipate = Utils.findRequiredViewAsType(source, R.id.tv_participate, "field 'mTvParticipate'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvGoldTip = Utils.findRequiredViewAsType(source, R.id.tv_gold_tip, "field 'mTvGoldTip'", TextView.class);
    target.mTvTimeMorning = Utils.findRequiredViewAsType(source, R.id.tv_time_morning, "field 'mTvTimeMorning'", TextView.class);
    target.mTvTimeAm = Utils.findRequiredViewAsType(source, R.id.tv_time_am, "field 'mTvTimeAm'", TextView.class);
    target.mTvTimePm = Utils.findRequiredViewAsType(source, R.id.tv_time_pm, "field 'mTvTimePm'", TextView.class);
    target.mTvTimeEvening = Utils.findRequiredViewAsType(source, R.id.tv_time_evening, "field 'mTvTimeEvening'", TextView.class);
    target.mTvStepMorning = Utils.findRequiredViewAsType(source, R.id.tv_step_morning, "field 'mTvStepMorning'", TextView.class);
    target.mTvStepAm = Utils.findRequiredViewAsType(source, R.id.tv_step_am, "field 'mTvStepAm'", TextView.class);
    target.mTvStepPm = Utils.findRequiredViewAsType(source, R.id.tv_step_pm, "field 'mTvStepPm'", TextView.class);
    target.mTvStepEvening = Utils.findRequiredViewAsType(source, R.id.tv_step_evening, "field 'mTvStepEvening'", TextView.class);
    target.mIvStepMorning = Utils.findRequiredViewAsType(source, R.id.iv_step_morning, "field 'mIvStepMorning'", ImageView.class);
    target.mIvStepAm = Utils.findRequiredViewAsType(source, R.id.iv_step_am, "field 'mIvStepAm'", ImageView.class);
    target.mIvStepPm = Utils.findRequiredViewAsType(source, R.id.iv_step_pm, "field 'mIvStepPm'", ImageView.class);
    target.mIvStepEvening = Utils.findRequiredViewAsType(source, R.id.iv_step_evening, "field 'mIvStepEvening'", ImageView.class);
    // Click targets are first found as plain Views. The same object can then be cast into the
    // fragment field, kept for unbind and given a listener. The description names both uses, so a
    // failure message says the view was needed for the field and for onClick.
    view = Utils.findRequiredView(source, R.id.tv_click_morning, "field 'mTvClickMorning' and method 'onClick'");
    target.mTvClickMorning = Utils.castView(view, R.id.tv_click_morning, "field 'mTvClickMorning'", TextView.class);
    clickMorningView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick. doClick hands the clicked view to the fragment, which tells the eight sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoldMorning = Utils.findRequiredViewAsType(source, R.id.tv_gold_morning, "field 'mTvGoldMorning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_am, "field 'mTvClickAm' and method 'onClick'");
    target.mTvClickAm = Utils.castView(view, R.id.tv_click_am, "field 'mTvClickAm'", TextView.class);
    clickAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoldAm = Utils.findRequiredViewAsType(source, R.id.tv_gold_am, "field 'mTvGoldAm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_pm, "field 'mTvClickPm' and method 'onClick'");
    target.mTvClickPm = Utils.castView(view, R.id.tv_click_pm, "field 'mTvClickPm'", TextView.class);
    clickPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoldPm = Utils.findRequiredViewAsType(source, R.id.tv_gold_pm, "field 'mTvGoldPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_evening, "field 'mTvClickEvening' and method 'onClick'");
    target.mTvClickEvening = Utils.castView(view, R.id.tv_click_evening, "field 'mTvClickEvening'", TextView.class);
    clickEveningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoldEvening = Utils.findRequiredViewAsType(source, R.id.tv_gold_evening, "field 'mTvGoldEvening'", TextView.class);
    // From here on the views are needed only for their clicks, so no fragment field is set and the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.rl_gold_back, "method 'onClick'");
    goldBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daren_list, "method 'onClick'");
    darenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vault, "method 'onClick'");
    myVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_now, "method 'onClick'");
    shareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up: the fragment fields first, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, a second unbind reports the
    // bindings as already cleared.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected while the fragment object lives
    // on. Fragment code that reads these fields after unbind will see null.
    target.mStepArcView = null;
    target.mTvParticipate = null;
    target.mTvExchange = null;
    target.mTvGold = null;
    target.mTvGoldTip = null;
    target.mTvTimeMorning = null;
    target.mTvTimeAm = null;
    target.mTvTimePm = null;
    target.mTvTimeEvening = null;
    target.mTvStepMorning = null;
    target.mTvStepAm = null;
    target.mTvStepPm = null;
    target.mTvStepEvening = null;
    target.mIvStepMorning = null;
    target.mIvStepAm = null;
    target.mIvStepPm = null;
    target.mIvStepEvening = null;
    target.mTvClickMorning = null;
    target.mTvGoldMorning = null;
    target.mTvClickAm = null;
    target.mTvGoldAm = null;
    target.mTvClickPm = null;
    target.mTvGoldPm = null;
    target.mTvClickEvening = null;
    target.mTvGoldEvening = null;

    // Each anonymous listener holds a reference to target. Removing it from its view breaks the
    // view-to-fragment link before the saved view reference is dropped.
    clickMorningView.setOnClickListener(null);
    clickMorningView = null;
    clickAmView.setOnClickListener(null);
    clickAmView = null;
    clickPmView.setOnClickListener(null);
    clickPmView = null;
    clickEveningView.setOnClickListener(null);
    clickEveningView = null;
    goldBackView.setOnClickListener(null);
    goldBackView = null;
    darenListView.setOnClickListener(null);
    darenListView = null;
    myVaultView.setOnClickListener(null);
    myVaultView = null;
    shareNowView.setOnClickListener(null);
    shareNowView = null;
  }
}
