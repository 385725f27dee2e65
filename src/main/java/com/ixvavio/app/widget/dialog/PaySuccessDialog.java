package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 收款成功对话框：金额和订单号，“确定”交给监听。
 */
public class PaySuccessDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final String amount;
    private final String orderNo;
    private OnConfirmListener confirmListener;

    public PaySuccessDialog(Context context, String amount, String orderNo) {
        super(context, R.style.dialog);
        this.amount = amount;
        this.orderNo = orderNo;
        setCancelable(false);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_success);
        ((TextView) findViewById(R.id.tv_pay_success_amount)).setText(getContext().getString(R.string.pay_amount, amount));
        ((TextView) findViewById(R.id.tv_pay_success_order)).setText(getContext().getString(R.string.order_no, orderNo));
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            } else {
                dismiss();
            }
        });
    }
}
