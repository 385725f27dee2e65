/*
 * Wires the result fragment's four annotated views from the inflated layout and routes taps on the
 * loan button to onViewClicked; unbind clears each field and the listener. The constructor must
 * run on the UI thread once the layout is inflated, because each required lookup throws when its
 * id is absent.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassayresult;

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

public class BioAssayResultFragment_ViewBinding implements Unbinder {
    private BioAssayResultFragment target;

    /**
     * Held so unbind can remove the listener from the same button.
     */
    private View view2131296531;

    @UiThread
    public BioAssayResultFragment_ViewBinding(final BioAssayResultFragment target, View source) {
        this.target = target;

        View view;
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_loan, "field 'btnLoan' and method 'onViewClicked'");
        target.btnLoan = Utils.castView(view, R.id.btn_loan, "field 'btnLoan'", Button.class);
        view2131296531 = view;
        // The debouncing listener drops rapid repeat taps, so one burst triggers a single
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRealnameMsg = Utils.findRequiredViewAsType(source, R.id.tv_realname_msg, "field 'tvRealnameMsg'", TextView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BioAssayResultFragment target = this.target;
        // A second unbind throws, since the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvResult = null;
        target.btnLoan = null;
        target.tvRealnameMsg = null;
        target.ivNotice = null;

        view2131296531.setOnClickListener(null);
        view2131296531 = null;
    }
}
