// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from this app's callers;
// a picker shown in a dialog (at the bottom, or centred with isDialog): a bar with cancel, title
// and submit, and wheel columns (NumberPickers) below.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView submitView;
    private final boolean dialogMode;
    private Dialog dialog;
    private OnDismissListener onDismissListener;
    protected int contentTextSize = 18;

    protected BasePickerView(Style style) {
        this.context = style.context;
        this.dialogMode = style.dialog;
        this.contentTextSize = style.contentTextSize;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(style.titleBgColor);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        cancelView = text(style.cancelText, style.cancelColor, style.titleSize);
        titleView = text(style.titleText, style.titleColor, style.titleSize);
        titleView.setGravity(Gravity.CENTER);
        submitView = text(style.submitText, style.submitColor, style.titleSize);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submitView);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    /** Reports the current selection to the select listener. */
    protected abstract void returnData(View v);

    private TextView text(String value, int color, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return view;
    }

    protected int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    /** A wheel column over these texts, showing index selected. */
    protected NumberPicker addWheel(String[] texts, int selected) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        setWheelTexts(wheel, texts, selected);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected static void setWheelTexts(NumberPicker wheel, String[] texts, int selected) {
        if (texts.length == 0) {
            texts = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, selected)));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(dialogMode ? Gravity.CENTER : Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(BasePickerView.this);
                    }
                }
            });
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** The look both builders set. */
    public static class Style {
        final Context context;
        public String titleText = "";
        public String cancelText = "取消";
        public String submitText = "确定";
        public int titleColor = Color.BLACK;
        public int cancelColor = 0xFF057DFF;
        public int submitColor = 0xFF057DFF;
        public int titleSize = 18;
        public int contentTextSize = 18;
        public int dividerColor = 0xFFd5d5d5;
        public int titleBgColor = 0xFFf5f5f5;
        public int bgColor = Color.WHITE;
        public int textColorCenter = 0xFF2a2a2a;
        public float lineSpacingMultiplier = 1.6f;
        public boolean centerLabel = true;
        public boolean dialog = false;

        public Style(Context context) {
            this.context = context;
        }
    }
}
