package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.OrderDTO;

/**
 * 订单操作（取消订单）对话框：显示订单号，填写原因后“提交”把原因交给监听；对话框由调用方关闭。
 */
public class OrderActionDialog extends Dialog {

    public interface OnActionListener {
        void onAction(String reason);
    }

    private final OrderDTO order;
    private final OnActionListener listener;

    public OrderActionDialog(Context context, OrderDTO order, OnActionListener listener) {
        super(context, R.style.dialog);
        this.order = order;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_action);
        ((TextView) findViewById(R.id.tv_order_action_no)).setText(
                getContext().getString(R.string.order_no, order.getOrderNo()));
        EditText reason = (EditText) findViewById(R.id.et_order_action_reason);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            String text = reason.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(getContext(), R.string.order_action_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onAction(text);
            }
        });
    }
}
