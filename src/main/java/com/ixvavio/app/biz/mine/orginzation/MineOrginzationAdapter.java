/*
 * Fills each organization row with the item's name, district, manager and time. For each of the
 * four values, a non-empty value is shown and an empty or null one clears the view.
 */
package com.ixvavio.app.biz.mine.orginzation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

public class MineOrginzationAdapter extends BaseQuickAdapter<OrganizeVo, BaseViewHolder> {

    private Context context;

    public MineOrginzationAdapter(Context context) {
        // The list starts empty; the fragment supplies rows later through setNewData.
        super(R.layout.item_orginization_ming, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizeVo item) {
        // A null item leaves the row's views as they are.
        if (item == null) return;
        String name = item.getName();

        TextView textView = (TextView) helper.getView(R.id.tv_name);
        // A blank field clears that view's text, so a recycled row shows nothing of the
        // previous item's value.
        if(!TextUtils.isEmpty(name)){
            textView.setText(name);
        } else {
            textView.setText("");
        }
        if(!TextUtils.isEmpty(item.getDistrict())){
            helper.setText(R.id.tv_local, item.getDistrict());
        } else {
            helper.setText(R.id.tv_local, "");
        }
        if(!TextUtils.isEmpty(item.getManagerName())){
            // The manager name is shown after a fixed 管理员： ("administrator:") label. For example,
            // a manager named Li is shown as 管理员：Li.
            helper.setText(R.id.tv_orginzationer, "管理员："+item.getManagerName());
        } else {
            helper.setText(R.id.tv_orginzationer, "");
        }
        if(!TextUtils.isEmpty(item.getDateTime())){
            helper.setText(R.id.tv_time,item.getDateTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }

    /**
     * Returns the list the adapter currently shows. The fragment's item listener reads the tapped
     * organization from it by position.
     */
    @Override
    public List<OrganizeVo> getData() {
        return super.getData();
    }
}
