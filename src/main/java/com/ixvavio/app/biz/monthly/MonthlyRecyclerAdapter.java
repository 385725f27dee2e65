/*
 * Binds NodeMonthReportVo rows into the item_monthly_recycler layout and alternates a blue and a
 * yellow block by row position. The data starts out null, so rows appear only after setNewData.
 */
package com.ixvavio.app.biz.monthly;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeMonthReportVo;

import java.util.List;

public class MonthlyRecyclerAdapter extends BaseQuickAdapter<NodeMonthReportVo,BaseViewHolder> {
    MonthlyRecyclerAdapter() {
        super(R.layout.item_monthly_recycler,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeMonthReportVo item) {
        if (null == item) {
            return;
        }
        // Even positions show the blue block and odd positions show the yellow one. For example,
        // rows 0, 1 and 2 come out blue, yellow, blue. Both branches set both views because row
        // views are recycled.
        if((helper.getPosition()%2) == 0){
            helper.getView(R.id.ll_blue).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_yellow).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_blue).setVisibility(View.GONE);
            helper.getView(R.id.ll_yellow).setVisibility(View.VISIBLE);
        }

        // An empty or null report name falls back to a fixed placeholder text instead of a blank
        // row.
        if(TextUtils.isEmpty(item.getReportName())){
            helper.setText(R.id.tv_content,"暂无数据");
        }else{
            helper.setText(R.id.tv_content,item.getReportName());
        }
    }

    /**
     * This is overridden only to give the typed list that MonthlyFragment's click handler reads.
     */
    @Override
    public List<NodeMonthReportVo> getData() {
        return super.getData();
    }
}
