package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.enums.XldConstant;

/**
 * 用户借款列表的状态筛选下拉框：列出订单状态，当前状态高亮，选中后把状态码和名称交给监听。
 */
public class LoanStatusPopup extends PopupWindow {

    public interface OnStatusSelectedListener {
        void onStatusSelected(String status, String statusText);
    }

    private static final XldConstant.OrderStatusEnum[] STATUSES = {
            XldConstant.OrderStatusEnum.ORDER_STATUS,
            XldConstant.OrderStatusEnum.AUDITING,
            XldConstant.OrderStatusEnum.WAIT_UPLOAD,
            XldConstant.OrderStatusEnum.HAS_UPLOAD,
            XldConstant.OrderStatusEnum.LOAN_SUCCESS,
            XldConstant.OrderStatusEnum.REPAYMENT,
            XldConstant.OrderStatusEnum.CLEAR,
            XldConstant.OrderStatusEnum.REJECT};

    public LoanStatusPopup(Context context, String currentStatus, OnStatusSelectedListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_option_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout items = (LinearLayout) getContentView().findViewById(R.id.ll_option_items);
        for (XldConstant.OrderStatusEnum status : STATUSES) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_text, items, false);
            item.setText(status.getDesc());
            boolean selected = TextUtils.equals(status.getCode(), currentStatus);
            item.setTextColor(context.getResources().getColor(selected ? R.color.colorAccent : R.color.text333));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStatusSelected(status.getCode(), status.getDesc());
                }
            });
            items.addView(item);
        }
    }
}
