package com.ixvavio.app.event.bus.model;

/**
 * Asks the transfer screen to submit the chosen new manager.
 */
public class RefreshEvent {
}
