// Stand-in for React Native's bridge (com.facebook.react.bridge.Callback), written from the app's
// callers: a JS function the module answers once, with any arguments.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
