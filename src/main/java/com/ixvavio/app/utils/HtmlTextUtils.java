package com.ixvavio.app.utils;

import android.os.Build;
import android.text.Html;

/**
 * Post text that carries HTML (topic tags, line breaks) to styled text for a label.
 */
public class HtmlTextUtils {

    /** The server text made ready for HTML: entities kept, line breaks as &lt;br&gt;. Null gives "". */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\n", "<br>");
    }

    @SuppressWarnings("deprecation")
    public static CharSequence parseHtml(String html) {
        if (html == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
