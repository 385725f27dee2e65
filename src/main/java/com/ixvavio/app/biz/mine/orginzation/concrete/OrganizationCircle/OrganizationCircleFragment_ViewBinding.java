/*
 * Binds the OrganizationCircleFragment's list, empty-state views, notice bar, pager and close icon
 * from its inflated layout, and clears those fields on unbind.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class OrganizationCircleFragment_ViewBinding implements Unbinder {
    private OrganizationCircleFragment target;

    @UiThread
    public OrganizationCircleFragment_ViewBinding(OrganizationCircleFragment target, View source) {
        this.target = target;

        // The list field is filled from the fragmet_collect_rv id, so that id must exist in the
        // fragment's layout or the lookup throws.
        target.rvOrganizationCircle = Utils.findRequiredViewAsType(source, R.id.fragmet_collect_rv, "field 'rvOrganizationCircle'", RecyclerView.class);
        target.tvZeroData = Utils.findRequiredViewAsType(source, R.id.tv_zero_data, "field 'tvZeroData'", TextView.class);
        target.ivZeroData = Utils.findRequiredViewAsType(source, R.id.iv_zero_data, "field 'ivZeroData'", ImageView.class);
        // Together with the two zero-data views above, this container makes up the empty-state
        // group; binding only stores references and does not change visibility.
        target.fragmentCollectRlEmptyview = Utils.findRequiredViewAsType(source, R.id.fragment_collect_rl_emptyview, "field 'fragmentCollectRlEmptyview'", RelativeLayout.class);
        target.relativeNotice = Utils.findRequiredViewAsType(source, R.id.relative_notice, "field 'relativeNotice'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // imgClose is bound without a click listener here, so any close handling has to be set up
        // by the fragment itself.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationCircleFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; there are no listeners to detach.
        target.rvOrganizationCircle = null;
        target.tvZeroData = null;
        target.ivZeroData = null;
        target.fragmentCollectRlEmptyview = null;
        target.relativeNotice = null;
        target.viewpager = null;
        target.imgClose = null;
    }
}
