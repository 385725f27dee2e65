/*
 * Connects FindFriendFragment's views to its fields and sends clicks on five views to its onClick,
 * then undoes all of it in unbind. The constructor looks up each view by id under the given source
 * view, and the required lookups fail when a view is missing or has the wrong type. Each clickable
 * view is kept in a field so unbind can remove its listener. unbind clears the target first, so a
 * second call throws.
 */
package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FindFriendFragment_ViewBinding implements Unbinder {
    private FindFriendFragment target;

    /**
     * These hold the five clickable views so unbind can remove their listeners; they are not
     * exposed to the fragment.
     */
    private View view2131298623;
    private View view2131296524;
    private View view2131298927;
    private View view2131298620;
    private View view2131298816;

    @UiThread
    public FindFriendFragment_ViewBinding(final FindFriendFragment target, View source) {
        //这里注意：这里的View source, source要传进来
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.root_scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);

        // The hometown view is both a field and a click target, so it is looked up once, cast and
        // then given a listener.
        View view= Utils.findRequiredView(source, R.id.tv_hometown, "field 'hometownTv' and method 'onClick'");
        target.hometownTv = Utils.castView(view, R.id.tv_hometown, "field 'hometownTv'", TextView.class);
        view2131298816 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then forwards to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.addModeView = Utils.findRequiredViewAsType(source, R.id.ll_add_mode, "field 'addModeView'", LinearLayout.class);
        target.recommendLine = Utils.findRequiredViewAsType(source, R.id.ll_recommend_line, "field 'recommendLine'", LinearLayout.class);
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'recommendRv'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'emptyView'", RelativeLayout.class);

        // The find button is only a click target and gets no field, so its view is stored only
        // here for unbinding.
        view= Utils.findRequiredView(source, R.id.btn_find, "method 'onClick'");
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view= Utils.findRequiredView(source, R.id.tv_add_contract, "method 'onClick'");
        view2131298620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view= Utils.findRequiredView(source, R.id.tv_micro_chat, "method 'onClick'");
        view2131298927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view= Utils.findRequiredView(source, R.id.tv_add_qq, "method 'onClick'");
        view2131298623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        FindFriendFragment target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's view fields lets it drop the views after unbinding; touching
        // them afterwards gives nulls.
        this.target = null;
        target.scrollView = null;
        target.nameEt = null;
        target.hometownTv = null;
        target.addModeView = null;
        target.recommendLine = null;
        target.recommendRv = null;
        target.emptyView = null;

        // Removing each listener breaks its hold on the fragment through the captured target.
        view2131298816.setOnClickListener(null);
        view2131298816 = null;

        view2131296524.setOnClickListener(null);
        view2131296524 = null;

        view2131298620.setOnClickListener(null);
        view2131298620 = null;

        view2131298927.setOnClickListener(null);
        view2131298927 = null;

        view2131298623.setOnClickListener(null);
        view2131298623 = null;

    }


}
