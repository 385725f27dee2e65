/*
 * Text view that shortens text running past two lines to the end of the second visible line and
 * appends "...".
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * @desc 短视频内容控件，最多显示两行
 */

public class ShortVideoContentView extends AppCompatTextView {

    public ShortVideoContentView(Context context) {
        super(context);
    }

    public ShortVideoContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Line count comes from the existing layout, so it is only checked during drawing, when
        // that layout exists.
        if (getLineCount() > 2) {
            CharSequence text = getText();
            // Line index 1 is the second line; this is the offset just past its last visible
            // character.
            int lineEndIndex = getLayout().getLineVisibleEnd(1);
            if (text.length() > lineEndIndex) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Three characters are cut so the "..." fits in their place; the new text replaces
                // the old one before the superclass draws.
                text = ssb.append(text.subSequence(0, lineEndIndex - 3)).append("...");
                setText(text);
            }
        }
        super.onDraw(canvas);
    }
}
