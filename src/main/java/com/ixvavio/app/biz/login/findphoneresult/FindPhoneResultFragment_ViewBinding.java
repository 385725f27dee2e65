/*
 * Connects FindPhoneResultFragment's annotated fields to the views under a given layout root, and
 * routes clicks on the I-know button to onViewClicked. The constructor fills the fields and
 * attaches the listener. unbind later releases both, and it may be called only once.
 */
package com.ixvavio.app.biz.login.findphoneresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FindPhoneResultFragment_ViewBinding implements Unbinder {
    private FindPhoneResultFragment target;

    private View view2131296528;

    @UiThread
    public FindPhoneResultFragment_ViewBinding(final FindPhoneResultFragment target, View source) {
        this.target = target;

        View view;
        target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
        target.tvFindphoneResult = Utils.findRequiredViewAsType(source, R.id.tv_findphone_result, "field 'tvFindphoneResult'", TextView.class);
        // The button is looked up once as a plain View, so the same instance serves both the
        // btnIKnow field and the click listener. It is kept in view2131296528 so that unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onViewClicked'");
        target.btnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFindphoneMsg = Utils.findRequiredViewAsType(source, R.id.tv_findphone_msg, "field 'tvFindphoneMsg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindPhoneResultFragment target = this.target;
        // A second unbind fails here, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResultIcon = null;
        target.tvFindphoneResult = null;
        target.btnIKnow = null;
        target.tvFindphoneMsg = null;

        view2131296528.setOnClickListener(null);
        view2131296528 = null;
    }
}
