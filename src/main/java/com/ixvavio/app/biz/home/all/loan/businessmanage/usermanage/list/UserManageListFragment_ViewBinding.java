/*
 * Connects UserManageListFragment to its layout. The constructor finds each required view by id
 * and assigns the six view fields. On four views (search delete, empty state, product type and
 * search) it sets a debounced listener that forwards to the fragment's onClick and keeps each of
 * those views in a field. unbind may run only once: it nulls the fragment's fields and removes all
 * four listeners.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;

public class UserManageListFragment_ViewBinding implements Unbinder {
    private UserManageListFragment target;

    /**
     * These four fields hold the clickable views so unbind can remove their listeners; tv_search
     * has no fragment field, so its field here is the only reference to it.
     */
    private View view2131297325;
    private View view2131296732;
    private View view2131298902;
    private View view2131299083;

    @UiThread
    public UserManageListFragment_ViewBinding(final UserManageListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view type differs; the quoted
        // text names the field in that error.
        target.swipeRefreshLayout = (MySwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearchContent = (LimitEditText) Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", LimitEditText.class);
        // A view that is both a field and a click target is looked up once. castView then checks
        // its type before the field is set, and the error text names both uses.
        view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onClick'");
        target.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
        view2131297325 = view;
        // Each debounced listener forwards to the single onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_empty, "field 'mDataEmpty' and method 'onClick'");
        target.mDataEmpty = Utils.castView(view, R.id.data_empty, "field 'mDataEmpty'", RelativeLayout.class);
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_status, "field 'mTvProductType' and method 'onClick'");
        target.mTvProductType = Utils.castView(view, R.id.tv_loan_status, "field 'mTvProductType'", TextView.class);
        view2131298902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_search is only a click target, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131299083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserManageListFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtSearchContent = null;
        target.mIvSearchDelete = null;
        target.mDataEmpty = null;
        target.mTvProductType = null;

        // Each listener is removed before its reference is dropped, so no view keeps calling into
        // the fragment afterwards.
        view2131297325.setOnClickListener(null);
        view2131297325 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131298902.setOnClickListener(null);
        view2131298902 = null;
        view2131299083.setOnClickListener(null);
        view2131299083 = null;
    }
}
