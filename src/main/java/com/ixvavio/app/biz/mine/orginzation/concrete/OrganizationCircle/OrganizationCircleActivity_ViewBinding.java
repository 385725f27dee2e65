/*
 * Binds the toolbar and content views of an OrganizationCircleActivity's layout to its fields and
 * clears them again on unbind; no click handlers are attached.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class OrganizationCircleActivity_ViewBinding implements Unbinder {
    private OrganizationCircleActivity target;

    @UiThread
    public OrganizationCircleActivity_ViewBinding(OrganizationCircleActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be in the
        // activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationCircleActivity_ViewBinding(OrganizationCircleActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view is not of the given class.
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.right2Iv = Utils.findRequiredViewAsType(source, R.id.right2_iv, "field 'right2Iv'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", FrameLayout.class);
        target.activityAbout = Utils.findRequiredViewAsType(source, R.id.activity_about, "field 'activityAbout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationCircleActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from pointing at its views after unbinding.
        target.rightIv = null;
        target.right2Iv = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.contentFrame = null;
        target.activityAbout = null;
    }
}
