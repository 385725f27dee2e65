/*
 * Connects MessageFragment's annotated view fields and its onClick handler to a layout. The
 * constructor looks up each view in source by id and stores it into the fragment's package-private
 * field. For the delete, select-all and network-error views it also installs a debouncing click
 * listener that forwards to onClick, keeping those views so unbind can detach them. unbind
 * reverses all of this and may run only once.
 */
package com.ixvavio.app.biz.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already released.
   */
  private MessageFragment target;

  /**
   * These three views are kept only so unbind can remove the click listeners installed on them.
   */
  private View btnDeleteBlueView;
  private View rlSelectAllView;
  private View networkErrorView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRecyclerView'", RecyclerView.class);
    target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_message_swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.rl_buttom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rl_buttom'", RelativeLayout.class);
    target.iv_no_check = Utils.findRequiredViewAsType(source, R.id.iv_no_check, "field 'iv_no_check'", ImageView.class);
    target.iv_checked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.btn_delete_gray = Utils.findRequiredViewAsType(source, R.id.btn_delete_gray, "field 'btn_delete_gray'", Button.class);
    // Looked up as a plain View first so the same view gets both the Button cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_delete_blue, "field 'btn_delete_blue' and method 'onClick'");
    target.btn_delete_blue = Utils.castView(view, R.id.btn_delete_blue, "field 'btn_delete_blue'", Button.class);
    btnDeleteBlueView = view;
    // DebouncingOnClickListener drops a rapid repeat click before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_all, "field 'rl_select_all' and method 'onClick'");
    target.rl_select_all = Utils.castView(view, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    rlSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.earningdetail_network_error, "field 'networkError' and method 'onClick'");
    target.networkError = Utils.castView(view, R.id.earningdetail_network_error, "field 'networkError'", LinearLayout.class);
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
    MessageFragment target = this.target;
    // A second unbind throws instead of going on to detach listeners from views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets posted work in the fragment, such as setRefreshing's runnable, see
    // the views as gone.
    target.mRecyclerView = null;
    target.dataEmpty = null;
    target.swipeRefreshLayout = null;
    target.rl_buttom = null;
    target.iv_no_check = null;
    target.iv_checked = null;
    target.tv_select_all = null;
    target.btn_delete_gray = null;
    target.btn_delete_blue = null;
    target.rl_select_all = null;
    target.networkError = null;

    // Listeners are detached so these views no longer call into the fragment.
    btnDeleteBlueView.setOnClickListener(null);
    btnDeleteBlueView = null;
    rlSelectAllView.setOnClickListener(null);
    rlSelectAllView = null;
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
  }
}
