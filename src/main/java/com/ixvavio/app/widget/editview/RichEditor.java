package com.ixvavio.app.widget.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.ixvavio.app.widget.editview.span.TopicSpan;

/**
 * 发布用的输入框：在光标处插入表情（图片显示）和话题（带颜色的 #话题#）。
 */
public class RichEditor extends AppCompatEditText {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the emoji whose picture is at path; its text is the path, shown as the picture. */
    public void insertEmoji(String path) {
        SpannableString emoji = new SpannableString(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int size = (int) (getTextSize() * 1.2f);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            emoji.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, path.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        insertAtCursor(emoji);
    }

    /** Inserts the topic at the cursor, followed by a space. */
    public void insertTopic(TopicSpan topic) {
        String text = topic.getText();
        SpannableString spannable = new SpannableString(text + " ");
        spannable.setSpan(topic, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insertAtCursor(spannable);
    }

    private void insertAtCursor(CharSequence text) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
