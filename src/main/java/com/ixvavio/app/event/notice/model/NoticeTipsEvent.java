package com.ixvavio.app.event.notice.model;

/**
 * A notice arrived; the goods list reloads when it allows notices.
 */
public class NoticeTipsEvent {
}
