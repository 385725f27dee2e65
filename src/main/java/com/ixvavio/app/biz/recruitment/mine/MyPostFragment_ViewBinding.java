/*
 * Binds the fragment's list, refresh layout, empty view and network-error view to its fields, and
 * routes clicks on the error view to MyPostFragment.onClick. unbind reverses this by clearing each
 * field and detaching the click listener. It may be called only once, and a second call throws.
 */
package com.ixvavio.app.biz.recruitment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MyPostFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyPostFragment target;

  /**
   * Holds the error view so that unbind can detach its click listener after the field is cleared.
   */
  private View view2131296794;

  @UiThread
  public MyPostFragment_ViewBinding(final MyPostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change surfaces at bind time.
    target.mineRecruitmentList = Utils.findRequiredViewAsType(source, R.id.mine_recruitment_list, "field 'mineRecruitmentList'", RecyclerView.class);
    target.fragmentHeadlineNewsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_headline_news_swipe_refresh_layout, "field 'fragmentHeadlineNewsSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    // The error view is looked up once as a plain View because it serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'fragmentHeadlineNewsNetworkError' and method 'onClick'");
    target.fragmentHeadlineNewsNetworkError = Utils.castView(view, R.id.earningdetail_network_error, "field 'fragmentHeadlineNewsNetworkError'", LinearLayout.class);
    view2131296794 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, on top of the fragment's own
    // isFastClick check.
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
    MyPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the fragment null-checks its views before using them.
    target.mineRecruitmentList = null;
    target.fragmentHeadlineNewsSwipeRefreshLayout = null;
    target.dataEmpty = null;
    target.fragmentHeadlineNewsNetworkError = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
