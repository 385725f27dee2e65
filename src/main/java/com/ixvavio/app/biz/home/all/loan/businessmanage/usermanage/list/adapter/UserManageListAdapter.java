/*
 * Binds each UserInfoDTO row of a list into the item_user_decommend layout for a
 * BaseQuickAdapter-backed list. The library calls convert for each bound row. convert fills the
 * text fields, picks a header icon by business type code and shows the limit block only when a
 * credit amount string is present. It also colours the status text by apply status, then hands the
 * row to updateLimitStyle, which restyles the limit block for three known business type codes.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;

public class UserManageListAdapter extends BaseQuickAdapter<UserInfoDTO, BaseViewHolder> {

    private Fragment fragment;

    public UserManageListAdapter(Fragment context) {
        // Passing null data makes the base adapter start with an empty list, so rows appear only
        // once data is supplied through the base class.
        super(R.layout.item_user_decommend, null);
        fragment = context;
    }

    /**
     * Repeats the visibility rule from convert, then for codes "03", "04" and "10" sets a matching
     * background and gives tv_limit_1 and tv_limit the same colour. Any other code leaves
     * background and colours as they were.
     */
    private void updateLimitStyle(final BaseViewHolder helper, final UserInfoDTO item) {
        if (StringUtils.isEmpty((CharSequence) item.getCreditAmountStr())) { //借款金额为空，隐藏额度View
            helper.setVisible(R.id.ll_limit, false);
        } else { //借款金额不为空，显示额度View，并按产品设置样式
            helper.setVisible(R.id.ll_limit, true);

            final String busiType = item.getBusiType();
            // Literals are compared with the constant first, so a null busiType falls through
            // every branch without throwing.
            if ("03".equals(busiType)) { //智付贷
                helper.setBackgroundRes(R.id.ll_limit, R.drawable.bg_loan_user_manager_limit_pratt)
                        .setTextColor(R.id.tv_limit_1, mContext.getResources().getColor(R.color.loan_yellow))
                        .setTextColor(R.id.tv_limit, mContext.getResources().getColor(R.color.loan_yellow));
            } else if ("04".equals(busiType)) { //时时雨
                helper.setBackgroundRes(R.id.ll_limit, R.drawable.bg_loan_user_manager_limit_timely_rain)
                        .setTextColor(R.id.tv_limit_1, mContext.getResources().getColor(R.color.loan_product_home_blue))
                        .setTextColor(R.id.tv_limit, mContext.getResources().getColor(R.color.loan_product_home_blue));
            } else if ("10".equals(busiType)) { //心想贷
                helper.setBackgroundRes(R.id.ll_limit, R.drawable.bg_loan_user_manager_limit_wishes)
                        .setTextColor(R.id.tv_limit_1, mContext.getResources().getColor(R.color.loan_product_home_purple))
                        .setTextColor(R.id.tv_limit, mContext.getResources().getColor(R.color.loan_product_home_purple));
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfoDTO item) {

        // Read once and reused for both the label text and the visibility test below.
        final String creditAmountStr = item.getCreditAmountStr(); //借款金额
        helper.setText(R.id.tv_name, item.getCustName())
                .setText(R.id.tv_sex, item.getGender())//性别
                .setText(R.id.tv_age, String.valueOf(item.getCustAge()))//年龄
                .setText(R.id.tv_address, item.getCustAddressDesc())
                .setText(R.id.tv_time, item.getCreateTimeStr())
                .setText(R.id.tv_status, item.getApplyStatusDesc())
                .setText(R.id.tv_limit, creditAmountStr);

        // Header icon is chosen by business type, and any other or null code gets the default
        // invite icon.
        String busiType = item.getBusiType();
        if ("10".equals(busiType)) { //心想贷
            helper.setImageResource(R.id.iv_header, R.drawable.icon_wishloan);
        } else if ("03".equals(busiType)) { //智付贷
            helper.setImageResource(R.id.iv_header, R.drawable.icon_zhifuloan);
        } else if("04".equals(busiType)){//时时雨
            helper.setImageResource(R.id.iv_header, R.drawable.icon_loan_head_timly_rain);
        } else {
            helper.setImageResource(R.id.iv_header, R.drawable.heading_invite);
        }

        // For example, an empty amount string hides ll_limit here and again in updateLimitStyle,
        // while "5000" shows it.
        helper.setVisible(R.id.ll_limit, !StringUtils.isEmpty((CharSequence) creditAmountStr));

        updateLimitStyle(helper, item);

        // D001 and T002 get their own status colours, and every other value, including null, sets
        // the primary text colour, so a reused row never keeps an earlier colour.
        String applyStatus = item.getApplyStatus();
        if (XldConstant.ApplyStatus.D001.getCode().equals(applyStatus)) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.gold_coins_text_color));
        } else if (XldConstant.ApplyStatus.T002.getCode().equals(applyStatus)) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.loan_yellow));
        } else {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        }
    }
}
