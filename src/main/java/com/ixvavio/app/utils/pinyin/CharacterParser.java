package com.ixvavio.app.utils.pinyin;

import java.nio.charset.Charset;

/**
 * Chinese text to the pinyin initials used to sort and index contacts: "张三" gives "zs", letters
 * and digits stay as they are (lower case). It reads a character's GB2312 code: the 3755
 * common characters (level 1, codes B0A1-D7F9) are ordered by pinyin there, so the code range
 * tells the initial. Rarer characters and other symbols are kept unchanged, so callers file
 * them under "#".
 */
public class CharacterParser {

    /** First area-position code (area*100 + position) of each initial in GB2312 level 1. */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private final Charset gb2312;

    public CharacterParser() {
        Charset charset;
        try {
            charset = Charset.forName("GB2312");
        } catch (RuntimeException e) {
            charset = null;
        }
        gb2312 = charset;
    }

    /** The initials of the text, one character per character of the text. Null gives "". */
    public String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            builder.append(initialOf(text.charAt(i)));
        }
        return builder.toString();
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        if (gb2312 == null) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int area = (bytes[0] & 0xff) - 160;
        int position = (bytes[1] & 0xff) - 160;
        int code = area * 100 + position;
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
