/*
 * Connects the pager, both arrow images and the page counter to views found by id, and routes
 * clicks on both arrows to the fragment's single onClick. On unbind it clears the fields and
 * removes the listeners.
 */
package com.ixvavio.app.biz.discovery.studyarea.slide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FullScreenFragment_ViewBinding implements Unbinder {
  private FullScreenFragment target;

  /**
   * The arrow views are kept here because unbind has to detach their click listeners after the
   * fragment's fields are nulled.
   */
  private View view2131297092;

  private View view2131297090;

  @UiThread
  public FullScreenFragment_ViewBinding(final FullScreenFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_viewpage, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_pre, "field 'mIvPre' and method 'onClick'");
    target.mIvPre = Utils.castView(view, R.id.img_pre, "field 'mIvPre'", ImageView.class);
    view2131297092 = view;
    // Clicks pass through butterknife's debouncing listener, which ignores another click that
    // arrives before the current one's handling has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = Utils.castView(view, R.id.img_next, "field 'mIvNext'", ImageView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenFragment target = this.target;
    // Bindings can be cleared only once; a repeat call throws before it touches the already-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvPre = null;
    target.mIvNext = null;
    target.mTvPage = null;

    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
