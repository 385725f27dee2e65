// Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableNativeMap), written from
// the app's callers (rn/module/CommonModule casts the ReadableMap to it for toHashMap): a
// ReadableMap over a plain map of values.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {

    private final HashMap<String, Object> values = new HashMap<>();

    public ReadableNativeMap(Map<String, ?> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }
}
