/*
 * Wires BroadcastPublishFragment's @BindView fields and its tv_more click handler to the views of
 * an inflated layout, and can undo that wiring. The constructor looks up every view by id and
 * assigns it to the fragment. unbind clears those fields and the click listener, and it may run
 * only once per binding.
 */
package com.ixvavio.app.biz.broadcaststation.publishbroadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class BroadcastPublishFragment_ViewBinding implements Unbinder {
  private BroadcastPublishFragment target;

  private View tvMoreView;

  @UiThread
  public BroadcastPublishFragment_ViewBinding(final BroadcastPublishFragment fragment, View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    fragment.editTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'editTextTitle'", EditText.class);
    fragment.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
    fragment.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
    fragment.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    View view;
    // tv_more is looked up untyped first so the same view can fill tvMore and also take the click
    // listener; it is kept in tvMoreView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    fragment.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked();
      }
    });
    fragment.relInput = Utils.findRequiredViewAsType(source, R.id.rel_input, "field 'relInput'", RelativeLayout.class);
    fragment.line_more = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'line_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastPublishFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTitle = null;
    target.linearContainer = null;
    target.editTextContent = null;
    target.tvLength = null;
    target.tvMore = null;
    target.relInput = null;
    target.line_more = null;

    // Detaching the listener drops its reference to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
