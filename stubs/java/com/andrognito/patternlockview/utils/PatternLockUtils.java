// Stand-in for PatternLockView 1.x (com.andrognito.patternlockview), written from this app's callers;
// turns a drawn pattern into text: the dot ids in order, or the SHA-1 of that text in hex.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PatternLockUtils {

    /** "0125" for dots 0, 1, 2, 5 (id = row * 3 + column). */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * PatternLockView.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }

    /** SHA-1 of patternToString, lower-case hex. */
    public static String patternToSha1(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(patternToString(patternLockView, pattern).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
