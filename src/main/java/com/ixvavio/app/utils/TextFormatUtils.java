package com.ixvavio.app.utils;

/**
 * Turns the text of posts, comments and titles as the server stores it into text to show or share.
 */
public class TextFormatUtils {

    /**
     * The server keeps the characters &lt; &gt; &amp; and quotes of user text as HTML entities;
     * this gives the characters back. Markup such as topic tags stays as it is. Null gives "".
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    /**
     * Text for a label or a share: entities decoded, line breaks (&lt;br&gt;, \r\n) as "\n",
     * blanks at both ends removed. Null gives "".
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return decode(text)
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replace("\r\n", "\n")
                .replace('\r', '\n')
                .trim();
    }

    /**
     * For an InputFilter: refuses typed text that holds emoji or other characters outside the
     * basic plane (returns ""), and accepts other text unchanged (returns null).
     */
    public static CharSequence filterInput(String input) {
        if (input == null) {
            return null;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isSurrogate(c) || (c >= '\u2600' && c <= '\u27bf')) {
                return "";
            }
        }
        return null;
    }
}
