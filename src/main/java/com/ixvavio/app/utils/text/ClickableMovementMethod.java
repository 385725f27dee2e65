package com.ixvavio.app.utils.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the clickable spans of a text (topic links) take taps, and tells afterwards whether the
 * last tap landed on one (isConsumed), so the text's own click can be skipped for it.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private boolean consumed;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            ClickableSpan[] spans = new ClickableSpan[0];
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            }
            if (spans.length > 0) {
                consumed = true;
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                }
                return true;
            }
            consumed = false;
        }
        return false;
    }

    /** True when the last tap was on a clickable span. */
    public boolean isConsumed() {
        return consumed;
    }
}
