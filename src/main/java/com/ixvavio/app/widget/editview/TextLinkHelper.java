package com.ixvavio.app.widget.editview;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 把正文里的链接（如话题 &lt;a href="subject..."&gt;#话题#&lt;/a&gt;）显示成可点的彩色文字，点击时把链接地址交给监听。
 */
public class TextLinkHelper {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private TextLinkHelper() {
    }

    public static void setLinkText(CharSequence text, TextView textView, int colorRes, OnLinkClickListener listener) {
        Spanned html = Html.fromHtml(text == null ? "" : text.toString());
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            final String url = span.getURL();
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
