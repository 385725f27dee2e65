package com.ixvavio.app.core.message.event;

/**
 * Update-dialog state sent from the React Native bridge.
 */
public class RnUpdateStatusEvent {

    private boolean status;

    public RnUpdateStatusEvent(boolean status) {
        this.status = status;
    }
}
