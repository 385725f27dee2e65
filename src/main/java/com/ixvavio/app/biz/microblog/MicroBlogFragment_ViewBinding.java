/*
 * Binds MicroBlogFragment: the constructor looks up the swipe refresh layout, the list and the
 * floating button in the source view and copies five strings from resources into the fragment.
 * unbind clears the three view fields and the stored target, so a second call throws
 * IllegalStateException, while the string fields stay set.
 */
package com.ixvavio.app.biz.microblog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MicroBlogFragment_ViewBinding implements Unbinder {
  private MicroBlogFragment target;

  @UiThread
  public MicroBlogFragment_ViewBinding(MicroBlogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.microBlogRv = Utils.findRequiredViewAsType(source, R.id.rv_micro_blog, "field 'microBlogRv'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);

    // Strings are read through the source view's context, so they follow its configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.filterTypeFollow = res.getString(R.string.micro_blog_filter_type_follow);
    target.filterTypeHotspot = res.getString(R.string.micro_blog_filter_type_hotspot);
    target.filterTypeNewest = res.getString(R.string.micro_blog_filter_type_newest);
    target.cityString = res.getString(R.string.micro_blog_label_city_string);
    target.hotspotString = res.getString(R.string.micro_blog_label_hotspot_string);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroBlogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.microBlogRv = null;
    target.fab = null;
  }
}
