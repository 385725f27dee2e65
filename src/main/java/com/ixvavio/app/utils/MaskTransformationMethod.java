package com.ixvavio.app.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows an ID number with its middle hidden ("110101********1234"): the first six and the last
 * four characters stay readable. Only the display changes; the field's text keeps every digit.
 */
public class MaskTransformationMethod implements TransformationMethod {

    private static final int KEEP_START = 6;
    private static final int KEEP_END = 4;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    private static final class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            int length = source.length();
            if (length > KEEP_START + KEEP_END && index >= KEEP_START && index < length - KEEP_END) {
                return '*';
            }
            return source.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            StringBuilder builder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                builder.append(charAt(i));
            }
            return builder.toString();
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
