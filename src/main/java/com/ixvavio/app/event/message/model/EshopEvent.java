package com.ixvavio.app.event.message.model;

/**
 * Sticky notice that a shop message arrived (from a push).
 */
public class EshopEvent {

    private boolean show;

    public EshopEvent(boolean show) {
        this.show = show;
    }
}
