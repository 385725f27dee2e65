package com.ixvavio.app.core.event;

/**
 * Posted after a comment or reply was published, so article lists refresh on return.
 */
public class CommentPublishedEvent {
}
