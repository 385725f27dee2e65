/*
 * Binds the loan business list, where each entry is either a service-phone row (view type 1) or a
 * business detail card (view type 2). Only detail cards are filled in. Their layout depends on the
 * application status code: S001 shows the station and personal credit figures, and any other code
 * shows a status message and may show an action tip. Each card is tinted by business type. The
 * bottom tip is made clickable on every detail card, and the fragment's child-click listener turns
 * a tap on it into a certification launch.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.business.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;

import java.util.List;

/**
 * 业务列表adapter
 */
public class LoanBusinessListAdapter extends BaseHeaderAdapter<ApplyListItem<UserApplyDTO>> {

    public LoanBusinessListAdapter(List<ApplyListItem<UserApplyDTO>> data) {
        super(data);
    }

    @Override
    protected void initLayouts() {
        // These type numbers must match the fragment, which treats type 1 as the service-number
        // row.
        addItemType(1, R.layout.layout_loan_businesss_service_num);
        addItemType(2, R.layout.layout_bisiness_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyListItem<UserApplyDTO> item) {
        // The type comes from the holder, so a type 1 row needs no binding beyond its static
        // layout, and any unregistered type is ignored.
        int viewType = helper.getItemViewType();

        switch (viewType) {
            // 服务电话
            case 1:
                break;

            // 业务详情
            case 2:
                bindProductInfo(helper, item.getData());
                break;

            default:
                break;
        }
    }

    /**
     * 产品信息
     */
    private void bindProductInfo(BaseViewHolder helper, UserApplyDTO dto) {
        // 申请状态
        helper.getView(R.id.llyt_product_info)
                .setVisibility(XldConstant.ApplyStatus.S001.getCode().equals(dto.getApplyStatus())
                        ? View.VISIBLE : View.GONE);
        // This view and the one above are exact opposites: S001 shows the product info block and
        // hides the status text, and any other code, null included, does the reverse.
        helper.getView(R.id.tv_product_status_info)
                .setVisibility(!XldConstant.ApplyStatus.S001.getCode().equals(dto.getApplyStatus())
                        ? View.VISIBLE : View.GONE);

        // 申请状态
        TextView tvProductStatus = (TextView) helper.getView(R.id.tv_product_status);
        // Status label mapping: D001 gives status_1, S001 gives status_2, P006 gives status_4, and
        // every other code falls back to status_3.
        if (XldConstant.ApplyStatus.D001.getCode().equals(dto.getApplyStatus())) {
            tvProductStatus.setText(mContext.getString(R.string.loan_product_status_1));
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(dto.getApplyStatus())) {
            tvProductStatus.setText(mContext.getString(R.string.loan_product_status_2));
        } else if (XldConstant.ApplyStatus.P006.getCode().equals(dto.getApplyStatus())) {
            tvProductStatus.setText(mContext.getString(R.string.loan_product_status_4));
        } else {
            tvProductStatus.setText(mContext.getString(R.string.loan_product_status_3));
        }

        // 业务名称和时间
        helper.setText(R.id.tv_product_name, dto.getProductName())
                .setText(R.id.tv_product_time, dto.getApplyTimeStr());

        // Tinting runs for every status, so a recycled card never keeps the previous row's colour.
        setBusinessColor(helper, dto);

        // 产品信息
        if (XldConstant.ApplyStatus.S001.getCode().equals(dto.getApplyStatus())) {
            // Each amount fills the borrow_yuan_order_detail format string, so all six figures
            // share one display format.
            helper.setText(R.id.tv_station_code, dto.getInvitationCode())
                    .setText(R.id.tv_station_balance, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getXdRemainAmt()))       // 站点授信余额
                    .setText(R.id.tv_station_borrowed, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getNodeHaveBorrow()))    // 站点已借款
                    .setText(R.id.tv_station_amount, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getXdCrdnoAmt()))        // 站点总授信
                    .setText(R.id.tv_personal_balance, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getRamainAmount()))      // 个人授信余额
                    .setText(R.id.tv_personal_borrowed, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getPersonHaveBorrow()))  // 个人已借款
                    .setText(R.id.tv_personal_amount, mContext.getString(R.string
                            .borrow_yuan_order_detail, dto.getCreditAmount()));     // 个人总授信

            // The tip is cleared and hidden on this path too, because holders are reused and a
            // card that earlier showed a tip would otherwise keep it.
            setBottomTips(helper, false, "");
        } else {
            // 底部提示
            if (XldConstant.ApplyStatus.D001.getCode().equals(dto.getApplyStatus())) {
                // D001 and P006 are the only codes that show a tappable tip, each with its own
                // label; a tap reaches the fragment, which opens certification for the card's
                // business type.
                setBottomTips(helper, true, mContext.getString(R.string.loan_reapply));
            } else if (XldConstant.ApplyStatus.P006.getCode().equals(dto.getApplyStatus())) {
                setBottomTips(helper, true, mContext.getString(R.string.further_information));
            } else {
                setBottomTips(helper, false, "");
            }

            // 文案
            helper.setText(R.id.tv_product_status_info, dto.getMessage());
        }
    }

    /**
     * 设置业务类型颜色
     */
    private void setBusinessColor(BaseViewHolder helper, UserApplyDTO dto) {
        //  业务颜色
        int firstColor = mContext.getResources().getColor(R.color.loan_product_home_blue);
        // Blue is the starting value, so "04" and any unlisted code stay blue; only "03" turns
        // yellow and only "10" turns purple.
        switch (dto.getBusiType()) {
            case "03":
                firstColor = mContext.getResources().getColor(R.color.loan_yellow);
                break;

            case "04":
                firstColor = mContext.getResources().getColor(R.color.loan_product_home_blue);
                break;

            case "10":
                firstColor = mContext.getResources().getColor(R.color.loan_product_home_purple);
                break;

            default:
                break;
        }

        // The same colour goes on seven tint views and on the product name; for example, business
        // type "10" paints all eight purple.
        helper.setBackgroundColor(R.id.loan_business_view_1, firstColor)
                .setBackgroundColor(R.id.loan_business_view_2, firstColor)
                .setBackgroundColor(R.id.loan_business_view_3, firstColor)
                .setBackgroundColor(R.id.loan_business_view_4, firstColor)
                .setBackgroundColor(R.id.loan_business_view_5, firstColor)
                .setBackgroundColor(R.id.loan_business_view_6, firstColor)
                .setBackgroundColor(R.id.loan_business_view_7, firstColor)
                .setTextColor(R.id.tv_product_name, firstColor);
    }

    /**
     * 设置底部提示
     */
    private void setBottomTips(BaseViewHolder helper, boolean isShow, String tips) {
        // The gap view follows the tip's visibility, so no spacing is left behind when the tip is
        // hidden.
        helper.getView(R.id.view_gap).setVisibility(isShow ? View.VISIBLE : View.GONE);
        TextView tvBottomTips = (TextView) helper.getView(R.id.tv_bottom_tips);
        tvBottomTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Text is set even when the tip is hidden, and the hide paths pass empty text, so an old
        // tip is wiped from a reused holder.
        tvBottomTips.setText(tips);
        // The click listener is registered whether or not the tip is shown; the fragment filters
        // these child clicks by the tv_bottom_tips id.
        helper.addOnClickListener(R.id.tv_bottom_tips);
    }

}
