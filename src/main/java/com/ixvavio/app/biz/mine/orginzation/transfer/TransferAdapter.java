/*
 * Binds each MemberVo to an item_transfer row in the manager-transfer list. A member whose active
 * status is "Y" gets the darker name color and a hidden hint; any other non-null status shows the
 * hint with the lighter color. The selection icon shows the selected drawable when isManager is
 * "Y". The avatar loads through ImageLoader scoped to the given fragment and falls back to the
 * default head icon.
 */
package com.ixvavio.app.biz.mine.orginzation.transfer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

/**
 * 用途：转移适配器
 */
public class TransferAdapter extends BaseQuickAdapter<MemberVo, BaseViewHolder> {

    private Fragment fragment;
    private Context context;

    /**
     * Starts with no data; the fragment supplies the list later through setNewData. The context
     * resolves colors, and the fragment scopes image loading.
     */
    public TransferAdapter(Context context,Fragment fragment) {
        super(R.layout.item_transfer, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberVo item) {
        // A blank name clears the text, so a recycled row does not keep the text it last held.
        if (!TextUtils.isEmpty(item.getShowName())){
            helper.setText(R.id.tv_apply_name,item.getShowName());
        } else {
            helper.setText(R.id.tv_apply_name, "");
        }

        //提示申请加入
        final TextView show_tv = helper.getView(R.id.tv_apply);
        //选中标记
        ImageView imgChoose = helper.getView(R.id.img_choose);

        // A null active status leaves the hint visibility and name color as the recycled row last
        // had them. A null isManager leaves the icon unchanged in the same way.
        if (item.getActiveStatus() != null) {
            if (item.getActiveStatus().equals("Y")) {
                show_tv.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_apply_name, ContextCompat.getColor(context,R.color.text333));
            } else {
                show_tv.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_apply_name, ContextCompat.getColor(context,R.color.text999));
            }
        }

        if (item.getIsManager() != null) {
            if (item.getIsManager().equals("Y")) {
                imgChoose.setImageResource(R.drawable.selected);
            } else {
                imgChoose.setImageResource(R.drawable.selected_nor);
            }
        }

        ImageView headIconIv = helper.getView(R.id.head_icon_iv);
        if (StringUtils.isEmpty((CharSequence)item.getImageUrl())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, headIconIv);
        } else {
            ImageLoader.getInstance().loadImage(fragment, item.getImageUrl(), R.drawable.mine_default_head_icon, headIconIv);
        }
        headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }
}
