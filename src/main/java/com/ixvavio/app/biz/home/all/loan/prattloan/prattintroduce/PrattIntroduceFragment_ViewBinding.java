/*
 * Ties PrattIntroduceFragment's fields to views under a given root through ButterKnife. The
 * constructor looks up each view by id and casts it to its field's type. It also sends btn_apply
 * clicks through a debouncing listener to onViewClicked. unbind clears every field and the click
 * listener, and works only once per binding.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public final class PrattIntroduceFragment_ViewBinding implements Unbinder {
    private PrattIntroduceFragment target;

    private View btnApplyView;

    @UiThread
    public PrattIntroduceFragment_ViewBinding(final PrattIntroduceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id. The apply button view is
        // kept so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
        target.ivArrowReview = Utils.findRequiredViewAsType(source, R.id.iv_arrow_review, "field 'ivArrowReview'", ImageView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.ivArrowComplete = Utils.findRequiredViewAsType(source, R.id.iv_arrow_complete, "field 'ivArrowComplete'", ImageView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        PrattIntroduceFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnApply = null;
        target.tvReview = null;
        target.ivArrowReview = null;
        target.tvComplete = null;
        target.ivArrowComplete = null;
        target.tvComments = null;
        target.tvIntroduce = null;

        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
    }
}
