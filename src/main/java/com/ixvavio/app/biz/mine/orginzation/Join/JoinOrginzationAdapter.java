/*
 * Binds each OrganizeVo in the join list to one item_orginization_ming row, filling the name,
 * district, manager-name and date text views.
 */
package com.ixvavio.app.biz.mine.orginzation.Join;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

public class JoinOrginzationAdapter extends BaseQuickAdapter<OrganizeVo, BaseViewHolder> {

    private Context context;
    public JoinOrginzationAdapter(Context context) {
        // The adapter starts with no data; the fragment fills it later through setNewData.
        super(R.layout.item_orginization_ming, null);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, OrganizeVo item) {
        // A null entry leaves the row's text views as they already were.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_local,item.getDistrict())
                .setText(R.id.tv_orginzationer,item.getManagerName())
                .setText(R.id.tv_time,item.getDateTime());

    }

    @Override
    public List<OrganizeVo> getData() {
        // Returns the list the adapter currently holds, which is the list that item clicks index
        // by position.
        return super.getData();
    }
}
