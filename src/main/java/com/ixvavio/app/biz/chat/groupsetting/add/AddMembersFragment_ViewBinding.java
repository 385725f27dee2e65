/*
 * Connects AddMembersFragment's annotated fields to views in its inflated layout and routes
 * confirm-button clicks to onViewClicked through a DebouncingOnClickListener. unbind reverses this
 * by nulling every bound field and removing the click listener. It can run only once, because the
 * cleared target makes a second call throw.
 */
package com.ixvavio.app.biz.chat.groupsetting.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;

public class AddMembersFragment_ViewBinding implements Unbinder {
    private AddMembersFragment target;

    /**
     * Kept so unbind can detach the click listener from the confirm button.
     */
    private View btnConfirmView;

    @UiThread
    public AddMembersFragment_ViewBinding(final AddMembersFragment fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws if the id is missing or has another type, and the quoted
        // field name goes into that error message.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contractsfriends, "field 'mRecyclerView'", RecyclerView.class);
        fragment.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
        fragment.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
        fragment.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        fragment.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        fragment.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);
        View view;
        // The confirm button's field and its click method both depend on this one id, which the
        // description string names.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        fragment.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops rapid repeat clicks before onViewClicked, which adds its
        // own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMembersFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so a repeated call is detected.
        this.target = null;

        target.mRecyclerView = null;
        target.contactSidebar = null;
        target.contentDialog = null;
        target.rlList = null;
        target.rlEmpty = null;
        target.tvSelectedNumber = null;
        target.btnConfirm = null;

        // The listener captures the fragment, so it is removed before the view reference is
        // dropped.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

    }
}
