/*
 * Looks up views under a source view, stores them in a RecommendFragment's fields and routes
 * clicks on the network-error view to the fragment's onClick. The constructor does all the
 * binding; unbind reverses it and may run only once, because it clears the stored target.
 */
package com.ixvavio.app.biz.discovery.recommend;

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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept here because unbind must still reach the view to detach its listener after the fragment's
   * field is nulled.
   */
  private View networkErrorView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_headline_news_swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_xrecycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    target.iv_to_top = Utils.findRequiredViewAsType(source, R.id.fab, "field 'iv_to_top'", FloatingActionButton.class);
    target.videoRefreshNum = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'videoRefreshNum'", TextView.class);
    // Fetched once as a plain View so the same instance serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkEerror' and method 'onClick'");
    target.networkEerror = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkEerror'", LinearLayout.class);
    networkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.dataEmpty = null;
    target.iv_to_top = null;
    target.videoRefreshNum = null;
    target.networkEerror = null;

    // The anonymous listener holds the fragment, so removing it stops the view keeping the
    // fragment alive.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
  }
}
