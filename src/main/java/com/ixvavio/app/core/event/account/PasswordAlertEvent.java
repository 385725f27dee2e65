package com.ixvavio.app.core.event.account;

/**
 * Posted at start when the server asks the user to set a gesture password.
 */
public class PasswordAlertEvent {
}
