package com.ixvavio.app.data.bean.pojo;

/**
 * Outcome of a share started from React Native: true on success, false on error.
 */
public class RnShareCallbackEvent {

    private boolean success;

    public RnShareCallbackEvent(boolean success) {
        this.success = success;
    }
}
