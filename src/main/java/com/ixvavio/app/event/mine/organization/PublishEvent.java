package com.ixvavio.app.event.mine.organization;

/**
 * Posted from the announcement screen's publish button.
 */
public class PublishEvent {
}
