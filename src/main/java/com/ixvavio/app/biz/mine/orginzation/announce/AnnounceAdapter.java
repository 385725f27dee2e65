/*
 * Binds each OrganizeNoticeVo to one item_announce row, showing its title, publisher name and
 * date.
 */
package com.ixvavio.app.biz.mine.orginzation.announce;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

public class AnnounceAdapter extends BaseQuickAdapter<OrganizeNoticeVo, BaseViewHolder> {
    private Context context;

    public AnnounceAdapter(Context context) {
        // The adapter starts empty; AnnounceFragment fills it through setNewData on each load.
        super(R.layout.item_announce, null);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, OrganizeNoticeVo item) {
        // A null entry leaves the row's views showing whatever they already held.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_name,item.getTitle()).setText(R.id.tv_publisher,item.getUserName()).setText(R.id.tv_time,item.getDateTime());

    }

}
