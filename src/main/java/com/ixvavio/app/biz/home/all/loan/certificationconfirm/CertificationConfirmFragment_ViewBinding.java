/*
 * Binds six views of the certification confirm layout into CertificationConfirmFragment fields and
 * sends clicks on the network error view and both buttons to its onViewClicked(View). The
 * constructor fails fast if any id is missing from source or a view has another type. unbind()
 * clears the fields and removes the three listeners, and may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.certificationconfirm;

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

public class CertificationConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second call sees this and throws IllegalStateException.
     */
    private CertificationConfirmFragment target;

    /**
     * Kept apart from the fragment fields so unbind() can detach their listeners.
     */
    private View fragmentNetworkErrorView;
    private View btnToChangerView;
    private View btnToConfirmView;

    @UiThread
    public CertificationConfirmFragment_ViewBinding(final CertificationConfirmFragment fragment, View source) {
        this.target = fragment;

        fragment.mLLShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'mLLShow'", LinearLayout.class);

        // Fetched as a plain View so one instance fills the field, after a checked cast to
        // RelativeLayout, and also gets the listener.
        View fragmentNetworkError = Utils.findRequiredView(source, R.id.fragment_network_error, "field 'mFragmentNetworkError' and method 'onViewClicked'");
        fragment.mFragmentNetworkError = Utils.castView(fragmentNetworkError, R.id.fragment_network_error, "field 'mFragmentNetworkError'", RelativeLayout.class);
        this.fragmentNetworkErrorView = fragmentNetworkError;
        // The debouncing listener ignores a click that comes before the previous one was handled,
        // so a quick double tap reloads or submits once.
        fragmentNetworkError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        fragment.mTVTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTVTip'", TextView.class);

        View btnToChanger = Utils.findRequiredView(source, R.id.btn_to_changer, "field 'mBtnToChanger' and method 'onViewClicked'");
        fragment.mBtnToChanger = Utils.castView(btnToChanger, R.id.btn_to_changer, "field 'mBtnToChanger'", Button.class);
        this.btnToChangerView = btnToChanger;
        btnToChanger.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        View btnToConfirm = Utils.findRequiredView(source, R.id.btn_to_confirm, "field 'mBtnToConfirm' and method 'onViewClicked'");
        fragment.mBtnToConfirm = Utils.castView(btnToConfirm, R.id.btn_to_confirm, "field 'mBtnToConfirm'", Button.class);
        this.btnToConfirmView = btnToConfirm;
        btnToConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        // The list is bound without a listener; the fragment sets its layout manager in initView.
        fragment.mCertificationConfirmInfo = Utils.findRequiredViewAsType(source, R.id.rv_certification_confirm_info, "field 'mCertificationConfirmInfo'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CertificationConfirmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first so the fragment no longer holds the destroyed views; code that
        // reads them afterwards sees null.
        target.mLLShow = null;
        target.mFragmentNetworkError = null;
        target.mTVTip = null;
        target.mBtnToChanger = null;
        target.mBtnToConfirm = null;
        target.mCertificationConfirmInfo = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        this.fragmentNetworkErrorView.setOnClickListener(null);
        this.fragmentNetworkErrorView = null;
        this.btnToChangerView.setOnClickListener(null);
        this.btnToChangerView = null;
        this.btnToConfirmView.setOnClickListener(null);
        this.btnToConfirmView = null;
    }
}
