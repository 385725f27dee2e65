package com.ixvavio.app.common.event.home;

/**
 * Posted when the home guide dialog is closed; the home page then reloads.
 */
public class GuideFinishedEvent {
}
