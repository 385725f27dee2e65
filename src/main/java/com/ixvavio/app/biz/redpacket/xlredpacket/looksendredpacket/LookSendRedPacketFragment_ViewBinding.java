/*
 * Wires LookSendRedPacketFragment to its inflated layout. The constructor finds each required view
 * by id, assigns it to the fragment's matching field, and hooks the back icon to the fragment's
 * no-argument onClick. unbind clears every field and the listener, and it may run only once,
 * throwing IllegalStateException on a repeat.
 */
package com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket;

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

public class LookSendRedPacketFragment_ViewBinding implements Unbinder {
  private LookSendRedPacketFragment target;

  /**
   * Holds the back icon so unbind can detach its listener, since the icon has no field on the
   * fragment.
   */
  private View view2131298590;

  @UiThread
  public LookSendRedPacketFragment_ViewBinding(final LookSendRedPacketFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw an IllegalStateException naming the quoted field, so the
    // layout ids and the fields must stay in step.
    target.headIconIv = Utils.findRequiredViewAsType(source, R.id.head_icon_iv, "field 'headIconIv'", ImageView.class);
    target.redpacketNameTv = Utils.findRequiredViewAsType(source, R.id.redpacket_name_tv, "field 'redpacketNameTv'", TextView.class);
    target.redpacketContentTv = Utils.findRequiredViewAsType(source, R.id.redpacket_content_tv, "field 'redpacketContentTv'", TextView.class);
    target.receiveRedpacketHeadIcon = Utils.findRequiredViewAsType(source, R.id.receive_redpacket_head_icon, "field 'receiveRedpacketHeadIcon'", ImageView.class);
    target.receiveRedpacketNickTv = Utils.findRequiredViewAsType(source, R.id.receive_redpacket_nick_tv, "field 'receiveRedpacketNickTv'", TextView.class);
    target.receiveRedpacketTimeTv = Utils.findRequiredViewAsType(source, R.id.receive_redpacket_time_tv, "field 'receiveRedpacketTimeTv'", TextView.class);
    target.receiveRedpacketAmountTv = Utils.findRequiredViewAsType(source, R.id.receive_redpacket_amount_tv, "field 'receiveRedpacketAmountTv'", TextView.class);
    target.redpacketAllAmountTv = Utils.findRequiredViewAsType(source, R.id.redpacket_all_amount_tv, "field 'redpacketAllAmountTv'", TextView.class);
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.topTitleRl = Utils.findRequiredViewAsType(source, R.id.top_title_rl, "field 'topTitleRl'", RelativeLayout.class);
    // Looked up as a plain View because it is used only for clicks.
    view = Utils.findRequiredView(source, R.id.top_title_back_iv, "method 'onClick'");
    view2131298590 = view;
    // Repeat taps that arrive before the previous one is handled are dropped, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookSendRedPacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.headIconIv = null;
    target.redpacketNameTv = null;
    target.redpacketContentTv = null;
    target.receiveRedpacketHeadIcon = null;
    target.receiveRedpacketNickTv = null;
    target.receiveRedpacketTimeTv = null;
    target.receiveRedpacketAmountTv = null;
    target.redpacketAllAmountTv = null;
    target.topTitleNameTv = null;
    target.topTitleRl = null;

    // Detaching the listener lets the view drop the listener's reference to the fragment.
    view2131298590.setOnClickListener(null);
    view2131298590 = null;
  }
}
