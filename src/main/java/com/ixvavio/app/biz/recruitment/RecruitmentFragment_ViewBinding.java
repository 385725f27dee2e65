/*
 * Wires the fragment's view fields and click handlers to views found in the inflated layout, and
 * undoes that in unbind. The constructor looks up each required view, failing if one is missing or
 * of the wrong type, and routes clicks on three views to the fragment's single onClick. unbind may
 * run only once: it nulls the fragment's view fields, detaches the listeners and throws if the
 * bindings are already cleared.
 */
package com.ixvavio.app.biz.recruitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  private RecruitmentFragment target;

  /**
   * The three views given click listeners are kept so unbind can detach them.
   */
  private View view2131297744;

  private View view2131296794;

  private View view2131296387;

  @UiThread
  public RecruitmentFragment_ViewBinding(final RecruitmentFragment target, View source) {
    this.target = target;

    View view;
    target.recruitmentList = Utils.findRequiredViewAsType(source, R.id.recruitment_list, "field 'recruitmentList'", RecyclerView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_headline_news_swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_release, "field 'myRelease' and method 'onClick'");
    target.myRelease = Utils.castView(view, R.id.my_release, "field 'myRelease'", FloatingActionButton.class);
    view2131297744 = view;
    // The debouncing listener drops clicks that come right after one it has just forwarded, then
    // calls the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkEerror' and method 'onClick'");
    target.networkEerror = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkEerror'", LinearLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // area_layout has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.area_layout, "method 'onClick'");
    view2131296387 = view;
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
    RecruitmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.recruitmentList = null;
    target.dataEmpty = null;
    target.swipeRefreshLayout = null;
    target.myRelease = null;
    target.area = null;
    target.networkEerror = null;

    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
