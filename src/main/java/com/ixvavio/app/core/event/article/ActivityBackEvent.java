package com.ixvavio.app.core.event.article;

/**
 * Posted when a screen opened over a list (image zoom, publish, chat, contacts) is left, so the
 * list underneath knows it is showing again.
 */
public class ActivityBackEvent {
}
