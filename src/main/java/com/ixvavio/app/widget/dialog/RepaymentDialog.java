package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.RepaymentDTO;

import java.util.List;

/**
 * 还款计划对话框：逐期列出期数和应还金额，“确认还款”交给监听，“取消”关闭。
 */
public class RepaymentDialog extends Dialog {

    public interface ConfirmListener {
        void callback();
    }

    private final ConfirmListener listener;
    private final List<RepaymentDTO> list;

    public RepaymentDialog(Context context, ConfirmListener listener, List<RepaymentDTO> list) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repayment);
        LinearLayout items = (LinearLayout) findViewById(R.id.ll_repayment_items);
        if (list != null) {
            for (RepaymentDTO dto : list) {
                TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pop_text, items, false);
                String amount = dto.getRepayAmountStr() != null ? dto.getRepayAmountStr()
                        : (dto.getRepayAmount() == null ? "" : dto.getRepayAmount().toPlainString());
                item.setText(getContext().getString(R.string.repayment_item, dto.getPeriod(), amount));
                items.addView(item);
            }
        }
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.callback();
            }
        });
    }
}
