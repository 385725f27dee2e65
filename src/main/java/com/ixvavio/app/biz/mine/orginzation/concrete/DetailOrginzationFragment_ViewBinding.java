/*
 * Connects a DetailOrginzationFragment to the views of its inflated layout. The constructor looks
 * up each required view under source and stores it in a fragment field. For six of those views it
 * also installs a click listener that forwards to the fragment's single onViewClicked handler.
 * Those six views are kept in this object's own fields so unbind can detach their listeners later.
 * unbind reverses the work exactly once, clearing the fragment's view fields and the listeners,
 * and throws if called again.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class DetailOrginzationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private DetailOrginzationFragment target;

    /**
     * The clickable views are held here, apart from the fragment's fields, because unbind nulls
     * the fragment fields first and still needs these references to remove the listeners.
     */
    private View clickableTvContentTips;
    private View clickableImgClose;
    private View clickableRelativeDynamic;
    private View clickableRelativeNotices;
    private View clickableRelativeInvitate;
    private View clickableBtnExit;

    @UiThread
    public DetailOrginzationFragment_ViewBinding(final DetailOrginzationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException built from this description if the id
        // is absent from source, so a layout that drops any of these ids fails at binding time
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_content_tips, "field 'tvContentTips' and method 'onViewClicked'");
        target.tvContentTips = Utils.castView(view, R.id.tv_content_tips, "field 'tvContentTips'", TextView.class);
        clickableTvContentTips = view;
        // The anonymous listener captures the final target, so it keeps the fragment reachable
        // until unbind removes it; debouncing drops further clicks until the listener re-enables
        // itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler receives the clicked view and has to tell the six sources apart by
                // that view.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        clickableImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_dynamic, "field 'relativeDynamic' and method 'onViewClicked'");
        target.relativeDynamic = Utils.castView(view, R.id.relative_dynamic, "field 'relativeDynamic'", RelativeLayout.class);
        clickableRelativeDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_notices, "field 'relativeNotices' and method 'onViewClicked'");
        target.relativeNotices = Utils.castView(view, R.id.relative_notices, "field 'relativeNotices'", RelativeLayout.class);
        clickableRelativeNotices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_invitate, "field 'relativeInvitate' and method 'onViewClicked'");
        target.relativeInvitate = Utils.castView(view, R.id.relative_invitate, "field 'relativeInvitate'", RelativeLayout.class);
        clickableRelativeInvitate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list, the notice bar and the pager are bound without listeners, so they are not
        // tracked in fields for unbind.
        target.fragmetOrigizationRv = Utils.findRequiredViewAsType(source, R.id.fragmet_origization_rv, "field 'fragmetOrigizationRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
        clickableBtnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.relativeNotice = Utils.findRequiredViewAsType(source, R.id.relative_notice, "field 'relativeNotice'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailOrginzationFragment target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the check above trips on any later call.
        this.target = null;

        target.tvContentTips = null;
        target.imgClose = null;
        target.relativeDynamic = null;
        target.relativeNotices = null;
        target.relativeInvitate = null;
        target.fragmetOrigizationRv = null;
        target.btnExit = null;
        target.relativeNotice = null;
        target.viewpager = null;

        // Removing each listener drops the reference to the fragment that the listener holds.
        clickableTvContentTips.setOnClickListener(null);
        clickableTvContentTips = null;
        clickableImgClose.setOnClickListener(null);
        clickableImgClose = null;
        clickableRelativeDynamic.setOnClickListener(null);
        clickableRelativeDynamic = null;
        clickableRelativeNotices.setOnClickListener(null);
        clickableRelativeNotices = null;
        clickableRelativeInvitate.setOnClickListener(null);
        clickableRelativeInvitate = null;
        clickableBtnExit.setOnClickListener(null);
        clickableBtnExit = null;
    }
}
