package com.ixvavio.app.common.event.home;

/**
 * Sticky request to prompt the user to set a gesture password on the home page.
 */
public class SetGesturePasswordEvent {
}
