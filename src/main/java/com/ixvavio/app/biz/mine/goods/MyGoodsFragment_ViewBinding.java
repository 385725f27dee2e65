/*
 * Connects MyGoodsFragment's view fields to the inflated layout by id and sends clicks on the
 * network-error view to the fragment's onClick. The constructor runs once for each inflated view.
 * unbind undoes this by clearing the fields and the click listener, and it may be called only
 * once.
 */
package com.ixvavio.app.biz.mine.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MyGoodsFragment_ViewBinding implements Unbinder {

    private MyGoodsFragment target;
    /**
     * Kept so that unbind can remove the click listener from this same view.
     */
    private View view2131296794;

    @UiThread
    public MyGoodsFragment_ViewBinding(final MyGoodsFragment fragment, View source) {
        this.target = fragment;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        fragment.rvMyGoods = Utils.findRequiredViewAsType(source,
                R.id.rv_my_goods,
                "field 'rvMyGoods'",
                RecyclerView.class);
        fragment.myGoodsEmptyIv = Utils.findRequiredViewAsType(source,
                R.id.my_goods_empty_iv,
                "field 'myGoodsEmptyIv'",
                ImageView.class);
        fragment.dataEmpty = Utils.findRequiredViewAsType(source,
                R.id.data_empty,
                "field 'dataEmpty'",
                RelativeLayout.class);
        // The network-error view is looked up once and serves both as the field and as the click
        // source.
        view = Utils.findRequiredView(source,
                R.id.earningdetail_network_error,
                "field 'myGoodslNetworkError' and method 'onClick'");

        fragment.myGoodslNetworkError = Utils.castView(view,
                R.id.earningdetail_network_error,
                "field 'myGoodslNetworkError'",
                LinearLayout.class);

        view2131296794 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyGoodsFragment target;
        // A second unbind throws instead of clearing the fields twice.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvMyGoods = null;
        target.myGoodsEmptyIv = null;
        target.dataEmpty = null;
        target.myGoodslNetworkError = null;

        // Removes the listener so the view no longer holds a reference to the fragment.
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
    }
}
