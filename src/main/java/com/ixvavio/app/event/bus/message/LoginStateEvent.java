package com.ixvavio.app.event.bus.message;

/**
 * Whether the publish screen's send button is enabled (its form is complete).
 */
public class LoginStateEvent {

    private boolean enabled;

    public LoginStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
