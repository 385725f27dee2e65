/*
 * Binds ManageGroupFragment's two rows, ll_makeover_leader and ll_dissolve_group, into its fields
 * and sends clicks on both to onViewClicked, which tells them apart by view id. The bound views
 * are kept so that unbind can detach their listeners and drop every reference.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class ManageGroupFragment_ViewBinding implements Unbinder {
    private ManageGroupFragment target;

    private View view2131297514;

    private View view2131297476;

    @UiThread
    public ManageGroupFragment_ViewBinding(final ManageGroupFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not a
        // LinearLayout, so a layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_makeover_leader, "field 'llMakeoverLeader' and method 'onViewClicked'");
        target.llMakeoverLeader = Utils.castView(view, R.id.ll_makeover_leader, "field 'llMakeoverLeader'", LinearLayout.class);
        view2131297514 = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable from an
        // earlier click has run. All such listeners share this state, and it works on top of the
        // fragment's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dissolve_group, "field 'llDissolveGroup' and method 'onViewClicked'");
        target.llDissolveGroup = Utils.castView(view, R.id.ll_dissolve_group, "field 'llDissolveGroup'", LinearLayout.class);
        view2131297476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageGroupFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llMakeoverLeader = null;
        target.llDissolveGroup = null;

        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297476.setOnClickListener(null);
        view2131297476 = null;

        this.target = null;
    }
}
