/*
 * Displays text with explicit line breaks inserted wherever a line would be wider than the view's
 * content width. Wrapping is measured per character with the view's own paint after layout, so it
 * does not depend on word boundaries.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @desc <p>
 * 自适应显示的文本视图，按控件宽度进行换行显示
 * </p>
 */

public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdaptiveText(final String text){
        // Posting defers the work until after layout, when getWidth reflects the real width;
        // before that it may be 0.
        post(new Runnable() {
            @Override
            public void run() {
                // The raw text is set first because wrapText reads the text back from the view.
                SDAdaptiveTextView.this.setText(text);
                setText(wrapText(SDAdaptiveTextView.this));
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 进行换行处理
     */
    private String wrapText(TextView textView) {
        String txt = textView.getText().toString();
        Paint paint = textView.getPaint();
        // Content width, meaning the full width minus left and right padding.
        float textLen = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Carriage returns are removed so that "\r\n" splits only on the "\n".
        txt = txt.replaceAll("\r", "");
        String[] array = txt.split("\n");
        float sw, cw;
        int idx;
        StringBuilder sb = new StringBuilder();
        for (String anArray : array) {
            sw = paint.measureText(anArray);
            if (sw <= textLen) {
                sb.append(anArray);
            } else {
                cw = 0;
                idx = 0;
                while (idx != anArray.length()) {
                    char c = anArray.charAt(idx);
                    float prev = cw;
                    cw += paint.measureText(String.valueOf(c));

                    // prev == 0 puts at least one character on each line, so a character wider
                    // than the line cannot loop forever. Example with width 100 and 30 px
                    // characters: 30, 60 and 90 are appended; at 120 a newline is written.
                    if (cw <= textLen || prev == 0) {
                        sb.append(c);
                    } else {
                        sb.append("\n");
                        cw = 0;
                        // Combined with idx++ below, this reprocesses the same character as the
                        // first one on the new line.
                        idx--;
                    }
                    idx++;
                }
            }
            sb.append("\n");
        }
        // Drops the "\n" appended after the last source line.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

}
