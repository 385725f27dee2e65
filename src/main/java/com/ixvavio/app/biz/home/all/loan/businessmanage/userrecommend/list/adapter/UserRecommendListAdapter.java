/*
 * Binds each UserInfoDTO to one list row. It copies the name, gender, age, address, status text
 * and creation time into text views, hides the limit area, and picks a header image from the
 * business type. It also colors the status text from the apply status. The fragment given to the
 * constructor is used only when the fallback header image is loaded through ImageLoader.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.imageloader.ImageLoader;

/**
 * 用户推荐列表适配器
 */
public class UserRecommendListAdapter extends BaseQuickAdapter<UserInfoDTO, BaseViewHolder> {

    /**
     * Used only by the fallback header image load, so that load is tied to this fragment.
     */
    private Fragment fragment;

    public UserRecommendListAdapter(Fragment fragment) {
        // Starts with no data; rows appear only once data is set on the adapter later.
        super(R.layout.item_user_decommend, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDTO item) {
        helper.setText(R.id.tv_name, item.getCustName())
                .setText(R.id.tv_sex, item.getGender())
                .setText(R.id.tv_age, String.valueOf(item.getCustAge()))
                .setText(R.id.tv_address, item.getCustAddressDesc())
                .setText(R.id.tv_status, item.getApplyStatusDesc())
                .setText(R.id.tv_time, item.getCreateTimeStr());
        // Hidden on every row regardless of the item.
        helper.setVisible(R.id.ll_limit, false);

        String busiType = item.getBusiType();
        // The literal is on the left, so a null busiType does not throw and falls through to the
        // default image.
        if ("10".equals(busiType)) {  //愿望贷
            helper.setImageResource(R.id.iv_header, R.drawable.icon_wishloan);
        } else if ("04".equals(busiType)) { // 定时雨
            helper.setImageResource(R.id.iv_header, R.drawable.icon_loan_head_timly_rain);
        } else if ("03".equals(busiType)) { // 支付贷
            helper.setImageResource(R.id.iv_header, R.drawable.icon_zhifuloan);
        } else {
            // Any other business type, including null, gets the generic invite image.
            ImageLoader.getInstance().loadImage(fragment, R.drawable.heading_invite, (ImageView) helper.getView(R.id.iv_header));
        }
        String applyStatus = item.getApplyStatus();
        // Only statuses T001 and T002 get the cash_background color, and everything else, null
        // included, gets textColorPrimary. Both branches set a color so that a reused row never
        // keeps the color of the item it showed before.
        if (XldConstant.ApplyStatus.T001.getCode().equals(applyStatus)
                || XldConstant.ApplyStatus.T002.getCode().equals(applyStatus)) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,R.color.cash_background));
        } else {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,R.color.textColorPrimary));
        }
    }
}
