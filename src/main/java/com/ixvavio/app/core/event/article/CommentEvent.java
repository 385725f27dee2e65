package com.ixvavio.app.core.event.article;

/**
 * Posted from the reply thread when a comment of an article is praised, answered or deleted.
 * position is the comment's row in the article screen that opened the thread.
 */
public class CommentEvent {

    public enum CommentEventType {
        PRAISE,
        CANCEL_PRAISE,
        COMMENT,
        DEL_COMMENT,
        DEL_SUB_COMMENT
    }

    private int position;

    private CommentEventType type;

    public CommentEvent(int position, CommentEventType type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public CommentEventType getType() {
        return type;
    }
}
