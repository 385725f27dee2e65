/*
 * Renders repayment plan rows with two item layouts: type 1 is a header showing an HTML hint, and
 * type 2 is a data row for one term's RepayListDTO.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.repayment.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.loanbean.RepayListDTO;

import java.util.List;

public class RepaymentAdapter extends BaseHeaderAdapter<ApplyListItem<RepayListDTO>> {


    public RepaymentAdapter(List<ApplyListItem<RepayListDTO>> datas) {
        super(datas);
    }

    @Override protected void initLayouts() {
        // These type numbers are the ones convert switches on; an item of any other type gets no
        // text bound.
        addItemType(1, R.layout.item_repayment_plan_head);
        addItemType(2,R.layout.item_repayment_plan_data);
    }

    @Override protected void convert(BaseViewHolder helper, ApplyListItem<RepayListDTO> item) {
        switch (helper.getItemViewType()){
            case 1:
                TextView textView = helper.getView(R.id.tv_tips);
                // Android 7.0 (API 24) added the flags overload of fromHtml and deprecated the
                // single-argument form, so older devices use the latter.
                if (Build.VERSION.SDK_INT >= 24){
                    textView.setText(Html.fromHtml(mContext.getString(R.string.repaymet_plan_hint),Html.FROM_HTML_MODE_COMPACT));
                }else{
                    textView.setText(Html.fromHtml(mContext.getString(R.string.repaymet_plan_hint)));
                }
                break;
            case 2:
                // Each setText returns the same holder, so the four data fields are filled in one
                // chain from the item's data.
                helper.setText(R.id.tv_repayment_date,item.getData().getRepayDate())
                        .setText(R.id.tv_repayment_money,item.getData().getTermNum())
                        .setText(R.id.tv_service_money,item.getData().getActualRepay())
                        .setText(R.id.tv_repayment_actual_payment,item.getData().getRepay());
                break;
        }

    }
}
