/*
 * Shows one card per XdInfoDTO in item_loan_order_title, with its name and borrowed amount. Each
 * card is sized by how many items the adapter holds: a single item fills the width, two items get
 * 180dp each, and three or more get 120dp.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.XdInfoDTO;
import com.ixvavio.app.utils.DensityUtils;

public class OrderLoanAdapter extends BaseQuickAdapter<XdInfoDTO, BaseViewHolder> {

    private Context context;

    public OrderLoanAdapter(Context context) {
        super(R.layout.item_loan_order_title, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, XdInfoDTO item) {
        LinearLayout llyt_root = helper.getView(R.id.llyt_root);
        ViewGroup.LayoutParams layoutParams = llyt_root.getLayoutParams();
        // The width is read from getData().size() on every bind, and the dp values are converted
        // with DensityUtils.dip2px. For example, with four items each card gets dip2px(context,
        // 120).
        if (getData().size() <= 1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else if (getData().size() == 2){
            layoutParams.width =  DensityUtils.dip2px(context, 180);
        } else {
            layoutParams.width = DensityUtils.dip2px(context, 120);
        }
        llyt_root.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_name,item.getXdCrdName())
                .setText(R.id.tv_value,context.getString(R.string.borrow_yuan_order_detail,item.getHaveBorrow()));
    }

}
