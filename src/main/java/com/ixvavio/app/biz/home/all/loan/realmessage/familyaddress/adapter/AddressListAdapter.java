/*
 * Shows a list of AddressBean items, one row each, reusing the item_my_loan row layout and writing
 * each bean's name into that row's tv_money text view.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.AddressBean;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressListAdapter() {
        super(R.layout.item_my_loan, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean bean) {
        helper.setText(R.id.tv_money, bean.getName());
    }

}
