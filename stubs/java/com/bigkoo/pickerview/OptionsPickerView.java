// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from this app's callers;
// OptionsPickerView: one to three wheels of options (one list, a list with linked sub-lists, or up to
// three independent lists); submit reports the picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final boolean centerLabel;
    private final int[] selectOptions;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<List<T>> linkedOptions2;

    OptionsPickerView(Builder builder) {
        super(builder.style);
        this.listener = builder.listener;
        this.labels = builder.labels;
        this.centerLabel = builder.style.centerLabel;
        this.selectOptions = builder.selectOptions;
    }

    private String text(Object item, int column) {
        String value = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        if (labels != null && column < labels.length && labels[column] != null) {
            value = value + labels[column];
        }
        return value;
    }

    private String[] texts(List<?> items, int column) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i), column);
        }
        return texts;
    }

    private void clearColumns() {
        wheels.removeAllViews();
        for (int i = 0; i < columns.length; i++) {
            columns[i] = null;
        }
        linkedOptions2 = null;
    }

    /** One wheel over these options. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** A first wheel and a second whose options follow the first's pick. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        clearColumns();
        columns[0] = addWheel(texts(options1Items, 0), selectOptions[0]);
        if (options2Items != null && !options2Items.isEmpty()) {
            linkedOptions2 = options2Items;
            columns[1] = addWheel(texts(options2Items.get(columns[0].getValue()), 1), selectOptions[1]);
            columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < linkedOptions2.size()) {
                        setWheelTexts(columns[1], texts(linkedOptions2.get(newVal), 1), 0);
                    }
                }
            });
        }
    }

    /** Up to three wheels whose options do not depend on each other; a null list adds no wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        clearColumns();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null) {
                columns[i] = addWheel(texts(lists[i], i), selectOptions[i]);
            }
        }
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            listener.onOptionsSelect(value(0), value(1), value(2), v);
        }
    }

    private int value(int column) {
        return columns[column] == null ? 0 : columns[column].getValue();
    }

    public static class Builder {
        private final Style style;
        private final OnOptionsSelectListener listener;
        private String[] labels;
        private final int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.style = new Style(context);
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setTitleSize(int size) {
            style.titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            style.contentTextSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            style.lineSpacingMultiplier = multiplier;
            return this;
        }

        /** Each wheel's option gets its label appended. */
        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            style.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            style.dialog = dialog;
            return this;
        }

        /** The indexes the wheels start at. */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
