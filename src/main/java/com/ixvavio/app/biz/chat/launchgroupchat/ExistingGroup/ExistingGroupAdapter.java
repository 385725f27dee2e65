/*
 * Binds each GroupVo to one item_existinggroup row showing the group image, name and member count.
 * The constructor starts with no data, so rows arrive only through setNewData from the owning
 * fragment, which is also handed to ImageLoader for each image load.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

public class ExistingGroupAdapter extends BaseQuickAdapter<GroupVo, BaseViewHolder> {
    private Context context;
    private Fragment fragment;
    public ExistingGroupAdapter(Context context, Fragment fragment) {
        super(R.layout.item_existinggroup, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupVo item) {
        // A null holder or item leaves the row as it was last bound.
        if (helper == null || item == null) {
            return;
        }
        // 头像
        if (TextUtils.isEmpty(item.getImageUrl())) {
            // Without an image URL the launcher drawable itself is loaded; with one, that drawable
            // serves as the placeholder.
            ImageLoader.getInstance().loadImage(fragment, R.drawable.ic_launcher_big, (ImageView) (helper.getView(R.id.iv_group)));
        } else {
            ImageLoader.getInstance().loadImage(fragment, item.getImageUrl(), R.drawable.ic_launcher_big, (ImageView) (helper.getView(R.id.iv_group)));
        }
        
        // 群名
        if (TextUtils.isEmpty(item.getName())) {
            // Setting "" explicitly clears text that a recycled row may still show from an earlier
            // group.
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }

        // 人数
        if (item.getCount() == null) {
            // A null count shows a no-data label; otherwise the count goes in parentheses, so 12
            // becomes "(12)".
            helper.setText(R.id.tv_groupnumbers, "暂无数据");
        } else {
            helper.setText(R.id.tv_groupnumbers, "(" + String.valueOf(item.getCount()) + ")");
        }
        
    }

}
