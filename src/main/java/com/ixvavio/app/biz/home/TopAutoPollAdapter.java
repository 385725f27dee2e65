/*
 * Binds PointRushVo items to item_auto_poll rows that show their pointRush text.
 */
package com.ixvavio.app.biz.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.PointRushVo;

public class TopAutoPollAdapter extends BaseQuickAdapter<PointRushVo, BaseViewHolder> {

    public TopAutoPollAdapter() {
        super(R.layout.item_auto_poll);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRushVo item) {
        // The index is the layout position modulo the list size, so later positions wrap (position
        // 7 with 3 items shows item 1), and runs of newlines and whitespace collapse to single
        // spaces.
        helper.setText(R.id.tv_content, mData.get(helper.getLayoutPosition() % mData.size()).getPointRush().replaceAll("[\n\\s]+", " "));
    }
}
