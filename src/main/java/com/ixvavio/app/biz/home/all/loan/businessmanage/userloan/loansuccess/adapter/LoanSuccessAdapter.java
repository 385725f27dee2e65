/*
 * Binds each OrderDTO to an item_user_loan row, filling the text fields, loading a fixed avatar
 * drawable through ImageLoader with the host fragment, and styling two status labels from the
 * order's codes. BaseQuickAdapter calls convert each time a row is bound, and rows can be reused
 * for other orders. Because of that, the status color and the repayment label's visibility are set
 * on both branches.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userloan.loansuccess.adapter;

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
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.utils.StringUtils;

public class LoanSuccessAdapter extends BaseQuickAdapter<OrderDTO, BaseViewHolder> {

    private Fragment fragment;

    public LoanSuccessAdapter(Fragment fragment) {
        // No initial list is passed. Every row inflates item_user_loan.
        super(R.layout.item_user_loan, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDTO item) {
        helper
                .setText(R.id.tv_time, item.getCreateDateStr())
                .setText(R.id.tv_name, item.getApplyCustName())
                .setText(R.id.tv_loan_amount, item.getApplyAmtStr())
                .setText(R.id.tv_deadline, item.getApplyTerm() + "期")
                .setText(R.id.tv_status, item.getOrderStatusStr())
                .setText(R.id.tv_order, item.getOrderNo());
        //加载头像
        ImageLoader.getInstance().loadImage(fragment, R.drawable.heading_invite,
                (ImageView) helper.getView(R.id.iv_header));
        //处理状态
        String status = item.getOrderStatus();
        // Only codes OS004 and OS003 get textColorPrimary. Every other status gets
        // cash_background, including a null one, because equals is called on the constant code and
        // not on the status.
        if (XldConstant.OrderStatusEnum.OS004.getCode().equals(status) ||
                XldConstant.OrderStatusEnum.OS003.getCode().equals(status)) {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        } else {
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.cash_background));
        }

        //处理还款状态
        TextView repaymentStatus = helper.getView(R.id.tv_repayment_status);
        String billStatus = item.getBillStatus();
        // The label is hidden when the bill status is null or empty, or matches NoBillRepay or
        // normalRepay. Any other code shows it.
        if (StringUtils.isEmpty((CharSequence) billStatus) ||
            XldConstant.OrderRepayStatus.NoBillRepay.getCode().equals(billStatus) ||
            XldConstant.OrderRepayStatus.normalRepay.getCode().equals(billStatus)) {
            repaymentStatus.setVisibility(View.GONE);
        } else {
            repaymentStatus.setVisibility(View.VISIBLE);
            // Selected is false only for SureRepay. Every other shown status is drawn in the
            // selected state.
            repaymentStatus.setSelected(!XldConstant.OrderRepayStatus.SureRepay.getCode().equals(billStatus));
            String comments = item.getComments();
            // An empty comment clears any text left from a previously bound order.
            if(!StringUtils.isEmpty((CharSequence) comments)){
                repaymentStatus.setText(comments);
            } else {
                repaymentStatus.setText("");
            }
        }
    }
}
