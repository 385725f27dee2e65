/*
 * Binds each RepaymentRecordDTO to an item_loan_record row. convert fills in the payer, amount,
 * date and repay type, then uses the record's showTips flag to show or hide the tips block and to
 * set the arrow. bindRecordDetail then maps the pay status to a label, a colour and a tip text.
 * When showOrderInfo is set, it also fills in the loan order details.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.record.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.RepaymentRecordDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;

/**
 * <p>还款记录适配器类
 */
public class LoanRecordAdapter extends BaseQuickAdapter<RepaymentRecordDTO, BaseViewHolder> {

    private Context context;
    /**
     * True only when the fragment is in node-manager mode, that is, when it lists records without
     * a single order number.
     */
    private boolean showOrderInfo;

    public LoanRecordAdapter(Context context, boolean showOrderInfo) {
        // The adapter starts with no data; rows arrive through setNewData from the fragment.
        super(R.layout.item_loan_record, null);
        this.context = context;
        this.showOrderInfo = showOrderInfo;
    }

    private void bindRecordDetail(BaseViewHolder holder, RepaymentRecordDTO item){
        TextView tipsTextView = holder.getView(R.id.tv_loan_tips);
        // PAY, FAIL and PROCESS are each compared with the record's pay status code, and a match
        // sets the status label, its colour and the tip text together.
        if(XldConstant.RepayRecordeStatus.PAY.getCode().equals(item.getPayStatus())){
            holder.setText(R.id.tv_record_type, context.getString(R.string.loan_pay_success));
            holder.setTextColor(R.id.tv_record_type, context.getResources().getColor(R.color.gradual_end_color));
            tipsTextView.setText(context.getString(R.string.loan_pay_record_tips_succeed));
        }
        if(XldConstant.RepayRecordeStatus.FAIL.getCode().equals(item.getPayStatus())){
            holder.setText(R.id.tv_record_type, context.getString(R.string.loan_pay_fail));
            holder.setTextColor(R.id.tv_record_type, context.getResources().getColor(R.color.red5));
            tipsTextView.setText(context.getString(R.string.loan_pay_record_tips_failure));
        }
        if(XldConstant.RepayRecordeStatus.PROCESS.getCode().equals(item.getPayStatus())){
            holder.setText(R.id.tv_record_type, context.getString(R.string.loan_pay_proccess));
            holder.setTextColor(R.id.tv_record_type, context.getResources().getColor(R.color.cash_background));
            tipsTextView.setText(context.getString(R.string.loan_pay_record_tips_in_hand));
        }
        LinearLayout linearLayout = holder.getView(R.id.llyt_order_info);
        // Visibility is set before the early return, so recycled rows also hide the block when
        // showOrderInfo is false.
        linearLayout.setVisibility(showOrderInfo ? View.VISIBLE : View.GONE);
        if(!showOrderInfo){
            return;
        }
        // The amount goes through a format string with getApplyAmt as its argument; the other
        // values are set as they are.
        holder.setText(R.id.tv_loan_amount, context.getString(R.string.borrow_yuan_order_detail, item.getApplyAmt()))
                .setText(R.id.tv_loan_deadline, item.getApplyTerm())
                .setText(R.id.tv_loan_use, item.getApplyUserdesc())
                .setText(R.id.tv_use_date, item.getApplyDate())
                .setText(R.id.tv_loan_date, item.getApplyTime())
                .setText(R.id.tv_borrow_order, item.getOrderNo())
                .setText(R.id.tv_loan_user_address, item.getCustAdress())
                .setText(R.id.tv_loan_user_phone_num, item.getCustPhone());
    }

    @Override
    protected void convert(BaseViewHolder holder, RepaymentRecordDTO item) {

        // A null holder or a null record leaves the row untouched.
        if(holder == null || item == null){
            return;
        }

        holder.setText(R.id.tv_record_title, item.getPaymentOfPerson())
                .setText(R.id.tv_record_amount, item.getPayAmtStr())
                .setText(R.id.tv_record_date, item.getPayDate())
                .setText(R.id.tv_prepayment_type, item.getRepayType());

        // 更新箭头方向
        View view = holder.getView(R.id.iv_arrow);
        // The selected state mirrors showTips, the flag that the fragment's row click toggles.
        view.setSelected(item.isShowTips());

        // 更新提示项
        LinearLayout linearLayout = holder.getView(R.id.llyt_loan_tips);
        View gapView = holder.getView(R.id.view_gap);
        // The gap view follows the tips block, so the two appear and disappear together.
        linearLayout.setVisibility(item.isShowTips() ? View.VISIBLE : View.GONE);
        gapView.setVisibility(item.isShowTips() ? View.VISIBLE : View.GONE);

        bindRecordDetail(holder, item);
    }
}
