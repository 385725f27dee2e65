/*
 * Binds each FinanceImportVo to one list row, writing the import date, balance, card count and the
 * monthly and yearly averages into their text views. Each field falls back to the same placeholder
 * text when its value is missing. Monetary values are rounded to two decimals and given a unit
 * suffix.
 */
package com.ixvavio.app.biz.bankbusiness.financialrecord;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class FinancialRecordRecyclerViewAdapter extends BaseQuickAdapter<FinanceImportVo,BaseViewHolder>{

    /**
     * Formats dates as year-month-day, and the one instance is reused for every row.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    FinancialRecordRecyclerViewAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.item_bankbusiness_financial_record_recycler,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceImportVo item) {
        if (item == null) {
            return;
        }
        if(item.getImportDate()==null){
            helper.setText(R.id.tv_item_business_financial_time,"暂无数据");
        }else {
            String importData=dateFormat.format(item.getImportDate());
            helper.setText(R.id.tv_item_business_financial_time,importData);
        }
        if(item.getBalance()==null) {
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_balance, "暂无数据");
        }else {
            // Rounds half up to two places before the unit is appended, so 12.345 becomes 12.35
            // and 7 becomes 7.00.
            String balanceData=item.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP)+"万元";
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_balance,balanceData);

        }
        // A value whose text form is empty also counts as missing; otherwise a count of 3 is shown
        // as 3 followed by the count suffix.
        if(item.getCardCount()==null|| TextUtils.isEmpty(item.getCardCount().toString())){
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_cardcount,"暂无数据");
        }else {
            String cardCountData=item.getCardCount()+"张";
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_cardcount,cardCountData);

        }
        if(item.getMonthAverage()==null){
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_monthaverage,"暂无数据");
        }else {
            String monthAverageData=item.getMonthAverage().setScale(2,BigDecimal.ROUND_HALF_UP)+"万元";
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_monthaverage,monthAverageData);

        }
        if(item.getYearAverage()==null){
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_yearaverage,"暂无数据");
        }else {
            String yearAverageData=item.getYearAverage().setScale(2,BigDecimal.ROUND_HALF_UP)+"万元";
            helper.setText(R.id.tv_bankbusiness_financial_recycler_item_yearaverage,yearAverageData);
        }
    }

    @Override
    public List<FinanceImportVo> getData() {
        return super.getData();
    }
}
