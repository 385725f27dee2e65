package com.ixvavio.app.biz.circlepublish.emoji;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.ToastUtils;

/**
 * Keeps a text at most maxLength characters long: input beyond that is cut off and the user is
 * told the limit (for a short video's description, the short-video limit).
 */
public class MaxLengthFilter implements InputFilter {

    static final String TYPE_SHORT_VIDEO = "SHORT_VIDEO";

    private final int maxLength;
    private final String type;

    public MaxLengthFilter(int maxLength) {
        this(maxLength, null);
    }

    public MaxLengthFilter(int maxLength, String type) {
        this.maxLength = maxLength;
        this.type = type;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.show(XLApplication.getInstance(), TYPE_SHORT_VIDEO.equals(type)
                ? "视频描述最多" + maxLength + "个字" : "最多输入" + maxLength + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Do not cut a surrogate pair (an emoji) in half.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
