/*
 * Builds a dialog for picking a money amount on three wheels labelled 万, 千 and 百, and reports the
 * amount as an int. Builder collects the title, colors, button texts and option lists, taking its
 * defaults from resources. build() passes the builder to the constructor, which configures an
 * OptionsPickerView from it. The builder's default select listener turns the chosen indices into
 * an amount and forwards it to the OnSelectListener set on the builder.
 */
package com.ixvavio.app.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixvavio.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OptionMoneyPicker {

    /**
     * Set to null by dismiss() while visible, after which show() does nothing, so a picker can be
     * shown only until its first dismissal.
     */
    private OptionsPickerView pickerView;

    public OptionMoneyPicker(Builder builder) {
        pickerView = new OptionsPickerView.Builder(builder.context, builder.selectListener)
                .setTitleText(builder.title)
                .setTitleSize(builder.titleSize)
                .setTitleColor(builder.titleColor)
                .setDividerColor(builder.dividerColor)
                .setCancelText(builder.cancelText)
                .setCancelColor(builder.cancelColor)
                .setSubmitText(builder.sureText)
                .setSubmitColor(builder.sureColor)
                .isCenterLabel(false)
                .setLabels("万", "千", "百")
                .setSelectOptions(0, 0, 0)
                .build();
        // The third wheel reuses secondOptions, so setSecondOptions changes both the 千 and 百
        // columns; defaultListener likewise reads options3 from secondOptions.
        pickerView.setNPicker(builder.firstOptions, builder.secondOptions, builder.secondOptions);
    }

    public void dismiss() {
        // Only a visible picker is dismissed and released; calling this while hidden keeps the
        // view, so show() still works afterwards.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

    public void show() {
        if (pickerView != null && !pickerView.isShowing()) {
            pickerView.show();
        }
    }

    public static class Builder {

        private Context context;
        private int titleColor;
        private int titleSize;
        private int cancelColor;
        private int sureColor;
        private List<String> firstOptions;
        private List<String> secondOptions;
        private String cancelText;
        private String sureText;
        // 标题
        private String title;
        private OptionsPickerView.OnOptionsSelectListener selectListener;
        private int dividerColor;
        private OnSelectListener listener;

        /**
         * Resources are read before context is stored. selectListener takes defaultListener, which
         * is already set because field initialisers run before the constructor body.
         */
        public Builder(Context context) {
            initOptions();
            titleColor = context.getResources().getColor(R.color.red);
            titleSize   = 16;
            cancelText = context.getString(R.string.option_money_cancel);
            cancelColor = context.getResources().getColor(R.color.gray1);
            sureText = context.getString(R.string.option_money_sure);
            sureColor = context.getResources().getColor(R.color.blue1);
            dividerColor = context.getResources().getColor(R.color.list_divider_color);
            this.context = context;
            selectListener = defaultListener;
        }

        /**
         * By default the first wheel offers 0 to 5 (six entries) and the second 0 to 9, so the
         * largest default amount is 5×10000 + 9×1000 + 9×100 = 59900.
         */
        private void initOptions() {
            firstOptions = new ArrayList<>();
            secondOptions = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                if (i <= 5) {
                    firstOptions.add(String.valueOf(i));
                }
                secondOptions.add(String.valueOf(i));
            }
        }

        /**
         * Relies on the context stored by the constructor; the amount is formatted by MoneyUtils
         * and inserted into the option_money_title string resource.
         */
        public Builder setTitleAmount(BigDecimal amount) {
            String moneyValueStr = MoneyUtils.format(amount);
            title = context.getString(R.string.option_money_title, moneyValueStr);
            return this;
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setSureColor(int color) {
            sureColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            // Null or empty text, as judged by StringUtils.isEmpty, keeps the resource default;
            // setSureText behaves the same way.
            if (StringUtils.isEmpty(text)) return this;
            cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSureText(String text) {
            if (StringUtils.isEmpty(text)) return this;
            sureText = text;
            return this;
        }

        /**
         * Null keeps the current list; otherwise the given list reference is stored. Every entry
         * must parse with Integer.parseInt, or defaultListener throws NumberFormatException when
         * the user confirms.
         */
        public Builder setFirstOptions(List<String> options) {
            if (options != null)
                firstOptions = options;
            return this;
        }

        /**
         * defaultListener reads this field only when a selection is made, so a listener set after
         * build() is still called.
         */
        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSecondOptions(List<String> options) {
            if (options != null){
                secondOptions = options;
            }
            return this;
        }

        public OptionMoneyPicker build() {
            return new OptionMoneyPicker(this);
        }

        public Builder setDividerColor(int color){
            this.dividerColor = color;
            return this;
        }

        /**
         * Computes the amount from the chosen indices: with the default lists, indices 3, 2 and 5
         * give 3×10000 + 2×1000 + 5×100 = 32500. It reads the builder's lists and listener at call
         * time, not as they were at build time.
         */
        public OptionsPickerView.OnOptionsSelectListener defaultListener = new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int money = Integer.parseInt(firstOptions.get(options1)) * 10000 +
                        Integer.parseInt(secondOptions.get(options2)) * 1000 +
                        Integer.parseInt(secondOptions.get(options3)) * 100;
                if (listener != null){
                    listener.onOptionSelected(money, v);
                }
            }
        };

        /**
         * Receives the int amount computed by defaultListener and the view passed to
         * onOptionsSelect.
         */
        public interface OnSelectListener {

            void onOptionSelected(int money, View v);

        }
    }


}
