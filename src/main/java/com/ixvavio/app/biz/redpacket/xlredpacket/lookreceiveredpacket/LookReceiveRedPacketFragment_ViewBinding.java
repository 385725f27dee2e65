/*
 * Wires LookReceiveRedPacketFragment to its inflated layout. The constructor looks up each bound
 * view in the source view and assigns it to the fragment's field. It also attaches listeners that
 * send taps on the deposit text and the back icon to the fragment's onClick(View). unbind reverses
 * this by clearing the fields and listeners, and it can run only once per binding.
 */
package com.ixvavio.app.biz.redpacket.xlredpacket.lookreceiveredpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class LookReceiveRedPacketFragment_ViewBinding implements Unbinder {
  private LookReceiveRedPacketFragment target;

  /**
   * Kept so unbind can remove the deposit text's listener; view2131298590 does the same for the
   * back icon.
   */
  private View view2131298158;

  private View view2131298590;

  @UiThread
  public LookReceiveRedPacketFragment_ViewBinding(final LookReceiveRedPacketFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the layout lacks the
    // id, so a layout that drops one fails at bind time.
    target.headIconIv = Utils.findRequiredViewAsType(source, R.id.head_icon_iv, "field 'headIconIv'", ImageView.class);
    target.redpacketNameTv = Utils.findRequiredViewAsType(source, R.id.redpacket_name_tv, "field 'redpacketNameTv'", TextView.class);
    target.redpacketContentTv = Utils.findRequiredViewAsType(source, R.id.redpacket_content_tv, "field 'redpacketContentTv'", TextView.class);
    target.receiveRedpacketAmountTv = Utils.findRequiredViewAsType(source, R.id.receive_redpacket_amount_tv, "field 'receiveRedpacketAmountTv'", TextView.class);
    // The deposit text is both a bound field and a click target, so it is found as a plain View
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.receive_redpacket_deposit_tv, "field 'receiveRedpacketDepositTv' and method 'onClick'");
    target.receiveRedpacketDepositTv = Utils.castView(view, R.id.receive_redpacket_deposit_tv, "field 'receiveRedpacketDepositTv'", TextView.class);
    view2131298158 = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.topTitleRl = Utils.findRequiredViewAsType(source, R.id.top_title_rl, "field 'topTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_title_back_iv, "method 'onClick'");
    view2131298590 = view;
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
    LookReceiveRedPacketFragment target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIconIv = null;
    target.redpacketNameTv = null;
    target.redpacketContentTv = null;
    target.receiveRedpacketAmountTv = null;
    target.receiveRedpacketDepositTv = null;
    target.topTitleNameTv = null;
    target.topTitleRl = null;

    view2131298158.setOnClickListener(null);
    view2131298158 = null;
    view2131298590.setOnClickListener(null);
    view2131298590 = null;
  }
}
