/*
 * Binds StudyAreaDetailFragment's view fields to the views of an inflated layout and wires four
 * views' clicks to the fragment's onClick, then undoes all of it in unbind. The constructor looks
 * up each id inside source and throws if one is absent or has the wrong type; the message names
 * the field or method that needed it. Click listeners are debounced through ButterKnife's shared
 * flag, so further taps on any debounced view are dropped until the main thread re-enables clicks.
 * unbind may run once; afterwards the fragment's bound fields are null and the four views carry no
 * listener pointing at it.
 */
package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class StudyAreaDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  private StudyAreaDetailFragment target;

  /**
   * These four fields keep the click targets so unbind can remove their listeners. fl_click_layout
   * and iv_full_screen have no fragment field, so this is the only reference to them.
   */
  private View imgPreClickView;
  private View imgNextClickView;

  private View flClickLayoutView;

  private View ivFullScreenView;

  @UiThread
  public StudyAreaDetailFragment_ViewBinding(final StudyAreaDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_zan, "field 'iv_dynamic_zan'", ImageView.class);
    target.tv_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_zan, "field 'tv_dynamic_zan'", TextView.class);
    target.ll_dynamic_zan = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_zan, "field 'll_dynamic_zan'", LinearLayout.class);
    target.itemUserCollectIv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_iv, "field 'itemUserCollectIv'", ImageView.class);
    target.itemUserCollectNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_collect_number_tv, "field 'itemUserCollectNumberTv'", TextView.class);
    target.itemUserCollectLl = Utils.findRequiredViewAsType(source, R.id.item_user_collect_ll, "field 'itemUserCollectLl'", LinearLayout.class);
    target.itemUserShareIv = Utils.findRequiredViewAsType(source, R.id.item_user_share_iv, "field 'itemUserShareIv'", ImageView.class);
    target.itemUserShareNumberTv = Utils.findRequiredViewAsType(source, R.id.item_user_share_number_tv, "field 'itemUserShareNumberTv'", TextView.class);
    target.itemUserShareLl = Utils.findRequiredViewAsType(source, R.id.item_user_share_ll, "field 'itemUserShareLl'", LinearLayout.class);
    target.tv_dynamic_comment = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_comment, "field 'tv_dynamic_comment'", TextView.class);
    target.ll_dynamic_comment = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_comment, "field 'll_dynamic_comment'", LinearLayout.class);
    target.img_viewpage = Utils.findRequiredViewAsType(source, R.id.img_viewpage, "field 'img_viewpage'", ViewPager.class);
    // img_pre is both a field and a click target. It is fetched untyped so the same view can get a
    // listener, then castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.img_pre, "field 'img_pre' and method 'onClick'");
    target.img_pre = Utils.castView(view, R.id.img_pre, "field 'img_pre'", ImageView.class);
    imgPreClickView = view;
    // The listener captures the final target parameter, not this.target. It would keep calling the
    // fragment after unbind if unbind did not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'img_next' and method 'onClick'");
    target.img_next = Utils.castView(view, R.id.img_next, "field 'img_next'", ImageView.class);
    imgNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.study_intro = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'study_intro'", TextView.class);
    target.study_readNum = Utils.findRequiredViewAsType(source, R.id.readnum_tv, "field 'study_readNum'", TextView.class);
    target.tv_dynamic_header_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_header_comment_count, "field 'tv_dynamic_header_comment_count'", TextView.class);
    target.tv_dynamic_header = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_header, "field 'tv_dynamic_header'", TextView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_click_layout, "method 'onClick'");
    flClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as fl_click_layout: a click target with no matching field.
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'onClick'");
    ivFullScreenView = view;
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
    StudyAreaDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding the layout's views.
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.iv_dynamic_zan = null;
    target.tv_dynamic_zan = null;
    target.ll_dynamic_zan = null;
    target.itemUserCollectIv = null;
    target.itemUserCollectNumberTv = null;
    target.itemUserCollectLl = null;
    target.itemUserShareIv = null;
    target.itemUserShareNumberTv = null;
    target.itemUserShareLl = null;
    target.tv_dynamic_comment = null;
    target.ll_dynamic_comment = null;
    target.img_viewpage = null;
    target.img_pre = null;
    target.img_next = null;
    target.mTvPage = null;
    target.study_intro = null;
    target.study_readNum = null;
    target.tv_dynamic_header_comment_count = null;
    target.tv_dynamic_header = null;

    // Removing the listeners drops each view's reference to the fragment through the captured
    // target. The constructor always sets these four fields, so none is null here.
    imgPreClickView.setOnClickListener(null);
    imgPreClickView = null;
    imgNextClickView.setOnClickListener(null);
    imgNextClickView = null;
    flClickLayoutView.setOnClickListener(null);
    flClickLayoutView = null;
    ivFullScreenView.setOnClickListener(null);
    ivFullScreenView = null;
  }
}
