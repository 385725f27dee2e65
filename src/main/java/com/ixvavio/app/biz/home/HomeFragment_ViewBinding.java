/*
 * Connects HomeFragment's view fields and click handling to the views under a given root, then
 * undoes it in unbind. The constructor looks each view up by id; the Butter Knife Utils lookups
 * throw if a required view is missing or has the wrong type, and the quoted text names the field
 * in that error. Seven views get a DebouncingOnClickListener, and every one of them forwards to
 * the same target.onViewClicked(v). unbind nulls the fragment's fields, detaches the listeners and
 * may be called only once.
 */
package com.ixvavio.app.biz.home;

import android.support.annotation.UiThread;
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
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.ObservableScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; for the four bound only for
   * clicks, these references are the sole handles.
   */
  private View networkErrorClick;
  private View homeBottomClick;
  private View activitiesFloatClick;
  private View homeBottomCloseClick;
  private View publishWeiboClick;
  private View homeBarAddClick;
  private View homeBarSearchClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observable_scrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.microBlogRv = Utils.findRequiredViewAsType(source, R.id.rv_micro_blog, "field 'microBlogRv'", RecyclerView.class);
    target.netTipsTv = Utils.findRequiredViewAsType(source, R.id.net_tips_tv, "field 'netTipsTv'", TextView.class);
    // A temporary reused for views that need both a field and a listener, so one lookup serves
    // both.
    View view;
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkErrorLayout' and method 'onViewClicked'");
    target.networkErrorLayout = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkErrorLayout'", LinearLayout.class);
    networkErrorClick = view;
    // Every click lands in the single onViewClicked(v), so the fragment must tell the sources
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBar_bg = Utils.findRequiredViewAsType(source, R.id.home_bar_bg, "field 'homeBar_bg'", ImageView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_publish_weibo_img, "field 'leftButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom, "field 'homeBottom' and method 'onViewClicked'");
    target.homeBottom = Utils.castView(view, R.id.home_bottom, "field 'homeBottom'", RelativeLayout.class);
    homeBottomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBottomImg = Utils.findRequiredViewAsType(source, R.id.home_bottom_img, "field 'homeBottomImg'", ImageView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activities_float, "field 'activitiesFloat' and method 'onViewClicked'");
    target.activitiesFloat = Utils.castView(view, R.id.activities_float, "field 'activitiesFloat'", ImageView.class);
    activitiesFloatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click, with no fragment field.
    view = Utils.findRequiredView(source, R.id.home_bottom_close, "method 'onViewClicked'");
    homeBottomCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_publish_weibo, "method 'onViewClicked'");
    publishWeiboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bar_add, "method 'onViewClicked'");
    homeBarAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bar_search, "method 'onViewClicked'");
    homeBarSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view hierarchy is
    // released.
    target.swipeRefreshLayout = null;
    target.observableScrollView = null;
    target.microBlogRv = null;
    target.netTipsTv = null;
    target.networkErrorLayout = null;
    target.homeBar_bg = null;
    target.leftButton = null;
    target.homeBottom = null;
    target.homeBottomImg = null;
    target.homeTopBar = null;
    target.activitiesFloat = null;

    // Removing each listener drops the anonymous listener, which captures the final target, from
    // the view.
    networkErrorClick.setOnClickListener(null);
    networkErrorClick = null;
    homeBottomClick.setOnClickListener(null);
    homeBottomClick = null;
    activitiesFloatClick.setOnClickListener(null);
    activitiesFloatClick = null;
    homeBottomCloseClick.setOnClickListener(null);
    homeBottomCloseClick = null;
    publishWeiboClick.setOnClickListener(null);
    publishWeiboClick = null;
    homeBarAddClick.setOnClickListener(null);
    homeBarAddClick = null;
    homeBarSearchClick.setOnClickListener(null);
    homeBarSearchClick = null;
  }
}
