// Stand-in for RongCloud IM kit (io.rong.imkit.emoticon.AndroidEmoji), written from the app's
// callers. ensure() gives the text as a SpannableStringBuilder (callers cast it and add spans);
// emoji show as the system font draws them. isEmoji() tells whether a text holds an emoji.
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {

    public static CharSequence ensure(CharSequence input) {
        return new SpannableStringBuilder(input == null ? "" : input);
    }

    public static boolean isEmoji(String input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2B00 && cp <= 0x2BFF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
