/*
 * Fills each loan product row from a UserApplyDTO, picking the title, rate and range strings, icon
 * and background by the business type code "90", "03", "04" or "10". Each row then shows either
 * the amount block (ll_amount) with the remaining amount or the product image, never both. The
 * amount block appears only when the apply status matches S001, and for "04" also only when the
 * current user is not a node manager. The constructor stores the given fragment.
 */
package com.ixvavio.app.biz.home.all.loan.loanproduct.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class ProductLoanListAdapter extends BaseQuickAdapter<UserApplyDTO, BaseViewHolder> {

    private Fragment fragment;

    public ProductLoanListAdapter(Fragment fragment) {
        // Starts with no rows; the row layout is loan_product_item and rows arrive later through
        // the base adapter's data calls.
        super(R.layout.loan_product_item, null);
        this.fragment = fragment;

    }

    @Override
    protected void convert(final BaseViewHolder helper, UserApplyDTO item) {
        final LinearLayout mLL = helper.getView(R.id.ll_amount);
        final ImageView mIv = helper.getView(R.id.iv_product);

        // getBusiType() must not be null, because a switch on a null String throws
        // NullPointerException. A code outside these four sets nothing, so the row keeps whatever
        // the layout or an earlier binding left in it.
        switch (item.getBusiType()) {
            // Type "90" always shows the image and hides the amount block, whatever its apply
            // status.
            case "90":
                helper.setText(R.id.business_success_xl_loan_be_rich, R.string.loan_business_success_loan_nav);
                helper.setText(R.id.business_success_xl_loan_be_introduce, R.string.loan_business_success_borrow_area_2);
                helper.setText(R.id.business_success_xl_loan_be_range, R.string.loan_business_success_borrow_rate_2);
                helper.setImageResource(R.id.iv_product, R.drawable.daohang);
                helper.setBackgroundRes(R.id.rl_xl_be_rich_loan, R.drawable.bg_blue_round);

                mLL.setVisibility(View.GONE);
                mIv.setVisibility(View.VISIBLE);

                break;
            case "03"://03 直付产品
                helper.setText(R.id.business_success_xl_loan_be_rich, R.string.zhifu_loan);
                helper.setText(R.id.business_success_xl_loan_be_introduce, R
                        .string.loan_business_success_borrow_rate_3);
                helper.setText(R.id.business_success_xl_loan_be_range,
                        R.string.loan_business_success_borrow_area_4);
                helper.setImageResource(R.id.iv_product, R.drawable.bigpig);
                helper.setBackgroundRes(R.id.rl_xl_be_rich_loan, R.drawable.bg_yellow_round);

                // Only status S001, compared ignoring case, shows the remaining amount. A null
                // apply status makes equalsIgnoreCase return false, so the row falls to the image
                // branch.
                if (XldConstant.ApplyStatus.S001.getCode().equalsIgnoreCase(item.getApplyStatus())) {
                    mLL.setVisibility(View.VISIBLE);
                    mIv.setVisibility(View.GONE);

                    // The remaining amount is inserted into the borrow_yuan_order_detail format
                    // string as it comes from the DTO.
                    helper.setText(R.id.tv_be_rich_borrow, mContext.getString(R.string.borrow_yuan_order_detail,
                            item.getRamainAmount()));
                } else {
                    mLL.setVisibility(View.GONE);
                    mIv.setVisibility(View.VISIBLE);
                }
                break;
            case "04"://及时雨
                helper.setText(R.id.business_success_xl_loan_be_rich, R.string.loan_timely_rain_title);
                helper.setText(R.id.business_success_xl_loan_be_introduce, R.string.loan_business_success_borrow_rate_4);
                helper.setText(R.id.business_success_xl_loan_be_range, R.string.loan_business_success_borrow_area_4);
                helper.setImageResource(R.id.iv_product, R.drawable.big_timely_rain);
                helper.setBackgroundRes(R.id.rl_xl_be_rich_loan, R.drawable.bg_loan_product_blue_round);

                // Node managers always see the image for "04", even at status S001. A null user
                // type makes equalsIgnoreCase false, so the status check below decides.
                if (Constant.UserType.nodeManager.name().equalsIgnoreCase(UserManager.getInstance().getUserType())) {
                    mLL.setVisibility(View.GONE);
                    mIv.setVisibility(View.VISIBLE);
                } else {
                    if (XldConstant.ApplyStatus.S001.getCode().equalsIgnoreCase(item.getApplyStatus())) {
                        mLL.setVisibility(View.VISIBLE);
                        mIv.setVisibility(View.GONE);

                        helper.setText(R.id.tv_be_rich_borrow, mContext.getString(R.string.borrow_yuan_order_detail,
                                item.getRamainAmount()));
                    } else {
                        mLL.setVisibility(View.GONE);
                        mIv.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // Type "10" follows the same S001 rule as "03", with its own texts, image and purple
            // background.
            case "10":
                helper.setText(R.id.business_success_xl_loan_be_rich, R.string.loan_wishes_product_name);
                helper.setText(R.id.business_success_xl_loan_be_introduce, R.string.loan_business_success_borrow_rate_5);
                helper.setText(R.id.business_success_xl_loan_be_range, R.string.loan_business_success_borrow_area_5);
                helper.setImageResource(R.id.iv_product, R.drawable.big_wishes_loan);
                helper.setBackgroundRes(R.id.rl_xl_be_rich_loan, R.drawable.bg_loan_product_purple_round);

                if (XldConstant.ApplyStatus.S001.getCode().equalsIgnoreCase(item.getApplyStatus())) {
                    mLL.setVisibility(View.VISIBLE);
                    mIv.setVisibility(View.GONE);

                    helper.setText(R.id.tv_be_rich_borrow, mContext.getString(R.string.borrow_yuan_order_detail,
                            item.getRamainAmount()));
                } else {
                    mLL.setVisibility(View.GONE);
                    mIv.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

}
