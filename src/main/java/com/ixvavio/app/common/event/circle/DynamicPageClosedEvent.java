package com.ixvavio.app.common.event.circle;

/**
 * Posted when the post screen (DynamicActivity) closes.
 */
public class DynamicPageClosedEvent {
}
