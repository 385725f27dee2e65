/*
 * Binds order list rows in two layouts: item type 1 uses item_borrow and item type 2 uses
 * item_order_list_timely_rain. convert chooses one of three binders from the item type, and for
 * type 2 also from the busi type. Each binder fills the same five text fields. It then maps the
 * order status and bill status codes onto the head style, progress arrows, tips, withdraw block,
 * bottom notice and seal. Shared helpers change those views, and most of them set both the shown
 * and the hidden state of what they touch.
 */
package com.ixvavio.app.biz.home.all.loan.myorder.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.data.loanbean.OrderDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.data.loanbean.enums.XldConstant.LoanTimelyRainBigStatues;
import com.ixvavio.app.data.loanbean.enums.XldConstant.OrderRepayStatus;
import com.ixvavio.app.data.loanbean.enums.XldConstant.OrderStatusEnum;
import com.ixvavio.app.utils.StringUtils;

import java.util.List;

/**
 * Rows are ApplyListItem wrappers. The item type picks the layout registered in initLayouts, and
 * the wrapped OrderDTO supplies the values shown.
 */
public class OrderAdapter extends BaseHeaderAdapter<ApplyListItem<OrderDTO>> {


    public OrderAdapter(List<ApplyListItem<OrderDTO>> data) {
        super(data);
    }

    @Override
    protected void initLayouts() {
        // These type numbers must match what ApplyListItem.getItemType returns, because convert
        // switches on the same values 1 and 2.
        addItemType(1, R.layout.item_borrow);
        addItemType(2, R.layout.item_order_list_timely_rain);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApplyListItem<OrderDTO> item) {
        // Item types other than 1 and 2 match no case, so nothing is bound for them here.
        switch (item.getItemType()) {
            case 2:
                // Both type 2 variants share item_order_list_timely_rain. Busi type "10" takes the
                // lighter binding, which leaves the stage views untouched and hides the seal and
                // withdraw block.
                if (item.getData().getBusiType().equals("10")){
                    bindLiteOrder(helper,item.getData());
                }else{
                    bindTimelyRainOrder(helper, item.getData());
                }

                break;
            case 1:
                bindLoanOrder(helper,item.getData());
                break;
        }
    }

    /**
     * 绑定时时雨订单数据
     * @param helper
     * @param order
     */
    private void bindTimelyRainOrder(final BaseViewHolder helper, final OrderDTO order){
        // The head and tag backgrounds set in this chain are replaced further down, once the gray
        // decision is made. The five text fields are the same ones the other two binders fill.
        helper.setBackgroundRes(R.id.rlyt_order_head, R.drawable.bg_loan_order_list_timely_rain)
                .setBackgroundRes(R.id.iv_tag_bg, R.drawable.loan_tag_orange)
                .setText(R.id.tv_order_amount, mContext.getString(R.string.loan_ren_min_bi, order.getApplyAmtStr()))
                .setText(R.id.tv_product_name, order.getProductName())
                .setText(R.id.tv_apply_term, mContext.getString(R.string.borrow_month_format, order.getApplyTerm()))
                .setText(R.id.tv_order_tag, order.getOrderStatusStr())
                .setText(R.id.tv_order_status_detail, order.getComments());
        // Both child clicks are registered on every bind, so the adapter's child-click callback
        // can receive taps on the notice and the withdraw block.
        helper.addOnClickListener(R.id.tv_bottom_notice);
        helper.addOnClickListener(R.id.llyt_withdraw);
        // The big status decides how far the progress row lights up. Audit lights no step, sign
        // lights the recheck label and first arrow, and loan lights both labels and both arrows.
        // Any other big status makes no arrow call.
        if(LoanTimelyRainBigStatues.AUDIT.getCode().equals(order.getBigStatues())) { //订单审核中
            setArrowStates(helper, true, false, false);
        }else if(LoanTimelyRainBigStatues.SIGN.getCode().equals(order.getBigStatues())) {
            setArrowStates(helper, true,true,false);
        }else if(LoanTimelyRainBigStatues.LOAN.getCode().equals(order.getBigStatues())) { //订单已放款
            setArrowStates(helper, true, true,true);
        }

        // Gray marks an order in any of these six statuses. It switches the head background, the
        // product image and the tag background to their gray drawables.
        boolean bGrayStatues = false;
        if(OrderStatusEnum.OD001.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP009.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP010.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OS005.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OS004.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP011.getCode().equals(order.getOrderStatus())) {
            bGrayStatues = true;
        }
        helper.getView(R.id.rlyt_order_head).setBackgroundResource(bGrayStatues? R.drawable.loan_order_list_item_head_bg_gray: R.drawable.bg_loan_order_list_timely_rain);
        helper.setImageResource(R.id.iv_loan_product, bGrayStatues ? R.drawable.small_timely_rain : R.drawable.big_timely_rain);
        ((ImageView)helper.getView(R.id.iv_tag_bg)).setBackgroundResource(bGrayStatues? R.drawable.loan_tag_gray :R.drawable.bg_order_list_timely_rain_tag);
        // The tips text is set even when it is empty. It is then hidden with INVISIBLE rather than
        // GONE, so the row keeps the space for it.
        helper.setText(R.id.tv_tips, order.getMessage());
        helper.getView(R.id.tv_tips).setVisibility(StringUtils.isEmpty((CharSequence)order.getMessage()) ? View.INVISIBLE : View.VISIBLE);
        // Tips are red5 only for OS002 and text999 for every other status.
        helper.setTextColor(R.id.tv_tips,
                mContext.getResources().getColor(OrderStatusEnum.OS002.getCode().equals(order.getOrderStatus()) ? R.color.red5: R.color.text999));

        // OS002 and OS003 show the withdraw amount, and the status block goes INVISIBLE but keeps
        // its space. For example, an OS003 order shows llyt_withdraw with getActualAmt1 formatted
        // into the withdraw string. OS004 and OP011 hide both blocks with GONE, and every other
        // status shows the status block.
        if(OrderStatusEnum.OS002.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OS003.getCode().equals(order.getOrderStatus())) { //显示提现金额
            helper.getView(R.id.llyt_withdraw).setVisibility(View.VISIBLE);
            helper.getView(R.id.llyt_order_status).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_withdraw_amount, mContext.getString(R.string.loan_order_list_timely_rain_withdraw_amt, order.getActualAmt1()));
        }else if(OrderStatusEnum.OS004.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP011.getCode().equals(order.getOrderStatus())){
            helper.getView(R.id.llyt_withdraw).setVisibility(View.GONE);
            helper.getView(R.id.llyt_order_status).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.llyt_withdraw).setVisibility(View.GONE);
            helper.getView(R.id.llyt_order_status).setVisibility(View.VISIBLE);
        }

        // The first matching branch decides the bottom notice. The five OP statuses offer cancel
        // in text999, and OP007 offers confirm in the primary colour with red detail text. Only
        // when the order status matches none of these is the bill status checked (overdue, due
        // today or normal) to offer repayment. Because order status is tested first, an OP007
        // order with an overdue bill still shows confirm.
        if(OrderStatusEnum.OP006.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP005.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP003.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP004.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP002.getCode().equals(order.getOrderStatus()))
        {
            helper.setTextColor(R.id.tv_order_status_detail, mContext.getResources().getColor(R.color.text333));
            helper.getView(R.id.tv_bottom_notice).setVisibility(View.VISIBLE);
            showBottomNotice(helper, mContext.getString(R.string.loan_order_list_timely_rain_cancel), mContext.getResources().getColor(R.color.text999));
        } else if(OrderStatusEnum.OP007.getCode().equals(order.getOrderStatus())) {
            helper.setTextColor(R.id.tv_order_status_detail, mContext.getResources().getColor(R.color.red5));
            helper.getView(R.id.tv_bottom_notice).setVisibility(View.VISIBLE);
            showBottomNotice(helper, mContext.getString(R.string.loan_order_list_timely_rain_confirm),mContext.getResources().getColor(R.color.textColorPrimary));
        }else if(OrderRepayStatus.OverRepay.getCode().equals(order.getBillStatus()) || //已逾期
                OrderRepayStatus.TodayRepay.getCode().equals(order.getBillStatus()) || //待今日还款
                OrderRepayStatus.normalRepay.getCode().equals(order.getBillStatus()) ) { //待还款
            helper.setTextColor(R.id.tv_order_status_detail, mContext.getResources().getColor(R.color.text333));
            helper.getView(R.id.tv_bottom_notice).setVisibility(View.VISIBLE);
            showBottomNotice(helper, mContext.getString(R.string.loan_to_repayment),mContext.getResources().getColor(R.color.textColorPrimary));
        }else {
            helper.setTextColor(R.id.tv_order_status_detail, mContext.getResources().getColor(R.color.text333));
            // The divider is hidden together with the notice. A later bind that calls
            // showBottomNotice makes v_line visible again.
            helper.getView(R.id.v_line).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom_notice).setVisibility(View.GONE);
        }

        // The seal depends only on the bill status, whichever notice branch ran above. It shows
        // for overdue or due-today bills and is GONE for anything else.
        if(OrderRepayStatus.OverRepay.getCode().equals(order.getBillStatus()) || //逾期的显示印章
                OrderRepayStatus.TodayRepay.getCode().equals(order.getBillStatus()))  { //待今日还款
            setSealVisible(helper, true);
        }else{
            setSealVisible(helper, false);
        }
    }

    /**
     * 绑定业务类型为 10 的订单数据
     *
     * @param helper
     * @param order
     */
    private void bindLiteOrder(final BaseViewHolder helper, final OrderDTO order) {
        // Only the text fields are filled here. Unlike bindTimelyRainOrder, this binder registers
        // no child clicks and sets no progress arrows.
        helper.setText(R.id.tv_order_amount, mContext.getString(R.string.loan_ren_min_bi, order.getApplyAmtStr()))
                .setText(R.id.tv_product_name, order.getProductName())
                .setText(R.id.tv_apply_term, mContext.getString(R.string.borrow_month_format, order.getApplyTerm()))
                .setText(R.id.tv_order_tag, order.getOrderStatusStr())
                .setText(R.id.tv_order_status_detail, order.getComments());
        // This variant never shows the status block, the bottom notice, the withdraw block or the seal.
        helper.setVisible(R.id.llyt_order_status,false);
        helper.setVisible(R.id.tv_bottom_notice,false);
        helper.getView(R.id.v_line).setVisibility(View.GONE);
        helper.getView(R.id.llyt_withdraw).setVisibility(View.GONE);
        setSealVisible(helper, false);
        // Tips show only for OS002, in red. For any other status the colour is set back to text999
        // before the view is hidden, so a reused row carries no red into a later OS002 bind.
        if (XldConstant.OrderStatusEnum.OS002.getCode().equals(order.getOrderStatus())) {
            helper.setVisible(R.id.tv_tips,true);
            helper.setText(R.id.tv_tips, order.getMessage());
            helper.setTextColor(R.id.tv_tips,mContext.getResources().getColor(R.color.red5));
        }else {
            helper.setTextColor(R.id.tv_tips,mContext.getResources().getColor(R.color.text999));
            helper.setVisible(R.id.tv_tips,false);
        }
        // OS004 turns the head, product image and tag gray through setWishesStyle. Every other
        // status gets the non-gray wishes drawables.
        if (XldConstant.OrderStatusEnum.OS004.getCode().equals(order.getOrderStatus())) {
             setWishesStyle(helper,true);
        }else {
             setWishesStyle(helper,false);
        }
    }



    /**
     * Binds type 1 rows. It first resets tv_overdue to INVISIBLE and the status block to VISIBLE.
     * One order status branch may then hide the block, show the overdue text, set the arrows and
     * choose a gray or normal head. Finally the bill status decides the seal and the bottom
     * notice.
     */
    private void bindLoanOrder(final BaseViewHolder helper, final OrderDTO order) {
        helper.setText(R.id.tv_order_amount, mContext.getString(R.string.loan_ren_min_bi, order.getApplyAmtStr()))
                .setText(R.id.tv_product_name, order.getProductName())
                .setText(R.id.tv_apply_term, mContext.getString(R.string.borrow_month_format, order.getApplyTerm()))
                .setText(R.id.tv_order_tag, order.getOrderStatusStr())
                .setText(R.id.tv_order_status_detail, order.getComments());
        // Only the OS002 branch shows tv_overdue, and several branches hide the status block.
        // These resets keep a reused row from carrying that state into a different status.
        helper.getView(R.id.tv_overdue).setVisibility(View.INVISIBLE);
        helper.getView(R.id.llyt_order_status).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.tv_bottom_notice);

        // OP001 to OP003 light no step under the normal head. For example, OP002 leaves both
        // labels in list_divider_last_color and both arrows on loan_order_list_arrows_2. OS006,
        // OP004 and OS007 light only the recheck label and first arrow. OS000 lights every step.
        if (OrderStatusEnum.OP001.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP002.getCode().equals(order.getOrderStatus()) ||
                OrderStatusEnum.OP003.getCode().equals(order.getOrderStatus()))
        {
            setArrowStates(helper, true, false, false);
            setHeadStyle(helper, false);
        } else if(OrderStatusEnum.OS006.getCode().equals(order.getOrderStatus()) ||
            OrderStatusEnum.OP004.getCode().equals(order.getOrderStatus()) ||
            OrderStatusEnum.OS007.getCode().equals(order.getOrderStatus())){
            setArrowStates(helper, false, true, false);
            setHeadStyle(helper, false);
        } else if (OrderStatusEnum.OS000.getCode().equals(order.getOrderStatus())) {
            setArrowStates(helper, false, false, true);
            setHeadStyle(helper, false);
        }else if(OrderStatusEnum.OD001.getCode().equals(order.getOrderStatus())) {
            // OD001 gets the gray head with no step lit.
            setHeadStyle(helper, true);
            setArrowStates(helper, false, false,false);
        } else if (OrderStatusEnum.CLEAR.getCode().equals(order.getOrderStatus())
            || OrderStatusEnum.OS004.getCode().equals(order.getOrderStatus())) {
            // CLEAR and OS004 hide the status block with INVISIBLE, which keeps its space, and use
            // the gray head without touching the arrows.
            helper.getView(R.id.llyt_order_status).setVisibility(View.INVISIBLE);
            setHeadStyle(helper, true);
        } else if (OrderStatusEnum.OS002.getCode().equals(order.getOrderStatus())) {
            // OS002 removes the status block with GONE and shows tv_overdue. OS003 only makes the
            // block INVISIBLE and keeps the normal head.
            helper.getView(R.id.llyt_order_status).setVisibility(View.GONE);
            helper.getView(R.id.tv_overdue).setVisibility(View.VISIBLE);
            setHeadStyle(helper, false);
        }else if (OrderStatusEnum.OS003.getCode().equals(order.getOrderStatus())) {
            helper.getView(R.id.llyt_order_status).setVisibility(View.INVISIBLE);
            setHeadStyle(helper, false);
        } else if(OrderStatusEnum.OS005.getCode().equals(order.getOrderStatus())){
            // OS005 and OS008 keep their progress but use the gray head. OS005 lights every step,
            // and OS008 lights only the recheck label and first arrow.
            setArrowStates(helper, false, false, true);
            setHeadStyle(helper, true);
        }else if(OrderStatusEnum.OS008.getCode().equals(order.getOrderStatus())){
            setArrowStates(helper, false, true,false);
            setHeadStyle(helper, true);
        }


        // 是否盖章，是否显示待还款
        if (StringUtils.isEmpty((CharSequence) order.getBillStatus())) {
            // With an empty bill status, nothing about repayment shows: the seal, divider and
            // notice are all hidden.
            setSealVisible(helper, false);
            helper.getView(R.id.v_line).setVisibility(View.GONE);
            helper.getView(R.id.tv_bottom_notice).setVisibility(View.GONE);
        } else {
            // Normal, due-today and overdue bills all offer repayment in tip_text_color, and only
            // due-today and overdue add the seal. For example, an overdue bill shows the seal, the
            // divider and the repayment notice.
            if (XldConstant.OrderRepayStatus.normalRepay.getCode().equals(order.getBillStatus())) {
                showBottomNotice(helper, mContext.getString(R.string.loan_to_repayment),
                        mContext.getResources().getColor(R.color.tip_text_color));
                setSealVisible(helper, false);
            }

            if (XldConstant.OrderRepayStatus.TodayRepay.getCode().equals(order.getBillStatus())) {
                setSealVisible(helper, true);
                showBottomNotice(helper, mContext.getString(R.string.loan_to_repayment),
                        mContext.getResources().getColor(R.color.tip_text_color));
            }

            if (XldConstant.OrderRepayStatus.OverRepay.getCode().equals(order.getBillStatus())) {
                setSealVisible(helper, true);
                showBottomNotice(helper, mContext.getString(R.string.loan_to_repayment),
                        mContext.getResources().getColor(R.color.tip_text_color));
            }

            // SureRepay shows the confirm-repayment text in text333, with no seal.
            if (XldConstant.OrderRepayStatus.SureRepay.getCode().equals(order.getBillStatus())) {
                setSealVisible(helper, false);
                showBottomNotice(helper, mContext.getString(R.string.loan_to_sure_repay),
                        mContext.getResources().getColor(R.color.text333));
            }

            // NoBillRepay hides the seal, divider and notice, the same as an empty bill status.
            if (XldConstant.OrderRepayStatus.NoBillRepay.getCode().equals(order.getBillStatus())) {
                setSealVisible(helper, false);
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.tv_bottom_notice).setVisibility(View.GONE);
            }
        }
    }

    private void setSealVisible(BaseViewHolder baseViewHolder, boolean visible){
        // GONE rather than INVISIBLE, so a hidden seal takes no space in the row.
        baseViewHolder.getView(R.id.iv_loan_seal).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Touches the same three views as setHeadStyle and shares its gray head and gray tag
     * drawables. When the flag is false it uses the wishes drawables instead.
     */
    private void setWishesStyle(BaseViewHolder baseViewHolder, boolean isDeadLine) {
        baseViewHolder.getView(R.id.rlyt_order_head).setBackgroundResource(
                isDeadLine? R.drawable.loan_order_list_item_head_bg_gray: R.drawable.bg_loan_order_list_wishes_loan);
        baseViewHolder.setImageResource(R.id.iv_loan_product, isDeadLine ? R.drawable.gray_wishes_loan : R.drawable.small_wishes_loan);
        ((ImageView)baseViewHolder.getView(R.id.iv_tag_bg)).setBackgroundResource(isDeadLine? R.drawable.loan_tag_gray :R.drawable.loan_wishes_tag);
    }

    /**
     * Also makes v_line visible, so every shown notice comes with its divider. Callers that hide
     * the notice hide v_line themselves.
     */
    private void showBottomNotice(BaseViewHolder baseViewHolder, String text, int color) {
        baseViewHolder.getView(R.id.v_line).setVisibility(View.VISIBLE);
        TextView tv_bottom_notice = baseViewHolder.getView(R.id.tv_bottom_notice);
        tv_bottom_notice.setVisibility(View.VISIBLE);
        tv_bottom_notice.setText(text);
        tv_bottom_notice.setTextColor(color);
    }

    /**
     * When the flag is true, the head background, product image and tag switch to their gray
     * drawables. When it is false, they get loan_order_list_item_head_bg, loan_smallpig and
     * loan_tag_orange.
     */
    private void setHeadStyle(BaseViewHolder baseViewHolder, boolean isDeadLine) {
        baseViewHolder.getView(R.id.rlyt_order_head).setBackgroundResource(
                isDeadLine? R.drawable.loan_order_list_item_head_bg_gray: R.drawable.loan_order_list_item_head_bg);
        baseViewHolder.setImageResource(R.id.iv_loan_product, isDeadLine ? R.drawable.loan_small_hpig : R.drawable.loan_smallpig);
        ((ImageView)baseViewHolder.getView(R.id.iv_tag_bg)).setBackgroundResource(isDeadLine? R.drawable.loan_tag_gray :R.drawable.loan_tag_orange);
    }

    /**
     * What lights up depends on the second and third flags. The recheck label and first arrow
     * light when either flag is true, and the pass label and second arrow light only when the
     * third is true. So a call of (x, false, true) lights everything, just like (x, true, true).
     */
    private void setArrowStates(BaseViewHolder helper, boolean isReToReviewd, boolean isReviewed, boolean isToReivewd) {
        TextView tvRecheck = (TextView) helper.getView(R.id.tv_recheck);
        TextView tvPass = (TextView) helper.getView(R.id.tv_pass);
        ImageView ivFisrtArrows = (ImageView) helper.getView(R.id.iv_arrow_first);
        ImageView ivSecondArrows = (ImageView) helper.getView(R.id.iv_arrow_second);

        // Lit labels use text333 and unlit ones use list_divider_last_color. Lit arrows use
        // loan_order_list_arrows_1 and unlit ones use loan_order_list_arrows_2.
        int textColor2 = mContext.getResources().getColor(R.color.text333);
        int textColor9 = mContext.getResources().getColor(R.color.list_divider_last_color);

        tvRecheck.setTextColor(isReviewed || isToReivewd ? textColor2 : textColor9);
        tvPass.setTextColor(isToReivewd ? textColor2 : textColor9);

        ivFisrtArrows.setBackgroundResource(isReviewed || isToReivewd ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
        ivSecondArrows.setBackgroundResource(isToReivewd ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
    }



}
