/*
 * Fills each row of item_broadcaststation from an ArticleVo, showing its title, publisher name and
 * date-time. The adapter starts with no data; BroadcastStationFragment later gives it rows through
 * setNewData.
 */
package com.ixvavio.app.biz.broadcaststation;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

public class BroadcastStationAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    private Context context;
    public BroadcastStationAdapter(Context context) {
        super(R.layout.item_broadcaststation, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // A null item is skipped, so none of the three texts are set for that row.
        if (item == null) {
            return;
        }
        //标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_name, item.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        //发布人
        if (!TextUtils.isEmpty(item.getShowName())) {
            helper.setText(R.id.tv_publisher, item.getShowName());
        } else {
            helper.setText(R.id.tv_publisher, "");
        }
        if (!TextUtils.isEmpty(item.getDateTime())) {
            helper.setText(R.id.tv_time, item.getDateTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }


}
