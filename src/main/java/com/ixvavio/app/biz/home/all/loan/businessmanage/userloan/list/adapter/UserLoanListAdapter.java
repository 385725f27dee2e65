/*
 * Binds one row of a user loan list for each OrderDTO. It fills the row's text fields, then picks
 * a header icon and a product background from the business type. It colors the status text by
 * order status and shows a repayment label only for some bill statuses. The fragment passed to the
 * constructor is used only in the image loader call.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.list.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;

public class UserLoanListAdapter extends BaseQuickAdapter<OrderDTO, BaseViewHolder> {

    private Fragment mFragment;
    public UserLoanListAdapter(Fragment fragment) {
        // Null is passed as the initial data, so the list starts empty until data is supplied.
        super(R.layout.item_user_loan, null);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDTO item) {
        // This background is the default. Only business types "04" and "10" replace it, so "03"
        // and any unknown type keep it.
        int bgDrawableId = R.drawable.loan_tag_pratt;
        int tagDrawableId;
        helper.setText(R.id.tv_time, item.getCreateDateStr())
                .setText(R.id.tv_name, item.getApplyCustName())
                .setText(R.id.tv_loan_amount, item.getApplyAmtStr())
                .setText(R.id.tv_deadline, item.getApplyTerm() + "期")
                .setText(R.id.tv_status, item.getOrderStatusStr())
                .setText(R.id.tv_order, item.getOrderNo());
        // For example, "04" sets both the timely_rain icon and its background. An unlisted type
        // such as "05" falls to the default case and gets heading_invite with the default
        // background.
        switch (item.getBusiType()) {
            case "03":
                tagDrawableId = R.drawable.icon_zhifuloan;
                break;
            case "04":
                tagDrawableId = R.drawable.icon_loan_head_timly_rain;
                bgDrawableId = R.drawable.loan_tag_timely_rain;
                break;
            case "10":
                tagDrawableId = R.drawable.icon_wishloan;
                bgDrawableId = R.drawable.loan_tag_wishes;
                break;
            default:
                tagDrawableId = R.drawable.heading_invite;
                break;
        }
        // The header icon goes through the image loader with the stored fragment. The background
        // just below is set directly on the holder.
        ImageLoader.getInstance().loadImage(mFragment, tagDrawableId, (ImageView) helper.getView(R.id.iv_header));
        helper.setBackgroundRes(R.id.iv_product, bgDrawableId);
        String status = item.getOrderStatus();
        // The constant's code is on the left of equals, so a null order status goes to the else
        // branch and gets cash_background.
        if (XldConstant.OrderStatusEnum.OS004.getCode().equals(status) || XldConstant.OrderStatusEnum.OS003.getCode().equals(status)) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        } else {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.cash_background));
        }
        // Every shown row sets this label's visibility, selected state and text, because a
        // recycled row may still hold another order's state.
        TextView tvRepayStatus = helper.getView(R.id.tv_repayment_status);
        String billStatus = item.getBillStatus();
        // The repayment label is hidden when there is no bill status, no bill, or a normal repayment
        if (StringUtils.isEmpty((CharSequence) billStatus) || XldConstant.OrderRepayStatus.NoBillRepay.getCode().equals(billStatus) || XldConstant.OrderRepayStatus.normalRepay.getCode().equals(billStatus)) {
            tvRepayStatus.setVisibility(View.GONE);
        } else {
            tvRepayStatus.setVisibility(View.VISIBLE);
            // The label is selected for every shown bill status except SureRepay, so its selected
            // state marks that one status apart.
            tvRepayStatus.setSelected(!XldConstant.OrderRepayStatus.SureRepay.getCode().equals(billStatus));
            String repayStatus = item.getComments();
            // Empty comments clear the text, so a recycled row does not keep the text it last
            // showed.
            if (!StringUtils.isEmpty((CharSequence) repayStatus)) {
                tvRepayStatus.setText(repayStatus);
            } else {
                tvRepayStatus.setText("");
            }
        }


    }
}
