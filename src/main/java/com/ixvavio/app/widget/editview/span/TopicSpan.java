package com.ixvavio.app.widget.editview.span;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * 话题：以标记符包住的话题名（如 #话题#），用给定颜色（"#RRGGBB"）显示。
 */
public class TopicSpan extends ForegroundColorSpan {

    private final String mark;
    private final String content;

    public TopicSpan(String mark, String content, String color) {
        super(Color.parseColor(color));
        this.mark = mark;
        this.content = content;
    }

    /** The text the topic stands for in the editor, e.g. "#话题#". */
    public String getText() {
        return mark + content + mark;
    }
}
