/*
 * Assigns the fragment's annotated view fields from the inflated layout by id and routes
 * confirm-button clicks to onViewClicked. unbind reverses each step. Every lookup uses Butter
 * Knife's required-view helpers, which fail with the quoted field or method name when the id is
 * absent or the view has another type. The constructor needs the inflated layout. unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.ixvavio.app.biz.chat.groupsetting.delete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;

public class DeleteMembersFragment_ViewBinding implements Unbinder {

    private DeleteMembersFragment target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View confirmView;

    @UiThread
    public DeleteMembersFragment_ViewBinding(DeleteMembersFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mRecyclerView'", RecyclerView.class);

        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.contactSidebar = Utils.findRequiredViewAsType(source,
                R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
        target.contentDialog = Utils.findRequiredViewAsType(source,
                R.id.content_dialog, "field 'contentDialog'", TextView.class);

        target.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // The debouncing listener drops clicks that arrive in quick succession before passing the
        // view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteMembersFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later call to unbind hits the check above and throws.
        this.target = null;

        target.mRecyclerView = null;

        target.rlEmpty = null;
        target.rlList = null;
        target.contactSidebar = null;
        target.contentDialog = null;

        target.tvSelectedNumber = null;

        // Removing the listener stops the button from keeping the fragment reachable through this
        // binding.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
