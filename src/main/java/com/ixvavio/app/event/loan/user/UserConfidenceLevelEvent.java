package com.ixvavio.app.event.loan.user;

/**
 * Posted when the confidence-level pages were submitted; the recommendation screens close on it.
 */
public class UserConfidenceLevelEvent {
}
