/*
 * Fills one row of the profit list from a ProfitDetailDTO: the month, the total profit and three
 * category amounts, each formatted through MoneyUtils and followed by a unit string from
 * resources. A missing month or total shows the placeholder text "暂无数据". Two null category amounts
 * show "0.00", and a null live-echarge amount hides its whole row. The adapter starts with no data
 * and receives its rows later through setNewData.
 */
package com.ixvavio.app.biz.earn.earningdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.MoneyUtils;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;

import java.util.List;

public class EarningDeatilAdapter extends BaseQuickAdapter<ProfitDetailDTO, BaseViewHolder> {
    private Context context;
    /**
     * The context is kept only to read the unit strings for each bound row.
     */
    public EarningDeatilAdapter(Context context) {
        // A null initial list leaves the adapter empty until data is supplied.
        super(R.layout.earningdetail_item_layout, null);
        this.context = context;
    }

    @Override
    public List<ProfitDetailDTO> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProfitDetailDTO  item) {
        // A null holder or item leaves the row exactly as it was last bound.
        if (baseViewHolder == null || item == null) return;
        if (TextUtils.isEmpty(item.getMonth())) {
           baseViewHolder.setText(R.id.earningdetail_month_tv, "暂无数据");
        } else {
            baseViewHolder.setText(R.id.earningdetail_month_tv,
                    item.getMonth()+context.getString(R.string.earningdetail_month));
        }
        // The total counts as missing when its formatted text is empty. Format is called a second
        // time to build the displayed value.
        if (TextUtils.isEmpty(MoneyUtils.format(item.getTotalProfit()))) {
            baseViewHolder.setText(R.id.earningdetail_all_earn_tv, "暂无数据");
        } else {
            baseViewHolder.setText(R.id.earningdetail_all_earn_tv,
                    MoneyUtils.format(item.getTotalProfit())+context.getString(R.string.earningdetail_yuan));
        }
       // Unlike the month and total, a null amount here shows as zero with the unit rather than
       // the placeholder.
       if (item.getMobileEchargeProfit() == null) {
           baseViewHolder.setText(R.id.earningdetail_bank_earn_tv,
                   "0.00"+ context.getString(R.string.earningdetail_yuan));
       } else {
           baseViewHolder.setText(R.id.earningdetail_bank_earn_tv,
                   MoneyUtils.format(item.getMobileEchargeProfit()) + context.getString(R.string.earningdetail_yuan));
       }
       if (item.getEshopProfit() == null) {
           baseViewHolder.setText(R.id.earningdetail_shop_earn_tv,
                   "0.00"+ context.getString(R.string.earningdetail_yuan));
       } else {
           baseViewHolder.setText(R.id.earningdetail_shop_earn_tv,
                   MoneyUtils.format(item.getEshopProfit()) + context.getString(R.string.earningdetail_yuan));
       }
       // Both branches set visibility because rows are recycled. Without the VISIBLE call, a row
       // hidden for one item would stay hidden for the next item that has a value.
       if (item.getLiveEchargeProfit() == null) {
           baseViewHolder.getView(R.id.earningdetail_rechange_ll).setVisibility(View.GONE);
       } else {
           baseViewHolder.getView(R.id.earningdetail_rechange_ll).setVisibility(View.VISIBLE);
           baseViewHolder.setText(R.id.earningdetail_rechange_earn_tv,
                   MoneyUtils.format(item.getLiveEchargeProfit()) + context.getString(R.string.earningdetail_yuan));
       }
    }
}
