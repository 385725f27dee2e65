// Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableMap), written from the
// app's callers: a map JS hands to a module (the modules read it as a ReadableNativeMap).
package com.facebook.react.bridge;

public interface ReadableMap {
}
