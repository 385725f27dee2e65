// Stand-in for React Native's bridge (com.facebook.react.bridge.Promise), written from the app's
// callers: a JS promise the module resolves with a value or rejects with an error.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable error);
}
