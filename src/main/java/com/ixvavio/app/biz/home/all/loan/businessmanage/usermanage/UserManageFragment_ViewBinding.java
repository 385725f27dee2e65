/*
 * Finds UserManageFragment's required views in the inflated root and stores them in its fields. It
 * gives the three clickable views listeners that forward to onClick and keeps those views so
 * unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;

public class UserManageFragment_ViewBinding implements Unbinder {
    private UserManageFragment target;

    /**
     * Each field keeps one click target so unbind can remove its listener.
     */
    private View view2131297325;
    private View view2131299092;
    private View view2131299083;

    @UiThread
    public UserManageFragment_ViewBinding(final UserManageFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing or has the wrong
        // type, so a layout change shows up at bind time.
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);

        fragment.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
        // The delete icon is both a field and a click target. It is found once as a plain View and
        // then cast, so the same reference serves both.
        view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
        fragment.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
        view2131297325 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onClick'");
        view2131299092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131299083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserManageFragment _fragment = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice.
        if (_fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _fragment.mViewPager = null;
        _fragment.mTabLayout = null;
        _fragment.mEtSearchContent = null;
        _fragment.mIvSearchDelete = null;

        // The anonymous listeners capture the fragment. Removing them stops the views from holding
        // the fragment after unbind.
        view2131297325.setOnClickListener(null);
        this.view2131297325 = null;
        view2131299092.setOnClickListener(null);
        this.view2131299092 = null;
        view2131299083.setOnClickListener(null);
        this.view2131299083 = null;
    }
}
