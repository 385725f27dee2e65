package com.ixvavio.app.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;

import java.util.List;

/**
 * 记账时选择账户的底部弹窗：列出账户（当前账户高亮），点一项交给 OnAccountSelectListener，底部“新建账户”交给
 * OnAddAccountListener。
 */
public class AccountPopWindow extends PopupWindow {

    public interface OnAccountSelectListener {
        void onSelect(int position);
    }

    public interface OnAddAccountListener {
        void onAdd();
    }

    public AccountPopWindow(Activity activity, Fragment fragment, List<FilofaxAccountVo> accounts, long selectedId,
                            OnAccountSelectListener selectListener, OnAddAccountListener addListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_account, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View content = getContentView();
        LinearLayout items = (LinearLayout) content.findViewById(R.id.ll_account_items);
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                FilofaxAccountVo account = accounts.get(i);
                TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pop_text, items, false);
                item.setText(account.getName());
                boolean selected = account.getId() != null && account.getId() == selectedId;
                item.setSelected(selected);
                item.setTextColor(selected ? activity.getResources().getColor(R.color.colorAccent)
                        : activity.getResources().getColor(R.color.text333));
                final int position = i;
                item.setOnClickListener(v -> {
                    if (selectListener != null) {
                        selectListener.onSelect(position);
                    }
                });
                items.addView(item);
            }
        }
        content.findViewById(R.id.tv_account_add).setOnClickListener(v -> {
            if (addListener != null) {
                addListener.onAdd();
            }
        });
        content.findViewById(R.id.tv_account_cancel).setOnClickListener(v -> dismiss());
    }
}
