/*
 * Assigns InviteFriendFragment's annotated view fields from the given root view and routes clicks
 * on the phone-contacts row and the confirm button to onViewClicked; unbind reverses all of it.
 * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
 * null field. DebouncingOnClickListener filters rapid repeated clicks before calling the fragment.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.indexrecycleview.SideBar;

public class InviteFriendFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and a second unbind then throws.
     */
    private InviteFriendFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the phone-contacts row.
     */
    private View view2131297532;
    /**
     * Kept only so that unbind can remove the click listener from the confirm button.
     */
    private View view2131296514;

    @UiThread
    public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
        this.target = target;

        View view;
        // The fields are assigned directly, so they must stay at least package-visible in the
        // fragment.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mRecyclerView'", RecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        // The view is looked up once and then cast, because it serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.ll_phone_contacts, "field 'llPhoneContacts' and method 'onViewClicked'");
        target.llPhoneContacts = Utils.castView(view, R.id.ll_phone_contacts, "field 'llPhoneContacts'", LinearLayout.class);
        view2131297532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
        target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
        target.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendFragment target = this.target;
        // Unbinding is allowed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view references so they do not outlive the view hierarchy.
        target.mRecyclerView = null;
        target.rlEmpty = null;
        target.llPhoneContacts = null;
        target.btnConfirm = null;
        target.contactSidebar = null;
        target.contentDialog = null;
        target.tvSelectedNumber = null;

        // Removing the listeners drops the views' references to the fragment held by the click
        // closures.
        view2131297532.setOnClickListener(null);
        view2131297532 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
    }
}
