/*
 * Connects ManageDetailsFragment to its inflated layout. The constructor looks up each required
 * view by id, checks its type and assigns it to the matching fragment field. It also sets a
 * debounced click listener on the service phone view that forwards to the fragment's onClick.
 * unbind reverses all of this exactly once: it nulls the fields and removes the listener, and a
 * second call throws.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ManageDetailsFragment_ViewBinding implements Unbinder {
    private ManageDetailsFragment target;

    /**
     * Holds the service phone view so unbind can remove the listener from the same view it was set
     * on.
     */
    private View view2131299092;

    @UiThread
    public ManageDetailsFragment_ViewBinding(final ManageDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mTvName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSex = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvAge = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvPhone = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvUserLimit = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_user_limit, "field 'mTvUserLimit'", TextView.class);
        target.mTvAvailableCredit = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_available_credit, "field 'mTvAvailableCredit'", TextView.class);
        target.mTvTime = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvStatus = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvComments = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", TextView.class);
        target.mTvCommentsTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'mTvCommentsTitle'", TextView.class);
        // This view has no fragment field, so it is looked up without a cast and kept only in the
        // local and the holder field.
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
        view2131299092 = view;
        // DebouncingOnClickListener can drop a click that comes right after one it just handled,
        // so a quick double tap does not dial twice.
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
        ManageDetailsFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run, and touching the
        // fields again would be meaningless.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment outlive its view without keeping the view
        // hierarchy reachable.
        target.mTvName = null;
        target.mTvSex = null;
        target.mTvAge = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mTvUserLimit = null;
        target.mTvAvailableCredit = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvComments = null;
        target.mTvCommentsTitle = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the fragment.
        view2131299092.setOnClickListener(null);
        view2131299092 = null;
    }
}
