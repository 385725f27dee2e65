/*
 * Supplies item_borrow rows for OrderDTO items. It starts with no data, which the fragment
 * supplies through setNewData, and convert writes nothing into each row.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order.list.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.OrderDTO;

public class OrderListAdapter extends BaseQuickAdapter<OrderDTO, BaseViewHolder> {

    private Context context;

    public OrderListAdapter(Context context) {
        super(R.layout.item_borrow, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDTO item) {
    }
}
