/*
 * Binds one group member per row of the leader-picking list: avatar, display name, and a mark
 * showing whether the row's MyContactsModel is checked. The list starts empty and is filled later
 * through setNewData by the fragment, which also flips the checked flags.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

/**
 * @desc 群成员Adapter
 */

public class GroupLeaderAdapter extends BaseQuickAdapter<MyContactsModel,BaseViewHolder> {
    private Context context;
    private Fragment fragment;

    GroupLeaderAdapter(Context context, Fragment fragment){
        // Passes null data, so the adapter starts with no rows.
        super(R.layout.item_groupleader,null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        if (null == helper || null == item) return;

        MemberVo memberVo = item.getMemberVo();
        ImageView iconImage = (ImageView) helper.getView(R.id.iv_head_image);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);

        // An empty image URL loads the default head icon directly; otherwise the same icon serves
        // as the placeholder while the URL loads.
        if (TextUtils.isEmpty(memberVo.getImageUrl())){
            ImageLoader.getInstance().loadImage(fragment,R.drawable.mine_default_head_icon,iconImage);
        }else {
            ImageLoader.getInstance().loadImage(fragment,memberVo.getImageUrl(),R.drawable.mine_default_head_icon,iconImage);
        }
        if (TextUtils.isEmpty(memberVo.getShowName())){
            tvName.setText("");
        }else {
            tvName.setText(memberVo.getShowName());
        }

        // Both marks are set on every bind because row views are recycled, so a view last used for
        // a checked row must be reset.
        if(item.getChecked()){
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }

    }
}
