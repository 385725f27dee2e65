/*
 * Renders each BankAchieveVo as a row of date, balance, card or customer count, month average and
 * year average, with placeholder text wherever a value is missing. The type fixed at construction
 * switches the balance and count titles and the count unit for "ZBB". Every row of one adapter
 * shares that type, so recycled rows never mix the two label sets.
 */
package com.ixvavio.app.biz.bankbusiness.history;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;

import java.util.List;

public class HistoryRecyclerViewAdapter extends BaseQuickAdapter<BankAchieveVo, BaseViewHolder> {
    private String mType;

    /**
     * Starts with no list; rows arrive through setNewData.
     */
    HistoryRecyclerViewAdapter(String type) {
        super(R.layout.item_bankbusiness_history_recycler, null);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankAchieveVo item) {

        if (item == null) {
            return;
        }
        // Only ZBB overrides the two titles; other types keep the titles from the row layout.
        if (mType.equals("ZBB")) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_balance_title, "业绩余额：");
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_cardcount_title, "客户数：");
        }

        if (TextUtils.isEmpty(item.getImportDate())) {
            helper.setText(R.id.tv_item_business_history_time, "暂无数据");
        } else {
            helper.setText(R.id.tv_item_business_history_time, item.getImportDate());
        }

        if (TextUtils.isEmpty(item.getBalance())) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_balance, "暂无数据");
        } else {
            // Amounts are shown as given with a unit suffix, so balance "12.5" becomes "12.5万元".
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_balance, item.getBalance() + "万元");
        }

        // cardCount is null-checked before toString; a count of 30 shows "30户" for ZBB and "30张"
        // for any other type.
        if (item.getCardCount() == null || TextUtils.isEmpty(item.getCardCount().toString())) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_cardcount, "暂无数据");
        } else if (mType.equals("ZBB")) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_cardcount, item.getCardCount() + "户");
        } else {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_cardcount, item.getCardCount() + "张");
        }

        if (TextUtils.isEmpty(item.getMonthAverage())) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_monthaverage, "暂无数据");
        } else {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_monthaverage, item.getMonthAverage() + "万元");
        }

        if (TextUtils.isEmpty(item.getYearAverage())) {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_yearaverage, "暂无数据");
        } else {
            helper.setText(R.id.tv_bankbusiness_history_recycler_item_yearaverage, item.getYearAverage() + "万元");
        }
    }

    @Override
    public List<BankAchieveVo> getData() {
        return super.getData();
    }
}
