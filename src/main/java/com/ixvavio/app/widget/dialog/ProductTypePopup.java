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
import com.ixvavio.app.data.loanbean.ProductDTO;

import java.util.List;

/**
 * 产品类型筛选下拉框：“全部产品”（空代码）和各个产品，当前的高亮，选中后把产品代码和名称交给监听。
 */
public class ProductTypePopup extends PopupWindow {

    public interface OnProductTypeSelectedListener {
        void onProductTypeSelected(String productCode, String productName);
    }

    public ProductTypePopup(Context context, String currentCode, OnProductTypeSelectedListener listener,
                            List<ProductDTO> products) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_option_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout items = (LinearLayout) getContentView().findViewById(R.id.ll_option_items);
        addItem(context, items, "", context.getString(R.string.all_products), currentCode, listener);
        if (products != null) {
            for (ProductDTO product : products) {
                addItem(context, items, product.getProductCode(), product.getProductName(), currentCode, listener);
            }
        }
    }

    private void addItem(Context context, LinearLayout items, String code, String name, String currentCode,
                         OnProductTypeSelectedListener listener) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_text, items, false);
        item.setText(name);
        boolean selected = TextUtils.isEmpty(code) ? TextUtils.isEmpty(currentCode) : code.equals(currentCode);
        item.setTextColor(context.getResources().getColor(selected ? R.color.colorAccent : R.color.text333));
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProductTypeSelected(code, name);
            }
        });
        items.addView(item);
    }
}
