package com.ixvavio.app.utils.parser;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads one parameter from URL-style text: "a=1&b=2", or a whole address "x://host/p?a=1&b=2".
 */
public class UrlParamParser {

    /** The decoded value of the key, or defValue when the text or the key is missing. */
    public static String getParam(String source, String key, String defValue) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(key)) {
            return defValue;
        }
        String query = source;
        int question = query.indexOf('?');
        if (question >= 0) {
            query = query.substring(question + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals >= 0 ? pair.substring(0, equals) : pair;
            if (key.equals(name)) {
                String value = equals >= 0 ? pair.substring(equals + 1) : "";
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return defValue;
    }
}
