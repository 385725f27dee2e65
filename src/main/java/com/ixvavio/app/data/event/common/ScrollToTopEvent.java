package com.ixvavio.app.data.event.common;

/**
 * Asks the news detail page to scroll back to its top.
 */
public class ScrollToTopEvent {
}
