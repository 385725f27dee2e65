/*
 * Connects the layout's views to JoinOrginzationFragment's @BindView fields and routes clicks on
 * the clear icon and on the cancer text view to its onViewClicked. The constructor looks up each
 * required view in the source hierarchy, casts it to the field's type and assigns it. It also
 * keeps the two clickable views so unbind can detach their listeners. unbind must be called once
 * when the fragment's views go away; it nulls the fields and removes the listeners.
 */
package com.ixvavio.app.biz.mine.orginzation.Join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;

public class JoinOrginzationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private JoinOrginzationFragment target;

    /**
     * Holds the clear-icon view only so unbind can remove its click listener; the next field does
     * the same for the cancer text view.
     */
    private View view2131297327;
    private View view2131299085;

    @UiThread
    public JoinOrginzationFragment_ViewBinding(final JoinOrginzationFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is missing from the layout, so a
        // layout change shows up at bind time rather than as a later null.
        target.fragmetJoinRv = Utils.findRequiredViewAsType(source, R.id.fragmet_join_rv, "field 'fragmetJoinRv'", RecyclerView.class);
        target.etSearchOrginizationInput = Utils.findRequiredViewAsType(source, R.id.et_search_orginization_input, "field 'etSearchOrginizationInput'", LimitEditText.class);
        // One lookup serves both the field and the click listener, so the view is fetched as a
        // plain View first and cast afterwards.
        view = Utils.findRequiredView(source, R.id.iv_search_orginization_delete, "field 'ivSearchOrginizationDelete' and method 'onViewClicked'");
        target.ivSearchOrginizationDelete = Utils.castView(view, R.id.iv_search_orginization_delete, "field 'ivSearchOrginizationDelete'", ImageView.class);
        view2131297327 = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_orginization_cancer, "field 'tvSearchOrginizationCancer' and method 'onViewClicked'");
        target.tvSearchOrginizationCancer = Utils.castView(view, R.id.tv_search_orginization_cancer, "field 'tvSearchOrginizationCancer'", TextView.class);
        view2131299085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinOrginzationFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmetJoinRv = null;
        target.etSearchOrginizationInput = null;
        target.ivSearchOrginizationDelete = null;
        target.tvSearchOrginizationCancer = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call back into the fragment.
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131299085.setOnClickListener(null);
        view2131299085 = null;
    }
}
