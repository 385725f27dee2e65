/*
 * Connects SendRedPacketFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment; Utils fails when a view
 * is missing or of the wrong type. Clicks on the send button and the back arrow go through
 * DebouncingOnClickListener to the fragment's onClick. unbind reverses this by nulling the fields
 * and detaching both listeners.
 */
package com.ixvavio.app.biz.redpacket.sendredpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.IntroduceEditText;

public class SendRedPacketFragment_ViewBinding implements Unbinder {
    private SendRedPacketFragment target;
    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View backView;
    private View sendBtnView;

    @UiThread
    public SendRedPacketFragment_ViewBinding(final SendRedPacketFragment target, View source) {
        this.target = target;

        View view;
        target.sendredpacketNoticationMessageTv = Utils.findRequiredViewAsType(source, R.id.sendredpacket_notication_message_tv, "field 'sendredpacketNoticationMessageTv'", TextView.class);
        target.sendredpacketAmountEt = Utils.findRequiredViewAsType(source, R.id.sendredpacket_amount_et, "field 'sendredpacketAmountEt'", EditText.class);
        target.sendredpacketContentEt = Utils.findRequiredViewAsType(source, R.id.sendredpacket_content_et, "field 'sendredpacketContentEt'", IntroduceEditText.class);
        target.sendredpacketAmountTv = Utils.findRequiredViewAsType(source, R.id.sendredpacket_amount_tv, "field 'sendredpacketAmountTv'", TextView.class);
        // The message names both the field and onClick, so a missing send button is reported as
        // breaking both of them.
        view = Utils.findRequiredView(source, R.id.sendredpacket_send_btn, "field 'sendredpacketSendBtn' and method 'onClick'");
        target.sendredpacketSendBtn = Utils.castView(view, R.id.sendredpacket_send_btn, "field 'sendredpacketSendBtn'", Button.class);
        sendBtnView = view;
        // The debouncing listener filters rapid repeated clicks before they reach the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_amount_layout, "field 'llAmountLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.top_title_back_iv, "field 'topTitleBackIv' and method 'onClick'");
        target.topTitleBackIv = Utils.castView(view, R.id.top_title_back_iv, "field 'topTitleBackIv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
        target.topTitleRl = Utils.findRequiredViewAsType(source, R.id.top_title_rl, "field 'topTitleRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendRedPacketFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above catch a repeated call.
        this.target = null;

        target.sendredpacketNoticationMessageTv = null;
        target.sendredpacketAmountEt = null;
        target.sendredpacketContentEt = null;
        target.sendredpacketAmountTv = null;
        target.sendredpacketSendBtn = null;
        target.llAmountLayout = null;
        target.topTitleBackIv = null;
        target.topTitleNameTv = null;
        target.topTitleRl = null;

        // Detaching the listeners drops their hold on the fragment, which each listener captured
        // as target.
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
